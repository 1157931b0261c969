/*
 * Tests the third home tab, the flash-sale page, with an ongoing list at pager page 0 and an
 * upcoming list at page 1. It also tests the countdown arithmetic in TimeUtil and the list
 * adapter's finish handling. showRushTab keeps the ActivityController so a test can pause, stop
 * and destroy the screen. Tests that edit or replace the server undo that in finally. The
 * countdown tests pause Robolectric's frames before advancing the clock by a fixed number of
 * seconds.
 */
package com.mitatia.shoppingguide;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.mitatia.shoppingguide.model.EveryRushGoodsBean;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;
import com.mitatia.shoppingguide.util.time.TimeUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RushTabTest extends AppTestSupport {
    private ActivityController<IndexActivity> app;
    private IndexActivity activity;

    private RecyclerView list(int page) {
        Fragment rushTab = activity.getSupportFragmentManager().getFragments().get(2);
        return (RecyclerView) rushTab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_every_rushing + ":" + page).getView();
    }

    private View rushTab() {
        return tab(activity, 2);
    }

    private void showRushTab() {
        app = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup();
        activity = app.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(2).performClick();
        idle();
    }

    /**
     * Parses the text after the first space as hh:mm:ss. For "剩余 01:01:01" that is 3600 + 60 + 1 =
     * 3661 seconds.
     */
    private static long seconds(String left) {
        String[] hms = left.substring(left.indexOf(' ') + 1).split(":");
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    @Test
    public void ongoingItemsCountDownTheirRoundsLeftTime() {
        useShop();
        showRushTab();
        await(() -> list(0).getAdapter().getItemCount() == 3);
        LocalDateTime now = LocalDateTime.now();
        // These are the seconds left in the current two-hour round. At 13:30:00 the hour is odd,
        // so 3600 + 1800 = 5400 seconds have passed and 7200 - 5400 = 1800 remain. The shown
        // countdown may differ from this by up to 5 seconds to allow for load time.
        long roundLeft = 7200 - (now.getHour() % 2 * 3600 + now.getMinute() * 60 + now.getSecond());
        long left = seconds(itemTexts(list(0), R.id.tv_rush_count_down).get(0));
        assertTrue(left + " of " + roundLeft, Math.abs(roundLeft - left) <= 5);
        assertEquals("电动牙刷 声波", itemTexts(list(0), R.id.tv_goods_title).get(0));
        ShadowChoreographer.setPaused(true); // else Robolectric's frames, asked for at every tick, run its clock to the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 seconds of clock, the shown time must have dropped by at least 2. That leaves a
        // second of slack for where the ticks fall.
        assertTrue(seconds(itemTexts(list(0), R.id.tv_rush_count_down).get(0)) <= left - 2);
    }

    @Test
    public void countdownsStopWithTheScreen() {
        useShop();
        showRushTab();
        await(() -> list(0).getAdapter().getItemCount() == 3);
        EveryRushGoodsBean first = ((RecHalfFareIngListAdapter1120) list(0).getAdapter()).getItem(0);
        // Once the screen is destroyed, the item's count time must not change while 3 seconds of
        // clock run. The countdown therefore has to stop with the activity.
        app.pause().stop().destroy();
        long left = first.getCountTime();
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, first.getCountTime());
    }

    @Test
    public void refusedAnswerEndsTheRefresh() throws Exception {
        // This server answers every path with status 1 in the body. After both lists load, the app
        // is pointed at it and a refresh starts, and that refresh must still end the spinner.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"status\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        try {
            useShop();
            showRushTab();
            await(() -> list(0).getAdapter().getItemCount() == 3 && list(1).getAdapter().getItemCount() == 3);
            System.setProperty(ApiClient.URL_PROPERTY, "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            SwipeToLoadLayout swipe = (SwipeToLoadLayout) rushTab().findViewById(R.id.swipeToLoadLayout);
            swipe.setRefreshing(true);
            await(() -> !swipe.isRefreshing());
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void tapOpensTheServedLink() {
        useShop();
        showRushTab();
        await(() -> list(0).getChildCount() > 0);
        list(0).getChildAt(0).performClick();
        // The link opens after the click, so the wait peeks at the next started activity without
        // taking it. That leaves the start for openedLink to read.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        assertTrue(openedLink(activity).endsWith("/item?id=9001"));
    }

    @Test
    public void headerTabsSwitchTheListsAndUpcomingRefreshes() {
        useShop();
        showRushTab();
        ViewPager pager = (ViewPager) rushTab().findViewById(R.id.vp_every_rushing);
        // Clicking the upcoming header must move the pager to 1 and give its title the selected
        // color. Moving the pager back to 0 must then give that color to the ongoing title.
        rushTab().findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.color_tab_every_top_selected), ((TextView) rushTab().findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        await(() -> list(1).getAdapter().getItemCount() == 3);
        List<String> starts = itemTexts(list(1), R.id.tv_rush_count_down);
        // Upcoming items show a start time ending in " 开抢" in place of a remaining count.
        assertTrue(starts.get(0), starts.get(0).endsWith(" 开抢"));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) rushTab().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        await(() -> !swipe.isRefreshing());
        pager.setCurrentItem(0);
        assertEquals(activity.getColor(R.color.color_tab_every_top_selected), ((TextView) rushTab().findViewById(R.id.tv_rushing_title)).getCurrentTextColor());
    }

    @Test
    public void emptyOngoingAnswerLandsOnUpcoming() throws Exception {
        // Removes every rush item whose round is 0, which leaves the ongoing list empty, so the
        // tab must switch itself to page 1. Gson's asList is a view over the JSON array, so
        // removeIf edits the served data.
        ShopApiServer server = useShop(data -> data.getAsJsonArray("rush").asList()
                .removeIf(item -> item.getAsJsonObject().get("round").getAsInt() == 0));
        try {
            showRushTab();
            ViewPager pager = (ViewPager) rushTab().findViewById(R.id.vp_every_rushing);
            await(() -> pager.getCurrentItem() == 1);
            assertEquals(0, list(0).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void countdownArithmeticRules() {
        // From 10:00 to 12:00 is 7200 seconds, and the step from 31 Dec to 1 Jan crosses a year in
        // 86400 seconds. toSeconds folds each part as total * 60 + part, so 01:02:03 gives (1 * 60
        // + 2) * 60 + 3 = 3723.
        assertEquals(7200, TimeUtil.dateToSeconds("2026-12-16 12:00:00") - TimeUtil.dateToSeconds("2026-12-16 10:00:00"));
        assertEquals(86400, TimeUtil.dateToSeconds("2027-01-01 00:00:00") - TimeUtil.dateToSeconds("2026-12-31 00:00:00"));
        assertEquals(7200, TimeUtil.toSeconds("02:00:00"));
        assertEquals(3723, TimeUtil.toSeconds("01:02:03"));
    }

    @Test
    public void finishedCountdownMarksOnlyItemsWithNoTimeLeft() {
        EveryRushGoodsBean ended = new EveryRushGoodsBean();
        EveryRushGoodsBean running = new EveryRushGoodsBean();
        for (EveryRushGoodsBean goods : Arrays.asList(ended, running)) {
            goods.setCountTag(RecHalfFareIngListAdapter1120.COUNT_TO_END);
        }
        // Only running gets time left, 3661 seconds. ended keeps the bean's starting count time,
        // which the test expects to show as 已结束.
        running.setCountTime(3661);
        activity = startApp(new Intent());
        RecyclerView list = new RecyclerView(activity);
        RecHalfFareIngListAdapter1120 adapter = new RecHalfFareIngListAdapter1120(activity.getSupportFragmentManager().getFragments().get(0), activity, Arrays.asList(ended, running));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The finish handler is called directly with no timer running. It must mark only the item
        // with no time left, while running shows 3661 seconds as 01:01:01.
        adapter.onCountDownFinish();
        assertEquals(Arrays.asList("已结束", "剩余 01:01:01"), itemTexts(list, R.id.tv_rush_count_down));
    }
}
