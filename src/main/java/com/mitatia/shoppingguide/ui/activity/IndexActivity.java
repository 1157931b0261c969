/*
 * Hosts the four home tabs in one frame and switches them with the bottom bar, whose child i
 * stands for tab i. All tabs are added in onCreate, and every tab but the shown one is hidden.
 * showTab swaps the tabs and moves the user-visible hint, which BaseFragment turns into onVisible
 * and onInvisible. A pushed category id is stored before the tabs are built, and key presses go
 * first to the shown tab's static helper.
 */
package com.mitatia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.cache.prefs.TodayCidStore;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.mitatia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.mitatia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.mitatia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页: the four home tabs over a bottom bar that switches them; the shown tab gets the user-visible hint.
 * A launch from a push carries the category to show in EXTRA_PUSH_CID.
 */
public class IndexActivity extends FragmentActivity {
    public static final String EXTRA_PUSH_CID = "cid";
    /**
     * Set by a launch from a push; IndexTodayNewsFragment.restorePushedPage clears it once it has shown the category.
     */
    public static boolean isFromPush = false;
    private BaseFragment[] tabs;
    private ViewGroup bottomBar;
    private int shownTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the fragment manager from restoring old
        // tab fragments next to the four added below.
        super.onCreate(null);
        setContentView(R.layout.activity_index);
        String pushedCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (pushedCid != null) {
            // Stored before the tabs exist, so the today tab can read the category when it starts;
            // the flag marks this launch as coming from a push.
            TodayCidStore.saveCid(this, pushedCid);
            isFromPush = true;
        }
        tabs = new BaseFragment[]{IndexTodayNewsFragment.newInstance("index_today"), IndexNineNineFragment.newInstance("index_nine"),
                EveryRushFragment.newInstance("index_rush", ApiClient.baseUrl(ApiClient.BASE_URL) + "img/banner.png"),
                IndexPersonalFragment.newInstance("index_personal")};
        bottomBar = (ViewGroup) findViewById(R.id.linear_index_bottom_bar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            // The hint is set before the add, so each fragment's onCreate already knows whether it
            // starts visible; shownTab starts at 0, the today tab.
            tabs[i].setUserVisibleHint(i == shownTab);
            transaction.add(R.id.frame_index_content, tabs[i]);
            if (i != shownTab) {
                transaction.hide(tabs[i]);
            }
            // The bar needs a child for each tab, and a tap on the tab already shown does nothing.
            bottomBar.getChildAt(i).setOnClickListener(v -> showTab(tab));
        }
        transaction.commit();
        markTab();
    }

    private void showTab(int tab) {
        if (tab != shownTab) {
            getSupportFragmentManager().beginTransaction().hide(tabs[shownTab]).show(tabs[tab]).commit();
            // The old tab loses its hint before the new one gains it, so onInvisible runs before
            // onVisible.
            tabs[shownTab].setUserVisibleHint(false);
            shownTab = tab;
            tabs[tab].setUserVisibleHint(true);
            markTab();
        }
    }

    /**
     * Colours every bar child, each of which must be a TextView, with the theme colour for the
     * shown tab and the title colour for the rest.
     */
    private void markTab() {
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            ((TextView) bottomBar.getChildAt(i)).setTextColor(getResources().getColor(i == shownTab ? R.color.color_main_theme : R.color.color_big_title, null));
        }
    }

    /**
     * The shown tab's key helper decides whether the key is taken; otherwise the activity handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean taken = false;
        // The rush tab, index 2, has no helper, so its keys go straight to the activity.
        if (shownTab == 0) {
            taken = IndexTodayNewsFragment.handleKeyDown(keyCode, event);
        } else if (shownTab == 1) {
            taken = IndexNineNineFragment.isNotBackKey(keyCode, event);
        } else if (shownTab == 3) {
            taken = IndexPersonalFragment.isNotBackKey(keyCode, event);
        }
        return taken || super.onKeyDown(keyCode, event);
    }
}
