/*
 * A row of sort order choices for a goods list: sales, the default, then price. The constructor
 * adds one equally wide TextView per entry of ORDERS, named from the goods_order_name array, and
 * colors the current one. A tap on another choice stores it, recolors the row and tells the
 * listener; a tap on the current choice does nothing.
 */
package com.mitatia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;

/**
 * The sort orders of a goods list, side by side: by sales (the default) and by price. Choosing another one
 * tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {
    private static final String ORDER_SALES = "sales";
    private static final String ORDER_PRICE = "price";
    /**
     * Index i here, the i-th name of goods_order_name and the i-th child view all stand for the
     * same order, so the array needs at least as many names.
     */
    private static final String[] ORDERS = {ORDER_SALES, ORDER_PRICE};
    /**
     * getOrder returns one of the two values above, "sales" until another is tapped.
     */
    private String order = ORDER_SALES;
    private OnOrderChangedListener listener;

    public interface OnOrderChangedListener {
        void onOrderChanged(String order);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.goods_order_name);
        // 8 dp in pixels, truncated: at density 3 this is 24 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < ORDERS.length; i++) {
            TextView orderView = new TextView(context);
            orderView.setText(names[i]);
            orderView.setGravity(Gravity.CENTER);
            orderView.setPadding(0, padding, 0, padding);
            final String chosen = ORDERS[i];
            // Each listener captures its own order, copied out of the loop.
            orderView.setOnClickListener(v -> select(chosen));
            // Zero width and weight 1 split the row into equal parts.
            addView(orderView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        show();
    }

    public String getOrder() {
        return order;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    private void select(String chosen) {
        // Repeated taps on the shown order neither recolor nor call the listener.
        if (!chosen.equals(order)) {
            order = chosen;
            show();
            if (listener != null) {
                listener.onOrderChanged(order);
            }
        }
    }

    /**
     * Relies on the order views being the first children, in ORDERS order.
     */
    private void show() {
        for (int i = 0; i < ORDERS.length; i++) {
            TextView orderView = (TextView) getChildAt(i);
            // The chosen order takes the theme color, the others the title color; this getColor
            // overload needs API 23.
            orderView.setTextColor(getResources().getColor(ORDERS[i].equals(order) ? R.color.color_main_theme : R.color.color_big_title, null));
        }
    }
}
