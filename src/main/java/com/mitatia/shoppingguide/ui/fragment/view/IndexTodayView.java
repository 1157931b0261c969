/*
 * Exposes the views of the today index page: title logo and hot search text, the page pager with
 * its tab strip and indicator line, a grid, the error reload layout, and a draggable float with
 * its image and close control.
 */
package com.mitatia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.widget.DragFloatView;
import com.mitatia.shoppingguide.ui.widget.HackyViewPager;
import com.mitatia.shoppingguide.ui.widget.MyGridView;
import com.mitatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexTodayView {
    Activity getHostActivity();

    BaseFragment getBaseFragment();

    LinearLayout getLinearIndexTitleLogo();

    ImageView getImageTitleTodayLogo();

    TextView getTvTitleTodayHotSearchDesc();

    /**
     * Swallows IllegalArgumentException while intercepting touches and then does not intercept.
     */
    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    View getViewCutLineIndicator();

    /**
     * Measures as tall as all its rows instead of scrolling itself.
     */
    MyGridView getGridTodayDeployPop();

    LinearLayout getLinearErrorReload();

    /**
     * Can be dragged within its parent; an unmoved touch still reaches its children.
     */
    DragFloatView getDragFloatViewBase();

    ImageView getImageFloatContent();

    LinearLayout getLinearFloatClose();
}
