package com.mitatia.shoppingguide.util.common;

import android.content.Context;

/**
 * dp / px conversion for the current display, rounded to the nearest pixel.
 */
public class DensityUtil {
    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dipToPx(Context context, double dip) {
        return dp2px(context, dip);
    }

    public static int pxToDip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
