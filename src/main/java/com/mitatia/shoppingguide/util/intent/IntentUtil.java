package com.mitatia.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mitatia.shoppingguide.util.common.LogUtil;

public class IntentUtil {
    /**
     * Opens the link in the browser; code tells which part of the app opened it, for the log.
     */
    public static void openLink(Context context, String url, int code) {
        LogUtil.log("IntentUtil_openLink--" + code + "-->" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
