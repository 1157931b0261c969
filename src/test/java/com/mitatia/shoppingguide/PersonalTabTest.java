/*
 * Tests the fourth home tab, the personal page, reached by clicking child 3 of the bottom bar. It
 * covers the version line and cache clearing, rows that open their pages, sharing by SMS, the
 * update check with its download, and the zoom of the top logo. Links are read back through
 * openedLink, which takes the next activity start the app recorded. The same-version test runs its
 * own server with an edited version code and stops it in finally, even when the wait times out.
 */
package com.mitatia.shoppingguide;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.presenter.fpresenter.PersonalPresenter;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;
import com.mitatia.shoppingguide.ui.fragment.iview.PersonalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest extends AppTestSupport {
    private IndexActivity activity;

    private View personal() {
        return tab(activity, 3);
    }

    private String text(int id) {
        return ((TextView) personal().findViewById(id)).getText().toString();
    }

    private void showPersonalTab() {
        activity = startApp(new Intent());
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(3).performClick();
        idle();
    }

    @Test
    public void showsVersionAndClearsTheCache() throws Exception {
        useShop();
        showPersonalTab();
        assertEquals("当前版本 1.0.0", text(R.id.tv_personal_version_name_remind_old));
        File cached = new File(activity.getCacheDir(), "cached.bin");
        // A 2048-byte file makes the cache directory non-empty. Clearing must then delete it and
        // show 0B as the size.
        Files.write(cached.toPath(), new byte[2048]);
        personal().findViewById(R.id.linear_personal_clear_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("0B", text(R.id.tv_personal_cache_size));
    }

    @Test
    public void rowsOpenTheirPagesAndAnUnknownCodeNothing() {
        useShop();
        showPersonalTab();
        // rows and pages pair up by index: each row's click must open a link ending in /h5/
        // followed by that page name.
        int[] rows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us};
        String[] pages = {"cart", "order", "logistics", "after_sale", "footprint", "suggestion", "service", "about"};
        for (int i = 0; i < rows.length; i++) {
            personal().findViewById(rows[i]).performClick();
            assertTrue(openedLink(activity).endsWith("/h5/" + pages[i]));
        }
        // Trade code 20005 is expected to open nothing, so openedLink must be null, meaning no
        // activity start was recorded after this call.
        new PersonalPresenter((PersonalView) activity.getSupportFragmentManager().getFragments().get(3)).openTradePage(20005);
        assertNull(openedLink(activity));
    }

    @Test
    public void shareSendsTheShareTextToTheChosenTarget() {
        useShop();
        showPersonalTab();
        personal().findViewById(R.id.linear_personal_share).performClick();
        // The share dialog's content is a GridView of 3 targets. Position 0 must start an smsto:
        // intent whose sms_body contains the download link.
        GridView targets = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(3, targets.getAdapter().getCount());
        targets.performItemClick(null, 0, 0);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:", sms.getData().toString());
        assertTrue(sms.getStringExtra("sms_body").contains("/h5/download"));
    }

    @Test
    public void updateCheckTellsANewerVersionAndProDownloadsIt() {
        useShop();
        showPersonalTab();
        personal().findViewById(R.id.linear_personal_update_old).performClick();
        // The served version is newer, so the old-style row must show the new version name and its
        // notes. The pro row then downloads update-1.1.0.apk into the cache directory, and the
        // file must not be empty.
        await(() -> text(R.id.tv_personal_version_name_old).equals("发现新版本 1.1.0"));
        assertEquals("新增限时抢提醒", text(R.id.tv_personal_version_name_notification_old));
        personal().findViewById(R.id.linear_personal_update_pro).performClick();
        await(() -> text(R.id.tv_personal_app_update_download_status).equals("已下载 update-1.1.0.apk"));
        assertTrue(new File(activity.getCacheDir(), "update-1.1.0.apk").length() > 0);
    }

    @Test
    public void updateCheckOfTheSameVersionSaysItIsTheNewest() throws Exception {
        // Edits only the served version code, setting it to 1, which the test treats as the
        // version already installed. The check must therefore report that this is the newest
        // version.
        ShopApiServer server = useShop(data -> data.getAsJsonObject("version").addProperty("code", 1));
        try {
            showPersonalTab();
            personal().findViewById(R.id.linear_personal_update_old).performClick();
            await(() -> text(R.id.tv_personal_version_name_old).equals("已是最新版本"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void pullingTheTopDownZoomsTheLogoWhichSpringsBack() {
        useShop();
        showPersonalTab();
        View zoom = personal().findViewById(R.id.zoom_scroll_view_personal);
        View logo = personal().findViewById(R.id.image_personal_top_logo);
        int height = logo.getLayoutParams().height;
        long t = SystemClock.uptimeMillis();
        // Moving from y 20 to y 220 is a 200-pixel pull. The logo must grow by 100 pixels, half
        // the pull, and return to its first height within a second of release.
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 220, 0));
        assertEquals(height + 100, logo.getLayoutParams().height);
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 220, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(height, logo.getLayoutParams().height);
    }
}
