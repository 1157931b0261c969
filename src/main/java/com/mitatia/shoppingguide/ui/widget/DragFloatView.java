/*
 * Lets the user drag a floating layout around its parent, kept fully inside it.
 * onInterceptTouchEvent records where a press starts and takes the gesture from the children only
 * once the finger moves past the system touch slop; onTouchEvent then moves the view by each raw
 * movement. A touch that stays within the slop reaches the children as a tap.
 */
package com.mitatia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A floating layout the user can drag around inside its parent; a touch that does not move stays a tap on the
 * children.
 */
public class DragFloatView extends RelativeLayout {
    /**
     * Distance in pixels a finger may move and still count as a tap.
     */
    private final int touchSlop;
    private float lastX;
    private float lastY;
    /**
     * Reset on every press, so each gesture decides anew.
     */
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates, since the view's own coordinates shift as it moves.
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // lastX and lastY stay at the press point until dragging starts, so the first drag
            // step moves the view by the whole distance moved so far.
            dragging = Math.abs(ev.getRawX() - lastX) > touchSlop || Math.abs(ev.getRawY() - lastY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // Clamped to the parent: a parent 1080 px wide and a view 200 px wide keep x between 0
            // and 880.
            setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + ev.getRawX() - lastX)));
            setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + ev.getRawY() - lastY)));
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
        // Always consumes, so a press on an area no child handles still starts a drag.
        return true;
    }
}
