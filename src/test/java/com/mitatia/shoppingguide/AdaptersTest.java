/*
 * Checks two grid adapters under Robolectric by binding each to a two-column GridView in a bare
 * activity and reading back the rows the grid lays out. The filter-source test checks three
 * things: the names, that the item built with 1 gets the enabled color and a visible close icon
 * while items built with 0 get the title color and a hidden icon, and that setItems replaces the
 * rows. The pop-more test checks only the item names. Each test builds its own grid and idles the
 * main looper before reading.
 */
package com.mitatia.shoppingguide;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.FilterGoodsSourceAdapter;
import com.mitatia.shoppingguide.adapter.PopMoreAdapter;
import com.mitatia.shoppingguide.model.PopMoreBean;
import com.mitatia.shoppingguide.model.db.Filter_Goods_Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends AppTestSupport {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The grid becomes the activity's content so that it is attached to a window and gets laid out
     * when the looper idles. Only then does getChildAt find rows.
     */
    private GridView grid() {
        GridView grid = new GridView(activity);
        grid.setNumColumns(2);
        activity.setContentView(grid);
        return grid;
    }

    @Test
    public void filterSourcesShowTheirNamesTheSelectedOneStyledAndNewItems() {
        GridView grid = grid();
        FilterGoodsSourceAdapter adapter = new FilterGoodsSourceAdapter(activity,
                Arrays.asList(new Filter_Goods_Source("天猫", 1), new Filter_Goods_Source("淘宝", 0), new Filter_Goods_Source("京东", 0)));
        grid.setAdapter(adapter);
        idle();
        assertEquals(Arrays.asList("天猫", "淘宝", "京东"), shownTexts(grid));
        TextView selected = (TextView) grid.getChildAt(0).findViewById(R.id.tv_item_grid_filter);
        TextView normal = (TextView) grid.getChildAt(1).findViewById(R.id.tv_item_grid_filter);
        assertEquals(activity.getColor(R.color.color_new_top_tab_enabled), selected.getCurrentTextColor());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_item_grid_filter_close).getVisibility());
        assertEquals(activity.getColor(R.color.color_big_title), normal.getCurrentTextColor());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.img_item_grid_filter_close).getVisibility());

        // The item built with 1 now sits second, so its close icon is checked at child 1. This
        // shows the styling follows the new list, not the old positions.
        adapter.setItems(Arrays.asList(new Filter_Goods_Source("拼多多", 0), new Filter_Goods_Source("天猫", 1)));
        idle();
        assertEquals(Arrays.asList("拼多多", "天猫"), shownTexts(grid));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.img_item_grid_filter_close).getVisibility());
    }

    @Test
    public void popMoreShowsItsItemNames() {
        GridView grid = grid();
        grid.setAdapter(new PopMoreAdapter(activity, Arrays.asList(new PopMoreBean("首页"), new PopMoreBean("搜索"), new PopMoreBean("分享"))));
        idle();
        assertEquals(Arrays.asList("首页", "搜索", "分享"), shownTexts(grid));
    }
}
