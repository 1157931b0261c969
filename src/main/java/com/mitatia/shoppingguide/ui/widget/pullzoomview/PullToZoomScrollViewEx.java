/*
 * Lets a scroll view's header, the first view of its content, stretch when the content is pulled
 * down from the top and spring back on release. Nothing happens until setHeaderLayoutParams gives
 * the header's layout parameters and rest height. A press that starts while scrolled to the top
 * arms the pull; each move below that point sets the header to the rest height plus half the pull.
 * Release or cancel animates the height back, and everything else goes to the normal scrolling.
 */
package com.mitatia.shoppingguide.ui.widget.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header, the first view of its content, grows while the content is pulled down past its top
 * and springs back to its set height on release.
 */
public class PullToZoomScrollViewEx extends ScrollView {
    /**
     * Shared with the header, so each height change edits them and reapplies them.
     */
    private ViewGroup.LayoutParams headerParams;
    private int headerHeight;
    /**
     * -1 means no pull is armed; a press inside the view gives a y of at least 0.
     */
    private float downY = -1;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The rest height is read from params.height, so a size in pixels is expected.
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        headerParams = params;
        headerHeight = params.height;
        header().setLayoutParams(params);
    }

    private View header() {
        // The only child of a ScrollView must be a ViewGroup here, with the header as its first
        // child.
        return ((ViewGroup) getChildAt(0)).getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerParams != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Pressing while scrolled down leaves the pull disarmed for the whole gesture.
                    downY = getScrollY() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY >= 0 && ev.getY() > downY) {
                        // Half the pull distance: pulling 300 px down grows the header by 150 px.
                        setHeaderHeight(headerHeight + (int) ((ev.getY() - downY) / 2));
                        // Consumed so the ScrollView does not scroll during the stretch; moving
                        // back above the press point falls through to normal scrolling and leaves
                        // the header at its last height.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    // Nothing to animate when the header was never stretched.
                    if (headerParams.height > headerHeight) {
                        // Runs from the current height back to the rest height over 200 ms,
                        // applying each frame's value.
                        ValueAnimator back = ValueAnimator.ofInt(headerParams.height, headerHeight).setDuration(200);
                        back.addUpdateListener(a -> setHeaderHeight((Integer) a.getAnimatedValue()));
                        back.start();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        headerParams.height = height;
        header().setLayoutParams(headerParams);
    }
}
