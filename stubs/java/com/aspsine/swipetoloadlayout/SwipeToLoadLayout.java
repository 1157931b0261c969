// Stand-in for the SwipeToLoadLayout library (not served by any registry): only the members the app calls.
// A downward pull on the swipe_target child, while refresh is enabled and the child is at its top, starts a refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    private final float refreshDistance;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private OnRefreshListener listener;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // This stub calls the listener at once and shows no header. The library's
        // setRefreshing(true) first scrolls its refresh header into place and calls onRefresh only
        // when that scroll ends. A second true while already refreshing calls nothing.
        boolean started = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (started && listener != null) {
            listener.onRefresh();
        }
    }

    private View target() {
        return findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        View target = target();
        if (!refreshEnabled || refreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        float pulled = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                target.setTranslationY(pulled / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > refreshDistance) {
                    setRefreshing(true);
                }
                return true;
            default:
                return true;
        }
    }
}
