/*
 * Tests one category page of the home tab's pager against the local shop server. showFirstCategory
 * starts the app, waits until the pager holds 6 pages, moves to page 1 and finds that page's
 * fragment by its pager tag. awaitTitles then waits for a given row count and reads the titles by
 * binding every row. The tests cover the first load's sales order and loading view, re-sorting by
 * price, pull to refresh, and recovery after a failed load.
 */
package com.mitatia.shoppingguide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest extends AppTestSupport {
    private IndexActivity activity;
    private View page;

    /**
     * Starts the app and shows the home pager's page 1, category 1 (女装).
     */
    private void showFirstCategory() {
        activity = startApp(new Intent());
        ViewPager pager = (ViewPager) tab(activity, 0).findViewById(R.id.viewpager);
        await(() -> pager.getAdapter().getCount() == 6);
        pager.setCurrentItem(1);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds page 1's fragment once setCurrentItem has made it current.
        page = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
    }

    private List<String> awaitTitles(int count) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return itemTexts(list, R.id.tv_goods_title);
    }

    @Test
    public void firstLoadShowsOnlyItsCategoryBySales() {
        useShop();
        showFirstCategory();
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_loading).getVisibility());
        assertEquals(Arrays.asList("打底袜 三双装", "连衣裙 长款针织", "针织开衫 宽松", "连衣裙 雪纺碎花"), awaitTitles(4));
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void choosingPriceOrderReloadsCheapestFirst() {
        useShop();
        showFirstCategory();
        awaitTitles(4);
        ViewGroup orderView = (ViewGroup) page.findViewById(R.id.order_view_today_category);
        // Child 1 of the order view is clicked as the price order. The row count stays 4 and
        // cannot signal the reload, so the wait ends instead once the title that was second sits
        // in place 3.
        orderView.getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        await(() -> itemTexts(list, R.id.tv_goods_title).get(3).equals("连衣裙 长款针织"));
        assertEquals(Arrays.asList("打底袜 三双装", "针织开衫 宽松", "连衣裙 雪纺碎花", "连衣裙 长款针织"), itemTexts(list, R.id.tv_goods_title));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() {
        useShop();
        showFirstCategory();
        awaitTitles(4);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        assertEquals(4, awaitTitles(4).size());
    }

    @Test
    public void failedLoadShowsReloadWhichRecovers() throws Exception {
        // Nothing listens at the dead port, so the first load fails. useShop then points the app
        // back at the server before the reload click.
        useDeadShop();
        showFirstCategory();
        await(() -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        useShop();
        page.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(4, awaitTitles(4).size());
        assertEquals(View.GONE, page.findViewById(R.id.linear_error_reload).getVisibility());
    }
}
