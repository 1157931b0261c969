// Stand-in for an analytics SDK (not served by any registry; an outside service is not rebuilt): it only logs.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void onPageStart(Context context, String pageName) {
        Log.d("StatService", "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d("StatService", "page end " + pageName);
    }
}
