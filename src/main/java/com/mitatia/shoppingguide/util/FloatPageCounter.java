package com.mitatia.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The float button over a goods list: while the list scrolls it shows the position of the last goods in view over
 * the goods loaded; at rest away from the top it turns into the to-top button, which scrolls the list back up.
 * The float views belong to the page that holds several lists, so the list in view takes them with show().
 */
public class FloatPageCounter extends RecyclerView.OnScrollListener {
    private final RecyclerView list;
    private final int headerCount;
    private final View floatLayout;
    private final View numLayout;
    private final TextView current;
    private final TextView total;
    private final View toTop;

    public FloatPageCounter(RecyclerView list, int headerCount, View floatLayout, View numLayout, TextView current, TextView total, View toTop) {
        this.list = list;
        this.headerCount = headerCount;
        this.floatLayout = floatLayout;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        list.addOnScrollListener(this);
    }

    /**
     * Takes the float views for this list and shows `position` over the total; the button shows only away from the top.
     */
    public void show(int position) {
        toTop.setOnClickListener(v -> {
            list.scrollToPosition(0);
            floatLayout.setVisibility(View.GONE);
        });
        count(position);
    }

    private void count(int position) {
        current.setText(String.valueOf(position));
        total.setText("/" + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - headerCount));
        floatLayout.setVisibility(list.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        count(layoutManager.findLastVisibleItemPosition() + 1 - headerCount);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
    }
}
