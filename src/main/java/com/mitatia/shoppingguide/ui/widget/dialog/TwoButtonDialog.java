package com.mitatia.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A dialog with a message and two buttons.
 */
public class TwoButtonDialog {
    public static class TwoButtonDialogBuilder extends AlertDialog.Builder {
        public TwoButtonDialogBuilder(Activity activity) {
            super(activity);
        }
    }
}
