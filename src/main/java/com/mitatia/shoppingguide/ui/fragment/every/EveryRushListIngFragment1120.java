/*
 * Lists the goods whose rush is running now, each with a countdown to its end. setupRecyclerView
 * builds the list and starts the first fetch. loadGoods signs a request, runs it on an io thread
 * and hands the answer on the main thread to showGoods. showGoods works out each item's remaining
 * seconds, fills the adapter (or moves the parent pager to page 1 when nothing is on sale) and
 * starts one CountDownHelper per item. Pull-to-refresh is controlled through EveryRushFragment's
 * static swipeLayout and cutLineView, and the parent's onRefresh reloads the list through
 * initViewsAndData.
 */
package com.mitatia.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.mitatia.shoppingguide.model.EveryRushGoodsBean;
import com.mitatia.shoppingguide.model.response.ResponseEveryRush;
import com.mitatia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mitatia.shoppingguide.util.SpaceItemDecoration;
import com.mitatia.shoppingguide.util.common.DensityUtil;
import com.mitatia.shoppingguide.util.common.LogUtil;
import com.mitatia.shoppingguide.util.countdown.CountDownHelper;
import com.mitatia.shoppingguide.util.intent.IntentUtil;
import com.mitatia.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ui-抢购正进行的商品列表
 */
public final class EveryRushListIngFragment1120 extends BaseChildFragment
{
    @Bind(R.id.swipe_target)
    RecyclerView        recyclerGoodsList;

    /**
     * Kept so the scroll listener can ask for the first visible and the first fully visible
     * positions.
     */
    private LinearLayoutManager layoutManager;

    /**
     * This is static, so it holds the root of the most recently created instance. Both onCreate
     * and onCreateView assign it.
     */
    protected static View listRootView;

    //分类商品信息列表,用于存放从后台获取的所有商品数据
    private List<EveryRushGoodsBean> fetchedGoods = new ArrayList<>();

    //列表中展示的商品数据
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();

    /**
     * Replaced in initViewsAndData. showGoods works with whichever adapter is current and sets its
     * click listener again after each answer.
     */
    private RecHalfFareIngListAdapter1120 goodsAdapter;

    /**
     * Holds one timer per shown item, in goodsList order. cancelCountDowns swaps in a new list
     * rather than clearing this one.
     */
    List<CountDownHelper> countDownTimers = new ArrayList<>();

    public static EveryRushListIngFragment1120 newInstance(String content)
    {

        Bundle args = new Bundle();
        args.putString("typeString", content);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstCreated()
    {

    }

    /**
     * 视图变为可见时候的调用的方法，请注意和onResume的区别
     */
    @Override
    public void onVisible()
    {
        super.onVisible();
    }

    @Override
    protected void onPreload()
    {
        super.onPreload();
        if (loaded)
        {
        }
    }

    /**
     * Asks the server for the item's link and opens it. Both parameters go through SignUtil.encode
     * before the whole map is signed. A null answer or a non-zero status opens nothing, and errors
     * are only printed.
     */
    private void openGoodsDetail(String goodsId)
    {
        Map<String, Object> idParams = new HashMap<>();
        idParams.put("r", SignUtil.encode("ddq/miu"));
        idParams.put("id", SignUtil.encode("" + goodsId));
        ApiClient.create(ApiClient.BASE_URL)
                .getEveryRushIntentData(SignUtil.sign(idParams, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>()
                {
                    public void handleResponse(ResponseEveryRushIntentData responseGoodsCommand)
                    {
                        if (responseGoodsCommand != null && responseGoodsCommand.getStatus() == 0)
                        {
                            String itemLink = responseGoodsCommand.getData().getUrl();
                            IntentUtil.openLink(getActivity(), itemLink, 30000);
                        }
                    }

                    @Override
                    public void call(ResponseEveryRushIntentData response)
                    {
                        handleResponse(response);
                    }
                }, new Action1<Throwable>()
                        {
                            public void handleError(Throwable throwable)
                            {
                                throwable.printStackTrace();
                            }

                            @Override
                            public void call(Throwable throwable)
                            {
                                handleError(throwable);
                            }
                        }
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        listRootView = getView();
    }

    /**
     * Fetches the goods on sale now and passes a successful answer to showGoods.
     */
    private void loadGoods()
    {
        //清除回调
        if (countDownTimers.size() > 0)
        {
            // Timers from an earlier answer look up items in goodsList by position.
            // initViewsAndData may have just swapped that list for an empty one, so the timers are
            // stopped before another tick can index into it.
            cancelCountDowns();
        }
        //加载分类列表数据
        Map<String, Object> goods = new HashMap<>();
        goods.put("r", SignUtil.encode("ddq/every"));
        goods.put("rob", SignUtil.encode("1"));
        goods.put("type", SignUtil.encode("1"));
        ApiClient.create(ApiClient.BASE_URL)
                .getEveryRush(SignUtil.sign(goods, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>()
                {
                    public void handleResponse(ResponseEveryRush responseGoodsData)
                    {
                        // The refresh indicator is reset for every answer and in the error handler.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        // Any answer other than a non-null one with status 0 leaves the shown list
                        // and timers untouched, though the refresh indicator has already been
                        // reset.
                        if (responseGoodsData != null && responseGoodsData.getStatus() == 0)
                        {
                            fetchedGoods = responseGoodsData.getData();
                            showGoods(fetchedGoods);
                        }
                    }

                    @Override
                    public void call(ResponseEveryRush response)
                    {
                        handleResponse(response);
                    }
                }, new Action1<Throwable>()
                        {
                            public void handleError(Throwable throwable)
                            {
                                EveryRushFragment.swipeLayout.setRefreshing(false);
                                throwable.printStackTrace();
                            }

                            @Override
                            public void call(Throwable throwable)
                            {
                                handleError(throwable);
                            }
                        }
                );
    }

    /**
     * 计算每个商品的倒计时并显示列表
     *
     * @param fetchedGoods
     */
    private void showGoods(final List<EveryRushGoodsBean> fetchedGoods)
    {
        // Runs on the main thread, because loadGoods observes on AndroidSchedulers.mainThread, so
        // the adapter is updated there.
        List<EveryRushGoodsBean> initDataList = new ArrayList<>();
        for (EveryRushGoodsBean everyRushGoodsBean : fetchedGoods)
        {
            // The round tag runs from eight characters before the end of the start time up to
            // three before it, so a start time ending in "10:00:00" gives "10:00". The string must
            // be at least eight characters long.
            String rushTimesTag = everyRushGoodsBean.getStart_time().substring(everyRushGoodsBean.getStart_time().length() - 8, everyRushGoodsBean.getStart_time().length() - 3);

            everyRushGoodsBean.setRushRoundTag(rushTimesTag);

            long startTime = TimeUtil.dateToSeconds(everyRushGoodsBean.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---Start_time->" + everyRushGoodsBean.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + everyRushGoodsBean.getQiang_sort());
            long qiang_sort = TimeUtil.toSeconds(everyRushGoodsBean.getQiang_sort());
            everyRushGoodsBean.setCountTag(RecHalfFareIngListAdapter1120.COUNT_TO_END);
            // Counts the seconds left until this item's rush ends, measured against the server's
            // clock rather than the device's: start, plus qiang_sort converted to seconds, minus
            // server_time. For example, start 1000, qiang_sort 3600 and server time 2000 give 2600
            // seconds.
            long countTime = startTime + qiang_sort - everyRushGoodsBean.getServer_time();
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);
            everyRushGoodsBean.setCountTime(countTime);

            initDataList.add(everyRushGoodsBean);
        }

        //存入待展示队列排列
        goodsList = initDataList;
        // An answer with no items moves the parent pager to the upcoming page instead of updating
        // the adapter.
        if (goodsList.size() > 0){
            goodsAdapter.setGoodsList(goodsList);
        }else {
            EveryRushFragment.switchPage(1);
        }

        // The timers of an earlier answer stop, so only this list's timers run. Timer index and
        // list index must stay aligned, because onTick looks the item up by position.
        cancelCountDowns();
        for (int i = 0; i < goodsList.size(); i++)
        {
            countDownTimers.add(createCountDown(goodsList.get(i), i));
        }

        // Set after every answer because initViewsAndData may have installed a new adapter. The id
        // comes from the adapter's item at the tapped position.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                openGoodsDetail(goodsAdapter.getItem(position).getId());
            }
        });

    }

    /**
     * 抢购进行中秒数倒计时
     */
    private CountDownHelper createCountDown(EveryRushGoodsBean currentGoods, final int position)
    {
        // Seconds become milliseconds for the timer, so 2600 seconds starts it at 2,600,000 ms.
        // The timer is started before it is returned and stored, and position ties it to one index
        // of goodsList.
        long time = 1000L * currentGoods.getCountTime();

        CountDownHelper everyRushCountDownHelper = new CountDownHelper(time, 10L)
        {
            // Integer division drops the partial second, so 2,599,990 ms left stores 2599. Each
            // tick requests a layout and tells the adapter to redraw the countdowns.
            @Override
            public void onTick(long millisUntilFinished)
            {
                //刷新数据
                goodsList.get(position).setCountTime(millisUntilFinished / 1000L);
                refreshLayout(true);
                goodsAdapter.updateCountDown();
            }

            @Override
            public void onFinish()
            {
                // The adapter is told whenever any one item's countdown reaches its end.
                goodsAdapter.onCountDownFinish();
            }
        };
        everyRushCountDownHelper.start();
        return everyRushCountDownHelper;
    }

    @Override
    protected void setupRecyclerView()
    {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity()
                .getApplicationContext(), SpaceItemDecoration.TYPE_LIST, 5));

        // The adapter starts with goodsList as it stands, which is empty until showGoods hands a
        // new list to setGoodsList.
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        // isPrepared is set before onLazyLoad. loadGoods then starts the first fetch as soon as the
        // list exists.
        isPrepared = true;
        onLazyLoad();
        loadGoods();


    }

    @Override
    protected void onLazyLoad()
    {
        if (isFragmentVisible && !isPrepared)
        {
        }
    }

    /**
     * The parent's onRefresh calls this for page 0. The view gets a new adapter over a new empty
     * list, and then loadGoods fetches again.
     */
    @Override
    public void initViewsAndData()
    {

        refreshLayout(true);

        goodsList = new ArrayList<>();
        //对goods进行展示
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);

        loadGoods();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Timers are stopped together with the view, so none keeps ticking into an unbound list.
        cancelCountDowns();
    }

    /**
     * Stops every item's timer and starts a new, empty set.
     */
    private void cancelCountDowns()
    {
        for (CountDownHelper countDown : countDownTimers)
        {
            countDown.cancel();
        }
        countDownTimers = new ArrayList<>();
    }

    private void onFirstVisibleChanged(int position)
    {

    }


    /**
     * Keeps the list laid out during scrolls and decides when the parent's pull-to-refresh is
     * allowed.
     */
    class ScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            int position = layoutManager.findFirstVisibleItemPosition();
            onFirstVisibleChanged(position);
            refreshLayout(true);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
            refreshLayout(true);
            int[] location = new int[2];
            // -100 is kept when cutLineView is null; it falls into the first check below and keeps
            // refresh off.
            int top = -100;
            if (EveryRushFragment.cutLineView != null)
            {
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                top = location[1];
                top = DensityUtil.pxToDip(activity.getApplicationContext(), top);
            }


            int front = layoutManager.findFirstCompletelyVisibleItemPosition();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + front);
            // Refresh is allowed only when the cut line is at 210 dip or lower on screen and the
            // first item is fully shown. For example, top 250 with front 0 enables it and top 180
            // disables it. From 201 to 209 with front 0, neither branch runs and the current
            // setting stays.
            if (top <= 200 || front != 0)
            {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            if (top >= 210 && front == 0)
            {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Every call here passes true, which requests a layout only when getView() is non-null.
     */
    private void refreshLayout(boolean isRefresh)
    {
        if (isRefresh)
        {
            if (getView() != null)
            {
                LogUtil.log("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        }
        else
        {
            getView().invalidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // recyclerGoodsList is null until this bind call.
        ButterKnife.bind(this, view);
        // This is assigned again after binding, matching the assignment in onCreate.
        listRootView = getView();
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState)
    {
        // Inflates the list layout into rootView; the "typeString" argument read below comes from
        // newInstance.
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);

        Bundle bundle = getArguments();
        if (!TextUtils.isEmpty(bundle.getString("typeString")))
        {
        }
    }

}
