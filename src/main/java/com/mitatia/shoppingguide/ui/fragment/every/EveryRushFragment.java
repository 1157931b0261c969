/*
 * Hosts a screen made of a banner image, a two-tab header built from two LinearLayouts, and a
 * ViewPager holding the ongoing and the upcoming rush lists. inflateLayout stores the pager, the
 * cut line and the SwipeToLoadLayout in static fields. initViewsAndData then configures them, and
 * the ongoing list fragment reads them to drive the refresh indicator and to switch pages. Swipes
 * reach the header through the page listener and taps through switchTab, so both paths restyle the
 * same two tabs. onVisible and onInvisible flip the static isVisibleToUser flag and report page
 * start and end to StatService.
 */
package com.mitatia.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.mitatia.shoppingguide.ui.fragment.NineNineListFragment;
import com.mitatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.util.common.DensityUtil;
import com.mitatia.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ui-每日特惠Rush(抢购)Fragment
 */
public final class EveryRushFragment extends BaseFragment
        implements
        View.OnClickListener,
        OnRefreshListener {

    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    /**
     * Static, so switchPage and child fragments can reach it without a reference. Only
     * inflateLayout assigns it, so it belongs to the most recently inflated instance.
     */
    static ViewPager viewPager;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    private String[] tabNames;

    /**
     * onRefresh indexes this list with the pager's current item, so pager positions and list
     * indexes must match.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Shared with EveryRushListIngFragment1120, which stops the refreshing indicator after each
     * fetch and turns pull-to-refresh on or off as its list scrolls.
     */
    protected static SwipeToLoadLayout swipeLayout;
    private String bannerUrl;
    /**
     * The ongoing list reads this view's position on screen to decide whether pull-to-refresh may
     * be enabled.
     */
    protected static View cutLineView;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Until the base class reports the view as prepared, neither the flag change nor the page
        // end is recorded.
        if (!isPrepared) {
            return;
        }
        LogUtil.log("EveryRushFragment_onInvisible--END-->限时抢");
        isVisibleToUser = false;
        StatService.onPageEnd(getActivity(), "每日半价-限时抢");
    }

    /**
     * Public and static, so other classes can check whether this screen is showing. It is set true
     * in onVisible, and false in onInvisible only once the view is prepared.
     */
    public static boolean isVisibleToUser = false;

    @Override
    protected void onPreload() {

    }

    @Override
    protected void initViewsAndData() {

        // Pull-to-refresh starts off; the ongoing list's scroll listener enables it only when its
        // first item is fully shown and the cut line sits low enough on screen.
        swipeLayout.setRefreshEnabled(false);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        // The order is part of the contract: index 0 is the ongoing list and index 1 the upcoming
        // one. The page listener, switchTab and onRefresh all branch on positions 0 and 1.
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));
        //将页面列表添加到适配器中
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager());

        List<String> tabList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabList, childFragments);
        //为ViewPager设置适配器
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both children alive, so swiping never destroys a
        // list view along with its running countdowns.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the upcoming tab.
                if (position == 0) {
                    //抢购中
                    selectRushingTab();
                } else {
                    //即将开抢
                    selectReadyTab();
                }
            }
        });

        // Taps go through switchTab, which moves the pager and also restyles the header directly.
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });

        // setAdapter leaves page 0 current, and ViewPager reports onPageSelected only when the
        // item changes. This call therefore styles the header itself instead of waiting for the
        // listener.
        switchTab(0);

        // bannerUrl comes from the "banner" argument read in inflateLayout, which has to run
        // before this method.
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);

        // Refresh gestures are handled by onRefresh, which reloads only the currently shown page.
        swipeLayout.setOnRefreshListener(this);

    }


    /**
     * Styles the header for page 1: the upcoming tab gets the selected background, icon and text
     * color and a 40 dip height, while the ongoing tab drops to 35 dip, so the active tab stands 5
     * dip taller. selectRushingTab is the mirror, so a change to one needs the same change in the
     * other.
     */
    private void selectReadyTab() {

        LinearLayout.LayoutParams linear_rushing_base_params = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linear_rushing_base_params.height = DensityUtil.dipToPx(activity.getApplicationContext(), 35d);
        linear_rushing_base.setLayoutParams(linear_rushing_base_params);

        LinearLayout.LayoutParams linear_to_rush_base_params = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        linear_to_rush_base_params.height = DensityUtil.dipToPx(activity.getApplicationContext(), 40d);
        linear_to_rush_base.setLayoutParams(linear_to_rush_base_params);


        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));

    }

    /**
     * Styles the header for page 0, the mirror of selectReadyTab with the roles of the two tabs
     * swapped.
     */
    private void selectRushingTab() {

        LinearLayout.LayoutParams linear_rushing_base_params = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linear_rushing_base_params.height = DensityUtil.dipToPx(activity.getApplicationContext(), 40d);
        linear_rushing_base.setLayoutParams(linear_rushing_base_params);

        LinearLayout.LayoutParams linear_to_rush_base_params = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        linear_to_rush_base_params.height = DensityUtil.dipToPx(activity.getApplicationContext(), 35d);
        linear_to_rush_base.setLayoutParams(linear_to_rush_base_params);


        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));

    }

    /**
     * Both values travel in the arguments so they survive fragment recreation; only "banner" is
     * read, in inflateLayout.
     */
    public static EveryRushFragment newInstance(String content, String url) {
        Bundle args = new Bundle();
        args.putString("tag", content);
        args.putString("banner", url);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the ongoing list when a fetch returns no goods. When the page actually changes,
     * onPageSelected fires and restyles the header.
     */
    public static void switchPage(int position) {
        viewPager.setCurrentItem(position);
    }

    private void switchTab(int position) {

        viewPager.setCurrentItem(position);

        if (position == 0) {
            //抢购中
            selectRushingTab();
        } else {
            //即将开抢
            selectReadyTab();
        }
    }

    /**
     * 视图变为可见时候的调用的方法，请注意和onResume的区别
     */
    @Override
    protected void onVisible() {
        // Page start is recorded before the nine-nine list fragment is notified.
        super.onVisible();
        isVisibleToUser = true;
        LogUtil.log("EveryRushFragment_onVisible---START->限时抢");
        StatService.onPageStart(getActivity(), "每日半价-限时抢");
        NineNineListFragment.onRushPageVisible();
    }

    @Override
    public void onLazyLoad() {

    }


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        // Each inflation overwrites these statics, so the child fragments address the views of the
        // newest instance.
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // Relies on the arguments set by newInstance.
        bannerUrl = getArguments().getString("banner");
    }

    /**
     * 数据更新
     */
    @Override
    public void onRefresh() {
        //再做数据获取功能 & 刷新状态处理
        int position = viewPager.getCurrentItem();
        // Page 0 reloads through its own initViewsAndData, which swaps in a fresh adapter and
        // fetches again; page 1 reloads through a static method on its class.
        switch (position) {
            case 0:
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).initViewsAndData();
                break;
            case 1:
                EveryRushListReadyFragment1120.refreshGoods();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("EveryRushFragment_onStart---->限时抢");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call binds them to the view returned by the base
        // class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the seven bound fields; the static viewPager, swipeLayout and cutLineView
        // keep pointing at this view tree.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("EveryRushFragment_onPause---->限时抢");
    }

    /**
     * Tab taps are handled by the anonymous listeners set in initViewsAndData, not here.
     */
    @Override
    public void onClick(View view) {

    }


}
