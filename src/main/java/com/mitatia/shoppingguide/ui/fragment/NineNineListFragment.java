/*
 * Each page of the 9.9 tab is one of these lists, made per tab name. A list loads its goods only
 * when its page, its views and the 9.9 tab are all visible, and only while its grid is empty. The
 * last page made visible is kept in a static field so that it can be reloaded when the 9.9 tab
 * returns. Every list drives the parent's single float button through static getters, so the
 * parent's float views must exist before a list sets up its views.
 */
package com.mitatia.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.GoodsGridAdapter;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mitatia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.mitatia.shoppingguide.util.FloatPageCounter;
import com.mitatia.shoppingguide.util.SpaceItemDecoration;

/**
 * 9.9 列表: the goods of the price band its tab's name begins with, loaded once both its page and the 9.9 tab
 * are shown; the 9.9 tab's float button counts them.
 */
public class NineNineListFragment extends BaseChildFragment {
    /**
     * The list whose page the 9.9 tab shows.
     */
    private static NineNineListFragment shownList;
    private String tabName;
    private View errorLayout;
    private GridLayoutManager layoutManager;
    private GoodsGridAdapter goodsAdapter;
    private FloatPageCounter pageCounter;

    public static NineNineListFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("tab", tabName);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The 9.9 tab is shown: its shown list takes the float button and loads if it holds no goods yet.
     */
    public static void onTabVisible() {
        // Nothing happens until some list page has been made visible.
        if (shownList != null) {
            shownList.lazyLoad();
        }
    }

    /**
     * The rush page is shown instead of the 9.9 lists: their float button goes.
     */
    public static void onRushPageVisible() {
        // Guards against the parent's float views not existing yet.
        if (IndexNineNineFragment.getFloatBtnLayout() != null) {
            IndexNineNineFragment.getFloatBtnLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout of the today's-new list is reused; the tab name, which also selects the
        // goods, is read once here.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
        tabName = getArguments().getString("tab");
    }

    @Override
    protected void setupRecyclerView() {
        ((SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout)).setRefreshEnabled(false);
        errorLayout = rootView.findViewById(R.id.linear_error_reload);
        // The retry goes straight to the request, skipping the visibility checks in lazyLoad.
        rootView.findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadGoods());
        RecyclerView recyclerGoods = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        // Two goods per row.
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerGoods.setLayoutManager(layoutManager);
        recyclerGoods.addItemDecoration(new SpaceItemDecoration(activity, 10005, 5));
        goodsAdapter = new GoodsGridAdapter(activity, null);
        recyclerGoods.setAdapter(goodsAdapter);
        // The counter is wired to the 9.9 tab's shared float-button views, so all lists count
        // through the same button.
        pageCounter = new FloatPageCounter(recyclerGoods, 0, IndexNineNineFragment.getFloatBtnLayout(), IndexNineNineFragment.getFloatBtnNumLayout(),
                IndexNineNineFragment.getFloatBtnNumCurrent(), IndexNineNineFragment.getFloatBtnNumTotal(), IndexNineNineFragment.getFloatBtnToTopLayout());
    }

    @Override
    protected void onVisible() {
        // Recorded before super.onVisible runs lazyLoad, so onTabVisible later returns to this
        // page.
        shownList = this;
        super.onVisible();
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared && IndexNineNineFragment.isTabVisible) {
            // The counter gets the first visible position plus one, so with item 0 at the top it
            // shows 1.
            pageCounter.show(layoutManager.findFirstVisibleItemPosition() + 1);
            // An empty adapter means no goods yet, so coming back to a filled page does not fetch
            // again.
            if (goodsAdapter.getItemCount() == 0) {
                loadGoods();
            }
        }
    }

    private void loadGoods() {
        // The tab name is sent with the signed request to select this page's goods; a failure
        // shows the error layout with its retry button.
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getGoods(SignUtil.sign(activity, "goods/nine", "tab", tabName)))
                .subscribe(goods -> {
                    errorLayout.setVisibility(View.GONE);
                    goodsAdapter.setGoodsList(goods);
                }, throwable -> errorLayout.setVisibility(View.VISIBLE));
    }
}
