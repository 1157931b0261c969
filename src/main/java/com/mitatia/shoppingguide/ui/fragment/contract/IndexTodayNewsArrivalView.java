/*
 * Exposes the views of the new arrivals page: its list with grid manager and swipe refresh, float
 * counter views, header and error layout.
 */
package com.mitatia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexTodayNewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerNewsArrival();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    View getHeaderView();

    LinearLayout getErrorReloadLayout();

    /**
     * The only member here that acts instead of returning a view or value.
     */
    void refreshHeader();
}
