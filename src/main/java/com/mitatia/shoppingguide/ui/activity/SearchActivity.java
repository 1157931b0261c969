/*
 * Shows the two search pages in a view pager under a tab strip. Titles, pages and tab entries are
 * built from one title list in the same order, so index 0 is the coupon search and index 1 the
 * search of all shops.
 */
package com.mitatia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.mitatia.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.mitatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mitatia.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索: the coupon search (DtkSearchFragment) and the search of all shops (AllSearchFragment) as two pages.
 */
public class SearchActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved state is not passed on, so the pager's fragments are built fresh rather than
        // restored.
        super.onCreate(null);
        setContentView(R.layout.activity_search);
        List<String> titles = Arrays.asList(getString(R.string.search_tab_dtk), getString(R.string.search_tab_all));
        List<BaseFragment> pages = Arrays.asList(DtkSearchFragment.newInstance(titles.get(0)), AllSearchFragment.newInstance(titles.get(1)));
        BaseChildFragmentAdapter pagerAdapter = new BaseChildFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setData(titles, pages);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_search);
        viewPager.setAdapter(pagerAdapter);
        // One tab entry per title, so the strip has as many tabs as the pager has pages.
        List<TabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(title);
            tabEntities.add(tabEntity);
        }
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager, tabEntities);
    }
}
