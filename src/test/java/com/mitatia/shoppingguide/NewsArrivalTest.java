/*
 * Tests page 0 of the home pager, the new-arrivals grid, against the local shop server. It covers
 * the navigation row, goods that open their links, pull to refresh, the position counter with its
 * back-to-top button, and recovery after a failed load. startOnGoods waits for 10 adapter items,
 * which the checks treat as the navigation row at child 0 followed by goods from child 1.
 */
package com.mitatia.shoppingguide;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsArrivalTest extends AppTestSupport {
    private IndexActivity activity;

    /**
     * Page 0 of the home pager, the new arrivals.
     */
    private View page() {
        // Page 0 is the first child fragment of the home tab's fragment. Its view may still be
        // null early on, which is why the failed-load wait checks page() for null before using it.
        return activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).getView();
    }

    private RecyclerView grid() {
        return (RecyclerView) page().findViewById(R.id.swipe_target);
    }

    private void startOnGoods() {
        useShop();
        activity = startApp(new Intent());
        await(() -> grid().getAdapter() != null && grid().getAdapter().getItemCount() == 10);
    }

    @Test
    public void showsServedNavigationAndNewestGoodsWhichOpenTheirLinks() {
        startOnGoods();
        GridView navigation = (GridView) grid().getChildAt(0);
        await(() -> navigation.getAdapter() != null);
        assertEquals(4, navigation.getAdapter().getCount());
        // Clicking navigation position 1 must open the second entry, whose link ends in id=2.
        navigation.performItemClick(null, 1, 1);
        assertTrue(openedLink(activity).endsWith("/page/nav?id=2"));
        View firstGoods = grid().getChildAt(1);
        assertEquals("连衣裙 雪纺碎花", ((TextView) firstGoods.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("¥59.00", ((TextView) firstGoods.findViewById(R.id.tv_goods_price)).getText().toString());
        firstGoods.performClick();
        assertTrue(openedLink(activity).endsWith("/item?id=1001"));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() {
        startOnGoods();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        assertEquals(10, grid().getAdapter().getItemCount());
    }

    @Test
    public void scrollingShowsThePositionAndToTopScrollsBack() {
        startOnGoods();
        View home = tab(activity, 0);
        // An 800-pixel scroll must reveal the floating counter. Its total reads "/9", one less
        // than the 10 adapter items, so it counts the goods without the navigation row.
        grid().scrollBy(0, 800);
        TextView current = (TextView) home.findViewById(R.id.tv_float_btn_num_current);
        assertEquals(View.VISIBLE, home.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals("/9", ((TextView) home.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertTrue(Integer.parseInt(current.getText().toString()) > 0);
        home.findViewById(R.id.linear_float_btn_to_top).performClick();
        idle();
        // canScrollVertically(-1) being false means the list is back at its top after the to-top
        // click and an idle.
        assertFalse(grid().canScrollVertically(-1));
    }

    @Test
    public void failedLoadShowsReloadWhichRecovers() throws Exception {
        useDeadShop();
        activity = startApp(new Intent());
        await(() -> page() != null && page().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        useShop();
        page().findViewById(R.id.btn_error_reload).performClick();
        await(() -> grid().getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, page().findViewById(R.id.linear_error_reload).getVisibility());
    }
}
