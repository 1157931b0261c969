/*
 * Drives the home page. initTitle, refreshData and initFloatView each fetch from the API and fill
 * views only on success. refreshData stores the categories in the shared static todayClassifyList
 * and then builds the pages. initPages and initPopGrid both read that list, so they show whatever
 * refreshData stored last. A failed category load shows the error layout, whose reload button
 * calls refreshData again.
 */
package com.mitatia.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.mitatia.shoppingguide.adapter.TodayDeployAdapter;
import com.mitatia.shoppingguide.model.db.Today_Classify;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.ui.activity.SearchActivity;
import com.mitatia.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.mitatia.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.mitatia.shoppingguide.ui.fragment.view.IndexTodayView;
import com.mitatia.shoppingguide.ui.widget.tablayout.TabEntity;
import com.mitatia.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the title, the categories and their pages (page 0 new arrivals, page i + 1 category i), the category pop,
 * the float ad and the way to search.
 */
public class IndexTodayPresenter {
    /**
     * The categories loaded last; the pages and the pop follow it.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexTodayView view;
    /**
     * Kept so initPages can tell whether the pages must be rebuilt; null until the first build.
     */
    private BaseChildFragmentAdapter pagerAdapter;

    public IndexTodayPresenter(IndexTodayView view) {
        this.view = view;
    }

    public void initTitle() {
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getInfo(SignUtil.sign(view.getHostActivity(), "index/title")))
                .subscribe(title -> {
                    Glide.with(view.getHostActivity()).load(title.get("logo")).into(view.getImageTitleTodayLogo());
                    view.getTvTitleTodayHotSearchDesc().setText(title.get("hot_word"));
                }, Throwable::printStackTrace);
    }

    public void refreshData() {
        final View errorLayout = view.getLinearErrorReload();
        // Set on every refresh, replacing the earlier listener, so a retry repeats this whole
        // load.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(v -> refreshData());
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getClassify(SignUtil.sign(view.getHostActivity(), "index/classify")))
                .subscribe(classifyList -> {
                    errorLayout.setVisibility(View.GONE);
                    // The list is stored before initPages, which reads it, and it is replaced only
                    // on success.
                    todayClassifyList = classifyList;
                    initPages();
                    // Runs only after the pages have been built from the new categories.
                    IndexTodayNewsFragment.restorePushedPage();
                }, throwable -> errorLayout.setVisibility(View.VISIBLE));
    }

    /**
     * Page 0 and a page a category, titled in the tab strip; kept while the categories stay as many.
     */
    public void initPages() {
        // Compares counts only: with 5 categories and 6 pages nothing is rebuilt, even if titles
        // or ids have changed.
        if (pagerAdapter != null && pagerAdapter.getCount() == todayClassifyList.size() + 1) {
            return;
        }
        List<String> titles = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        titles.add(view.getHostActivity().getString(R.string.today_new_arrival));
        pages.add(IndexTodayNewsArrivalFragment.newInstance("today_new_arrival", view.getBaseFragment()));
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getTitle());
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid()));
        }
        // Each rebuild makes a new adapter on the child fragment manager, since the pages sit
        // inside this fragment.
        pagerAdapter = new BaseChildFragmentAdapter(view.getBaseFragment().getChildFragmentManager());
        pagerAdapter.setData(titles, pages);
        view.getViewPager().setAdapter(pagerAdapter);
        List<TabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(title);
            tabEntities.add(tabEntity);
        }
        // One tab entry per title, in page order, so tab i matches page i.
        view.getCustomTabLayout().setViewPager(view.getViewPager(), tabEntities);
    }

    /**
     * The pop's grid lists every page (page 0 first), the shown one highlighted.
     */
    public void initPopGrid() {
        List<Today_Classify> pages = new ArrayList<>();
        // Page 0 goes in as a category with cid 0 and no icon, so grid index i matches pager page
        // i.
        pages.add(new Today_Classify(0, view.getHostActivity().getString(R.string.today_new_arrival), null));
        pages.addAll(todayClassifyList);
        // The pager's current item marks the highlighted cell.
        view.getGridTodayDeployPop().setAdapter(new TodayDeployAdapter(view.getHostActivity(), pages, view.getViewPager().getCurrentItem()));
    }

    public void initFloatView() {
        // Closing only hides the float view; the next successful load shows it again.
        view.getLinearFloatClose().setOnClickListener(v -> view.getDragFloatViewBase().setVisibility(View.GONE));
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getInfo(SignUtil.sign(view.getHostActivity(), "index/float")))
                .subscribe(ad -> {
                    Glide.with(view.getHostActivity()).load(ad.get("image")).into(view.getImageFloatContent());
                    // The tap opens this answer's link, with 10002 passed to IntentUtil as its
                    // code.
                    view.getImageFloatContent().setOnClickListener(v -> IntentUtil.openLink(view.getHostActivity(), ad.get("link"), 10002));
                    // Shown only on success, so a failed fetch leaves the float view as it was.
                    view.getDragFloatViewBase().setVisibility(View.VISIBLE);
                }, Throwable::printStackTrace);
    }

    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
