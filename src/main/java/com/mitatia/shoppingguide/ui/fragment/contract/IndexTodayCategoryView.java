/*
 * Gives outside code the views and data of a category goods page: its host activity and category
 * id, the goods list with its grid manager and swipe refresh, the sort bar, the float counter and
 * to-top views, a header, and the error, reload and loading layouts.
 */
package com.mitatia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitatia.shoppingguide.ui.widget.BetterRecyclerView;
import com.mitatia.shoppingguide.ui.widget.GoodsListOrderByView;

public interface IndexTodayCategoryView {
    Activity getHostActivity();

    String getCid();

    /**
     * BetterRecyclerView leaves mostly horizontal drags to an enclosing pager.
     */
    BetterRecyclerView getRecyclerGoodsList();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * Reports the chosen sort order, "sales" or "price", through its listener.
     */
    GoodsListOrderByView getOrderView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    View getHeaderView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();
}
