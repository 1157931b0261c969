package com.mitatia.shoppingguide;

import android.content.Intent;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: launches IndexActivity against the shop API that -Dshop.api.url names
 * and prints what the screen shows, tab by tab. Not a test (surefire runs it only when named: see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {
    @Test
    public void start() throws InterruptedException {
        IndexActivity activity = startApp(new Intent());
        ViewGroup bottomBar = (ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar);
        for (int tab = 0; tab < bottomBar.getChildCount(); tab++) {
            bottomBar.getChildAt(tab).performClick();
            for (int i = 0; i < 100; i++) {
                idle();
                Thread.sleep(20);
            }
            System.out.println("== tab " + (tab + 1) + ": " + shownTexts(activity));
        }
    }
}
