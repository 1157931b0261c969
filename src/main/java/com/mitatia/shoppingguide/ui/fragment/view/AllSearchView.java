/*
 * Exposes a search bar's views: host activity, editable search field, right icon area, back area
 * and keyword text.
 */
package com.mitatia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitatia.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getRightIconLayout();

    LinearLayout getSearchTvBackLayout();

    TextView getKeywordTextView();
}
