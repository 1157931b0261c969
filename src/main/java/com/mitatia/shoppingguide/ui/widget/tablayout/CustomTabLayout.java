/*
 * Builds a horizontally scrolling strip of tab titles for a ViewPager, one TextView per TabEntity,
 * held in a single LinearLayout. A tap on tab i shows page i; a page change by any means
 * highlights its tab and scrolls the strip to center it. setViewPager must be called before the
 * strip shows anything.
 */
package com.mitatia.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;

import java.util.List;

/**
 * A scrolling strip of tab titles over a ViewPager: tab i shows page i, and the shown page's tab is highlighted.
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * The only child of the scroll view; each tab's index in it is its page number.
     */
    private final LinearLayout tabs;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hides the scrollbar; scrolling is driven by select.
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(final ViewPager viewPager, List<TabEntity> tabEntities) {
        // Calling again replaces the titles.
        tabs.removeAllViews();
        // 12 dp in pixels, used in full at the sides and halved above and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            final int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps the highlight in step with swipes as well as tab taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The listener fires only on later changes, so the current page is highlighted now.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Sets the selected state as well as the text color, for exactly one tab.
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_main_theme : R.color.color_big_title, null));
        }
        // A page past the last tab still clears every highlight but is not scrolled to.
        if (position < tabs.getChildCount()) {
            // Centers the tab: left 500, width 100 and strip width 400 give 500 − 200 + 50 = 350.
            // Before layout, widths are 0 and this scrolls to the tab's left edge.
            smoothScrollTo(tabs.getChildAt(position).getLeft() - getWidth() / 2 + tabs.getChildAt(position).getWidth() / 2, 0);
        }
    }
}
