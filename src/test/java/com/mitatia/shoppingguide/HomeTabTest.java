/*
 * Tests the first home tab against the local shop server: the served hot word, the category tab
 * strip, the page-picker pop-up and its back-key close, and landing on a pushed category. It also
 * covers the search box, the draggable floating ad, and recovery after a failed category load.
 * startHome points the app at the server and waits until the pager has 6 pages, so every test
 * begins with the categories loaded.
 */
package com.mitatia.shoppingguide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;
import com.mitatia.shoppingguide.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AppTestSupport {
    private IndexActivity activity;

    private View home() {
        return tab(activity, 0);
    }

    private ViewPager pager() {
        return (ViewPager) home().findViewById(R.id.viewpager);
    }

    private void startHome(Intent intent) {
        useShop();
        activity = startApp(intent);
        await(() -> pager().getAdapter() != null && pager().getAdapter().getCount() == 6);
    }

    @Test
    public void titleShowsServedHotWordAndTabsShowTheirPages() {
        startHome(new Intent());
        await(() -> "连衣裙".equals(((TextView) home().findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString()));
        // The tab strip's first child holds the tab views in page order, so child 3 is the tab for
        // page 3. Clicking it must move the pager to 3.
        View foodTab = ((android.view.ViewGroup) ((android.view.ViewGroup) home().findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(3);
        assertEquals("美食", ((TextView) foodTab).getText().toString());
        foodTab.performClick();
        assertEquals(3, pager().getCurrentItem());
    }

    @Test
    public void popListsEveryPageSelectsOneAndClosesOnBack() {
        startHome(new Intent());
        View pop = home().findViewById(R.id.layout_today_pop);
        home().findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = (GridView) home().findViewById(R.id.grid_today_deploy_pop);
        assertEquals(6, grid.getAdapter().getCount());
        // Picks position 2 in the pop-up grid. The looper then runs a second ahead so posted or
        // delayed work has finished before the pager and pop-up are checked.
        grid.performItemClick(null, 2, 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager().getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());

        home().findViewById(R.id.linear_today_deploy).performClick();
        // onKeyDown must return true, meaning the back key was consumed while the pop-up was open.
        // After a second of looper time, the pop-up must be gone.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void pushLaunchLandsOnItsCategory() {
        // The push extra carries category id "4". The pager must land on position 4, and the
        // isFromPush flag must read false afterwards.
        startHome(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "4"));
        await(() -> pager().getCurrentItem() == 4);
        assertEquals(false, IndexActivity.isFromPush);
    }

    @Test
    public void searchBoxOpensSearch() {
        startHome(new Intent());
        home().findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatAdShowsServedAdDragsAndCloses() {
        startHome(new Intent());
        View floatAd = home().findViewById(R.id.drag_float_view_index_ad);
        await(() -> floatAd.getVisibility() == View.VISIBLE);
        float x = floatAd.getX();
        long t = android.os.SystemClock.uptimeMillis();
        // Touching down at x 40 and moving to x 10 drags 30 pixels left, so the ad's x must drop
        // by 30. The move is sent twice to the same point, and the expected shift stays 30.
        floatAd.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        for (int i = 0; i < 2; i++) {
            floatAd.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 40, 0));
        }
        floatAd.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 40, 0));
        assertEquals(x - 30, floatAd.getX(), 0.5);
        home().findViewById(R.id.image_float_index_ad).performClick();
        assertTrue(openedLink(activity).endsWith("/page/ad"));
        home().findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, floatAd.getVisibility());
    }

    @Test
    public void failedCategoriesShowReloadWhichRecovers() throws Exception {
        useDeadShop();
        activity = startApp(new Intent());
        View reload = home().findViewById(R.id.linear_error_reload);
        await(() -> reload.getVisibility() == View.VISIBLE);
        useShop();
        reload.findViewById(R.id.btn_error_reload).performClick();
        await(() -> reload.getVisibility() == View.GONE);
        assertEquals(6, pager().getAdapter().getCount());
    }
}
