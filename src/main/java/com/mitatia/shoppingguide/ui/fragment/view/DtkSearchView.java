/*
 * Exposes the search page's views: search field and keyword text, a related word list, tag layouts
 * for hot words, categories and history with their containing layouts, and the clear history
 * control.
 */
package com.mitatia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitatia.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface DtkSearchView {
    Activity getHostActivity();

    /**
     * Gives access to the host activity's starting intent, unlike AllSearchView.
     */
    Intent getHostIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getRightIconLayout();

    LinearLayout getSearchTvBackLayout();

    TextView getKeywordTextView();

    /**
     * Holds the related word list returned below.
     */
    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    LinearLayout getHotListLayout();

    TagFlowLayout getHotTagLayout();

    LinearLayout getCategoryListLayout();

    TagFlowLayout getCategoryTagLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryLayout();
}
