/*
 * Reads the first clipboard item as trimmed text from the system clipboard.
 */
package com.mitatia.shoppingguide.util.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardReader {
    /**
     * The clipboard's first item as text, or null when the clipboard is empty.
     */
    public static String readText(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns URI and intent items into text.
        CharSequence text = clip.getItemAt(0).coerceToText(activity);
        // Trimmed, so a clipboard holding only whitespace gives "".
        return text == null ? null : text.toString().trim();
    }
}
