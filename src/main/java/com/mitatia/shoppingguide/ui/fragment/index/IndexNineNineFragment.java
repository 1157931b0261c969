/*
 * Shows a tabbed screen: a custom tab strip over a ViewPager holding two NineNineListFragment
 * pages, plus floating page-counter and back-to-top views. inflateViews builds the root layout and
 * stores the float views in static fields, and onCreateView then binds the four @Bind fields.
 * setupTabs reads tab and viewpager, so it only works once that binding has happened. onVisible
 * and onInvisible keep the static isTabVisible flag in step with what is on screen, and onVisible
 * also notifies the list page. onDestroyView unbinds the fields and clears the statics.
 */
package com.mitatia.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.mitatia.shoppingguide.ui.fragment.NineNineListFragment;
import com.mitatia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mitatia.shoppingguide.ui.widget.tablayout.TabEntity;
import com.mitatia.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:9.9 首页
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    // 是否为可见状态
    public static boolean isTabVisible = false;
    /**
     * Static, so every instance shares these and they hold the views of whichever instance last
     * ran inflateViews; they are null until then and again once its view is destroyed.
     */
    private static RelativeLayout floatBtnLayout;                       // 浮动按钮布局
    private static TextView floatBtnNumCurrent,                         // 当前页码
            floatBtnNumTotal;                      // 总页码
    private static LinearLayout floatBtnNumLayout,                      // 浮动显示的页码布局
            floatBtnToTopLayout;                   // 回到顶部布局
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CustomTabLayout tabLayout;
    private BaseChildFragmentAdapter pagerAdapter;
    private String[] tabNames;
    /**
     * Filled in setupTabs, in the same order as tabNames, so the page at position i belongs to tab
     * i.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    private List<TabEntity> tabEntities = new ArrayList<>();

    /**
     * Lets other classes reach the float-button views without a fragment reference; may return
     * null before the first inflation or after the view is destroyed.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    // 返回键时返回 false，其余按键返回 true
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexNineNineFragment newInstance(String activeTag) {

        Bundle bundle = new Bundle();
        // The active tag is stored under the key "tag". Nothing in this class reads it back.
        bundle.putString("tag", activeTag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 隐藏状态
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The log line and the clearing of isTabVisible run only while the inherited
        // isFragmentVisible flag is still set after super.onInvisible().
        if (isFragmentVisible) {
            LogUtil.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            isTabVisible = false;
        }
    }

    @Override
    protected void onLazyInit() {

    }

    /**
     * tab初始化
     */
    @Override
    protected void setupTabs() {

        // Passing false to inflate keeps the inflated strip detached, and addView then attaches it
        // once. tab must already be bound here, or this line throws a NullPointerException.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // Indexes 0 and 1 are read, so the string array must hold at least two names, or
        // ArrayIndexOutOfBoundsException is thrown.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager());
        List<String> tabList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabList, childFragments);
        viewpager.setAdapter(pagerAdapter);
        // One TabEntity is made per name, in array order, so tabLayout shows the same titles in
        // the same order as the adapter's pages.
        for (String tab_name : tabNames) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tab_name);
            tabEntities.add(tabEntity);
        }
        tabLayout.setViewPager(viewpager, tabEntities);
        // With two pages, a limit of 2 keeps both page fragments alive when the user swipes
        // between them.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onReady() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView has produced the view, because the ids are looked
        // up inside that view.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 可视状态
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Set on every show and cleared in onInvisible, so other code can read the static flag to
        // tell whether this tab is on screen.
        isTabVisible = true;
        LogUtil.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.log("STAT_LOG_TAG-->");
        NineNineListFragment.onTabVisible();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is kept in the inherited rootView field. findViewById returns null for an id
        // the layout lacks, and the matching static would then stay null.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        // Each call overwrites the shared statics, so after a second instance inflates, the
        // getters return that instance's views.
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four @Bind fields, then the static float-button views, so they keep no old
        // activity alive.
        ButterKnife.unbind(this);
        // Clearing the statics here makes the getters return null until the next inflateViews
        // call, so callers must check for null.
        floatBtnLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        floatBtnNumLayout = floatBtnToTopLayout = null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexNineNineFragment_onPause---->tab_nine");
    }
}
