/*
 * Robolectric tests of the search screen, each driving SearchActivity through its views and
 * checking what it shows and which link it opens. Every test first calls startSearch, which sets
 * up the shop through useShop and then builds the activity. page() reaches the fragment of a pager
 * page by the tag that FragmentPagerAdapter gives to the fragments it adds. A search is recognised
 * by the end of the opened link, in the form that searched() builds.
 */
package com.mitatia.shoppingguide;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest extends AppTestSupport {
    /**
     * Kept beside activity so that a test can later pause and resume the same activity, as the
     * clipboard test does.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    /**
     * Page 0 the coupon search, page 1 the search of all shops.
     */
    private View page(int page) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_search + ":" + page).getView();
    }

    private void startSearch() {
        useShop();
        // useShop runs before the activity is built, so its setting is already in place when
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
    }

    private static String searched(String page, String keyword) throws Exception {
        // URLEncoder writes each of these Chinese characters as three %XX escapes and a space as
        // "+". So "连衣裙 雪纺碎花" ends with "+" between the two encoded words.
        return "/h5/" + page + "?kw=" + URLEncoder.encode(keyword, "UTF-8");
    }

    @Test
    public void showsServedHotWordsAndCategoriesAsTags() {
        startSearch();
        ViewGroup hot = (ViewGroup) page(0).findViewById(R.id.flowlayout_search_hot);
        // The tags are read only after await sees five children, since the screen may fill them
        // after setup has returned.
        await(() -> hot.getChildCount() == 5);
        // The order is part of the check: the tags must appear in exactly this order.
        assertEquals(Arrays.asList("连衣裙", "零食大礼包", "口红", "保温杯", "运动鞋"), shownTexts(hot));
        ViewGroup categories = (ViewGroup) page(0).findViewById(R.id.flowlayout_search_category);
        await(() -> categories.getChildCount() == 5);
        assertEquals("女装", shownTexts(categories).get(0));
    }

    @Test
    public void typingShowsRelatedWordsWhichSearch() throws Exception {
        startSearch();
        ((EditText) page(0).findViewById(R.id.edt_search_keyword)).setText("连衣");
        ListView related = (ListView) page(0).findViewById(R.id.list_relative_search_word);
        // The null check comes first because the list may have no adapter until the first related
        // words arrive; without it the condition would throw.
        await(() -> related.getAdapter() != null && related.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.layout_search_word_relative).getVisibility());
        // Position 1 is the second related word, so a fresh row is built for it and its background
        // view is clicked. The search that follows is expected to use "连衣裙 雪纺碎花".
        related.getAdapter().getView(1, null, related).findViewById(R.id.item_list_linear_bac).performClick();
        assertTrue(openedLink(activity).endsWith(searched("search", "连衣裙 雪纺碎花")));
        // Choosing a related word is also expected to close the related-word panel.
        assertEquals(View.GONE, page(0).findViewById(R.id.layout_search_word_relative).getVisibility());
    }

    @Test
    public void searchesKeepOneHistoryEntryEachAndClearEmptiesIt() throws Exception {
        startSearch();
        EditText edit = (EditText) page(0).findViewById(R.id.edt_search_keyword);
        edit.setText("口红");
        // The first search uses the search icon; the next two use the keyboard's search action, so
        // both paths are tested.
        page(0).findViewById(R.id.linear_right_icon_search).performClick();
        assertTrue(openedLink(activity).endsWith(searched("search", "口红")));
        edit.setText("保温杯");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        edit.setText("口红");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One more openedLink call for each of the two keyboard searches, made before the history
        // is read.
        openedLink(activity);
        openedLink(activity);
        // "口红" was searched twice and "保温杯" once, so the history keeps one entry per keyword. The
        // repeated keyword is expected first, showing that the newest search leads.
        assertEquals(Arrays.asList("口红", "保温杯"), shownTexts(page(0).findViewById(R.id.flowlayout_search_history)));

        // Down time and event time are both t. Laying out the field at 400 × 60 makes the tap land
        // 5 px from its right end at mid-height, and that tap is expected to empty the text.
        long t = SystemClock.uptimeMillis();
        edit.layout(0, 0, 400, 60);
        edit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 395, 30, 0));
        assertEquals("", edit.getText().toString());
        // With the field empty, a tap on the search icon must open no link.
        page(0).findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(openedLink(activity));

        page(0).findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, page(0).findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void copiedTextIsOfferedOnceAndYesSearchesIt() throws Exception {
        startSearch();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text goes on the clipboard before page 1 is selected, so it is already there when
        // switching pages brings up the offer.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "运动鞋"));
        ((ViewPager) activity.findViewById(R.id.vp_search)).setCurrentItem(1);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        Spanned message = (Spanned) shadowOf(offer).getMessage();
        // The first foreground-colour span in the dialog message must cover exactly the copied
        // text.
        ForegroundColorSpan keyword = message.getSpans(0, message.length(), ForegroundColorSpan.class)[0];
        assertEquals("运动鞋", message.subSequence(message.getSpanStart(keyword), message.getSpanEnd(keyword)).toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() lets work posted by the button click run before the opened link is read.
        idle();
        // The offer came from page 1, so the search goes to search_all rather than search.
        assertTrue(openedLink(activity).endsWith(searched("search_all", "运动鞋")));

        // reset() clears the last dialog, so a null after pause and resume means the same
        // clipboard text was not offered a second time.
        ShadowAlertDialog.reset();
        controller.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backClosesTheScreen() {
        startSearch();
        page(0).findViewById(R.id.linear_left_back).performClick();
        // The back button only has to start finishing the activity; nothing else is checked.
        assertTrue(activity.isFinishing());
    }
}
