/*
 * Starts the app against the local shop server, waits for 美妆 to appear, then checks that the home
 * tab shows the other served category titles too.
 */
package com.mitatia.shoppingguide;

import android.content.Intent;

import com.mitatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestSupport {
    @Test
    public void homeTabShowsServedCategoryTitles() {
        useShop();
        IndexActivity activity = startApp(new Intent());
        await(() -> shownTexts(activity).contains("美妆"));
        assertTrue(shownTexts(activity).containsAll(java.util.Arrays.asList("今日上新", "女装", "男装", "美食", "居家")));
    }
}
