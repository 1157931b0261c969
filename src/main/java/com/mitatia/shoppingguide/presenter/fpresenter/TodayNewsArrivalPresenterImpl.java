/*
 * Fills the today's-new page: a four-column grid of navigation entries sits as the header of the
 * goods list, and the newest goods fill the rest. initAdapter builds the header and the adapter,
 * so it must run before loadData. loadData sends two independent requests: the navigation reply
 * sets the header grid's adapter, while only the goods reply decides whether the error layout
 * shows. The view's float button counts the visible goods through a counter made on first use.
 */
package com.mitatia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.View;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.GoodsGridAdapter;
import com.mitatia.shoppingguide.adapter.NewsArrivalNavigationAdapter;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.mitatia.shoppingguide.ui.fragment.contract.IndexTodayNewsArrivalView;
import com.mitatia.shoppingguide.ui.widget.MyGridView;
import com.mitatia.shoppingguide.util.FloatPageCounter;
import com.mitatia.shoppingguide.util.intent.IntentUtil;

/**
 * 今日上新: the navigation items as the grid's header row, then the newest goods.
 */
public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {
    private final IndexTodayNewsArrivalView view;
    private MyGridView navigationGrid;
    private GoodsGridAdapter goodsAdapter;
    private FloatPageCounter pageCounter;

    public TodayNewsArrivalPresenterImpl(IndexTodayNewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        Activity activity = view.getHostActivity();
        navigationGrid = new MyGridView(activity, null);
        navigationGrid.setNumColumns(4);
        // The navigation grid is handed to the goods adapter as its header, so later navigation
        // replies fill that header in place.
        goodsAdapter = new GoodsGridAdapter(activity, navigationGrid);
        goodsAdapter.spanHeader(view.getLayoutManager());
        view.getRecyclerNewsArrival().setAdapter(goodsAdapter);
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(v -> {
            // The retry reloads the header too, since the error layout follows only the goods
            // request and the navigation request may have failed alongside it.
            view.refreshHeader();
            loadData();
        });
    }

    @Override
    public void loadData() {
        final Activity activity = view.getHostActivity();
        ApiClient.ShopService api = ApiClient.create(ApiClient.BASE_URL);
        ApiClient.data(api.getNavigation(SignUtil.sign(activity, "goods/navigation"))).subscribe(navigation -> {
            final NewsArrivalNavigationAdapter navigationAdapter = new NewsArrivalNavigationAdapter(activity, navigation);
            navigationGrid.setAdapter(navigationAdapter);
            // A tap opens the link of the tapped navigation entry, passing 10003 to openLink.
            navigationGrid.setOnItemClickListener((parent, itemView, position, id) ->
                    IntentUtil.openLink(activity, navigationAdapter.getNavigation(position).getLink(), 10003));
        }, Throwable::printStackTrace);
        ApiClient.data(api.getGoods(SignUtil.sign(activity, "goods/new"))).subscribe(goods -> {
            // Success and failure both stop the swipe refresh, so a pull never leaves the
            // indicator running.
            view.getSwipeLayout().setRefreshing(false);
            view.getErrorReloadLayout().setVisibility(View.GONE);
            goodsAdapter.setGoodsList(goods);
        }, throwable -> {
            view.getSwipeLayout().setRefreshing(false);
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setVisibleItemPosition(int position) {
        if (pageCounter == null) {
            // Made on first use and reused after that.
            pageCounter = new FloatPageCounter(view.getRecyclerNewsArrival(), 1, view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                    view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout());
        }
        pageCounter.show(position);
    }
}
