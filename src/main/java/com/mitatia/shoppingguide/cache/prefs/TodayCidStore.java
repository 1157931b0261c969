package com.mitatia.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The category id a push launch asks the home page to show; "-1" when there is none.
 */
public class TodayCidStore {
    private static final String PREFS = "today_cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", "-1");
    }

    public static void saveCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
