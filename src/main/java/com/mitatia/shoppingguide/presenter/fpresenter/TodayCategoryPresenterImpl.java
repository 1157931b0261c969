/*
 * Loads one category's goods, sorted by the order the view's order widget holds, into a grid, and
 * lets the view's float button count the visible items. initAdapter must run before any load,
 * because a reply is handed to the adapter it creates. An order change or the error reload button
 * starts a fresh first load, and every reply, whether good or failed, ends the loading indicators.
 */
package com.mitatia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.mitatia.shoppingguide.adapter.GoodsGridAdapter;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.mitatia.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;
import com.mitatia.shoppingguide.util.FloatPageCounter;

/**
 * A category's goods in the order chosen in the order view.
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {
    /**
     * Code for a first load, the only code that shows the full loading layout.
     */
    private static final int LOAD_FIRST = 70002;
    private final IndexTodayCategoryView view;
    private GoodsGridAdapter goodsAdapter;
    private FloatPageCounter pageCounter;

    public TodayCategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        goodsAdapter = new GoodsGridAdapter(view.getHostActivity(), null);
        view.getRecyclerGoodsList().setAdapter(goodsAdapter);
    }

    @Override
    public void initListener() {
        view.getOrderView().setOnOrderChangedListener(order -> loadData(LOAD_FIRST));
        view.getErrorReloadButton().setOnClickListener(v -> loadData(LOAD_FIRST));
    }

    @Override
    public void loadData(int code) {
        // Other codes, such as a pull to refresh, hide the loading layout and rely on the swipe
        // layout's own indicator.
        view.getLoadingLayout().setVisibility(code == LOAD_FIRST ? View.VISIBLE : View.GONE);
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getGoods(SignUtil.sign(view.getHostActivity(), "goods/list",
                "cid", view.getCid(), "sort", view.getOrderView().getOrder()))).subscribe(goods -> {
            showLoaded(false);
            goodsAdapter.setGoodsList(goods);
        }, throwable -> showLoaded(true));
    }

    private void showLoaded(boolean failed) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // The error layout shows only after a failed request; a success hides one left from an
        // earlier failure.
        view.getErrorReloadLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibleItemPosition(int position) {
        if (pageCounter == null) {
            // Built on first use, once the view's float-button views exist, and reused after that.
            pageCounter = new FloatPageCounter(view.getRecyclerGoodsList(), 0, view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                    view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout());
        }
        pageCounter.show(position);
    }
}
