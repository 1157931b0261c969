/*
 * Shows the goods of one category as a two-column grid with pull-to-refresh, a sort bar, and
 * loading and error panels. The category id arrives as a string argument, is read in initRootView,
 * and is used both by the data request and in the stat page names. The fragment builds no list
 * itself: it implements IndexTodayCategoryView, so TodayCategoryPresenterImpl reads the views, the
 * layout manager and the id through its getters, while the fragment only calls the presenter from
 * lazyLoad and onRefresh. Floating page-number and to-top controls and the header view belong to
 * IndexTodayNewsFragment and are shared through its static getters.
 */
package com.mitatia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;
import com.mitatia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.mitatia.shoppingguide.ui.widget.BetterRecyclerView;
import com.mitatia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.mitatia.shoppingguide.util.SpaceItemDecoration;
import com.mitatia.shoppingguide.util.StatPageUtil;
import com.mitatia.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Description : 分类Fragment
 * <p>
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexTodayCategoryView {
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private TodayCategoryPresenter presenter;
    /**
     * Category id as a string. It stays empty when the argument is missing or empty, and the
     * presenter reaches it through getCid.
     */
    private String cid = "";
    /**
     * Created in initView. lazyLoad reads its first visible position once the adapter exists, so
     * it must be set before lazyLoad runs.
     */
    private GridLayoutManager layoutManager;

    /**
     * The int id is stored as its decimal string, so newInstance(tag, 12) saves "12" under "cid",
     * the key initRootView reads back.
     */
    public static IndexTodayCategoryFragment newInstance(String tag, int cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid + "");
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported to both stat SDKs only when the page was visible. The Baidu page name
        // matches the one onVisible starts.
        if (isFragmentVisible) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), StatPageUtil.getPageName("f_index_category", cid));
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold; either one alone makes this call do nothing.
        if (isFragmentVisible && isPrepared) {
            // The position starts at 1. On a repeat pass, when the adapter already exists, it is
            // replaced below by the item currently at the top of the grid.
            presenter.setVisibleItemPosition(1);
            //首次加载
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initAdapter();
                presenter.initListener();
                // 70002 is the code for the first load; onRefresh passes 70001 instead.
                presenter.loadData(70002);
            } else {
                presenter.setVisibleItemPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns; the presenter reaches this manager through getLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared must be set before calling lazyLoad, otherwise the guard there rejects this
        // first call; when the fragment is not yet visible the call still does nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These float-button, page-number and to-top views come from static getters on
        // IndexTodayNewsFragment. IndexTodayNewsArrivalFragment returns the same views.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding uses the view returned by super.onCreateView as the tree the @Bind fields are
        // looked up in; the matching unbind is in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getHeaderView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The agent page name is the class name plus the id: cid "12" gives
        // IndexTodayCategoryFragment_cid=12. The Baidu name is built as in onInvisible, so start
        // and end pair up.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + cid);
        StatService.onPageStart(activity.getApplicationContext(), StatPageUtil.getPageName("f_index_category", cid));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        //获取当前Cid
        String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid))
            this.cid = cid;
        LogUtil.log("IndexTodayCategoryFragment_initRootView--cid-->" + this.cid);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads through the same presenter call as the first load, only with
        // code 70001.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after super.onDestroyView and sets every @Bind field to null, so the
        // presenter's getters return null once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
