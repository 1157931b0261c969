package com.mitatia.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitatia.shoppingguide.util.common.DensityUtil;

/**
 * Space of `space` dp between the cells. TYPE_LIST (10006): below each row; the grid types (10001 new arrivals,
 * 10005 category): around each cell, half of it between two columns, none around a cell as wide as the grid (a header).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_LIST = 10006;
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        this.space = DensityUtil.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == TYPE_LIST) {
            outRect.set(0, 0, 0, space);
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (params.getSpanSize() == spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = params.getSpanIndex();
        outRect.set(column == 0 ? space : space / 2, space, column == spanCount - 1 ? space : space / 2, 0);
    }
}
