/*
 * Exposes the personal page's views: top logo, cache size text, share entry, download status
 * views, and two parallel sets of update views, Old and Pro, each with remind, version name and
 * notification texts.
 */
package com.mitatia.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface PersonalView {
    Activity getHostActivity();

    ImageView getTopLogoView();

    TextView getCacheSizeView();

    LinearLayout getShareLayout();

    LinearLayout getUpdateOldLayout();

    TextView getVersionNameRemindOldView();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    LinearLayout getUpdateProLayout();

    /**
     * The Pro set alone has a layout around its version name.
     */
    LinearLayout getVersionNameProLayout();

    TextView getVersionNameRemindProView();

    TextView getVersionNameProView();

    TextView getVersionNameNotificationProView();

    LinearLayout getDownloadStatusLayout();

    TextView getAppUpdateDownloadStatusView();
}
