/*
 * Tests the second home tab, reached by clicking child 1 of the bottom bar, whose pager holds two
 * price-band lists loaded from the local shop server. list finds a page's fragment by its pager
 * tag, and goods finds that page's RecyclerView. Both are looked up afresh on each call, so every
 * wait sees current views. The tests check the two tab labels, the 4 and 5 titles the bands serve,
 * and that a failed first load shows a reload view that recovers once the server is back.
 */
package com.mitatia.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NineNineTabTest extends AppTestSupport {
    private IndexActivity activity;

    private View list(int page) {
        Fragment nineTab = activity.getSupportFragmentManager().getFragments().get(1);
        return nineTab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
    }

    private RecyclerView goods(int page) {
        return (RecyclerView) list(page).findViewById(R.id.swipe_target);
    }

    private void showNineTab() {
        activity = startApp(new Intent());
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(1).performClick();
        idle();
    }

    @Test
    public void twoTabsListTheirPriceBandsOnceShown() {
        useShop();
        showNineTab();
        assertEquals(Arrays.asList("9.9包邮", "19.9特惠"), shownTexts(tab(activity, 1).findViewById(R.id.custom_smart_text_tab)));
        await(() -> goods(0).getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("辣条 五连包", "卸妆棉 一百片", "收纳盒 三件套", "打底袜 三双装"), itemTexts(goods(0), R.id.tv_goods_title));
        ((ViewPager) tab(activity, 1).findViewById(R.id.viewpager)).setCurrentItem(1);
        await(() -> goods(1).getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("运动袜 五双装", "毛巾 纯棉两条", "挂耳咖啡 十片", "纯棉T恤 男款", "面膜 十片装"), itemTexts(goods(1), R.id.tv_goods_title));
    }

    @Test
    public void failedLoadShowsAnErrorToRetry() throws Exception {
        useDeadShop();
        showNineTab();
        await(() -> list(0).findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        useShop();
        list(0).findViewById(R.id.btn_error_reload).performClick();
        await(() -> goods(0).getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, list(0).findViewById(R.id.linear_error_reload).getVisibility());
    }
}
