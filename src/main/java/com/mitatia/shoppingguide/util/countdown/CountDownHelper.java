package com.mitatia.shoppingguide.util.countdown;

import android.os.CountDownTimer;

/**
 * A countdown of millisInFuture that calls onTick every countDownInterval and onFinish at the end.
 */
public abstract class CountDownHelper extends CountDownTimer {
    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
