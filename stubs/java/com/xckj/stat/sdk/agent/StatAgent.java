// Stand-in for an analytics SDK (not served by any registry; an outside service is not rebuilt): it only logs.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    private static String page;

    public static void onPageStart(String pageName) {
        page = pageName;
        Log.d("StatAgent", "page start " + pageName);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "page end " + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatAgent", "event " + eventId + " " + label);
    }
}
