/*
 * Shows a goods list as a two-column pull-to-refresh grid, with an error panel for failed loads.
 * Like the category page it implements a view contract, IndexTodayNewsArrivalView, so
 * TodayNewsArrivalPresenterImpl pulls views and the layout manager through getters, while the
 * fragment only triggers initAdapter and loadData. It also works with IndexTodayNewsFragment
 * through static calls: the shared floating controls and header view come from its getters, and
 * refreshHeader and onRefresh call its reloadAll and refreshData. Three flags record visibility
 * and load state, and the lifecycle log lines print them.
 */
package com.mitatia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.presenter.fpresenter.TodayNewsArrivalPresenterImpl;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.fragment.contract.IndexTodayNewsArrivalView;
import com.mitatia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.mitatia.shoppingguide.util.SpaceItemDecoration;
import com.mitatia.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, IndexTodayNewsArrivalView {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private TodayNewsArrivalPresenter presenter;
    /**
     * Becomes true when lazyLoad passes its guard; the lifecycle logs print it alongside
     * isShowTop.
     */
    private boolean isOtherBuyTimerStart = false;
    /**
     * True while the page is shown: set by onVisible and lazyLoad, cleared by onInvisible.
     */
    private boolean isShowTop = false;
    private GridLayoutManager layoutManager;
    /**
     * Set together with the other flags once lazyLoad passes its guard.
     */
    private boolean isLoadRequested = false;

    /**
     * Stores tag under "tag". There is no id argument, so the stat pages use fixed names.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        // Logged before super.onInvisible and before isShowTop is cleared, so the values printed
        // are those from before the page is hidden.
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // The page end is sent only when isFragmentVisible is still set after super.onInvisible,
        // with the same fixed Baidu name that onVisible starts.
        if (isFragmentVisible) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            // The position starts at 1; once an adapter exists, it is replaced below by the grid's
            // first visible item.
            presenter.setVisibleItemPosition(1);
            isOtherBuyTimerStart = true;
            isLoadRequested = true;
            isShowTop = true;
            //首次加载
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initAdapter();
                // Unlike the category page, there is no initListener call here, and loadData takes
                // no argument.
                presenter.loadData();
            } else {
                presenter.setVisibleItemPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10001, 5));
        // isPrepared is set before lazyLoad so this first call can pass the guard; the refresh
        // listener is attached only after that call returns.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new TodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTextFloatNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTextFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getHeaderView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void refreshHeader() {
        // The presenter asks for header refreshes through the view contract, and
        // IndexTodayNewsFragment's static reloadAll does the work.
        IndexTodayNewsFragment.reloadAll();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        isShowTop = true;
        // The agent page name is the class name plus a fixed suffix, giving
        // IndexTodayNewsArrivalFragment_cid=shangxin. The Baidu page uses the same fixed name that
        // onInvisible ends.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
        StatService.onPageStart(activity.getApplicationContext(), "首页");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onRefresh() {
        // A pull first reloads IndexTodayNewsFragment's data through its static refreshData, then
        // reloads this list through the presenter with the same call as the first load.
        IndexTodayNewsFragment.refreshData();
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls all six @Bind fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
}
