/*
 * Feeds a RecyclerView grid of GoodsBean cells, with an optional header view at adapter position
 * 0. Every position is shifted by getHeaderCount, which is 0 or 1, so the item count, the view
 * types and the binding all agree on where the goods start. spanHeader must be given the grid's
 * GridLayoutManager for the header to fill a whole row. Each bound cell loads its picture through
 * ImageLoader and, on tap, opens the goods link through IntentUtil with CODE_GOODS_LINK.
 */
package com.mitatia.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.GoodsBean;
import com.mitatia.shoppingguide.util.intent.IntentUtil;
import com.mitatia.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods grids: picture, title and price a cell, a tap opens the goods' link. An optional header view takes
 * the first row, as wide as the grid.
 */
public class GoodsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GOODS = 2;
    /**
     * The code IntentUtil logs for a goods link.
     */
    private static final int CODE_GOODS_LINK = 10000;
    private final Context context;
    private final View header;
    /**
     * Replaced whole by setGoodsList; it starts empty so counting works before any data arrives.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    public GoodsGridAdapter(Context context, View header) {
        this.context = context;
        this.header = header;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Returns 1 when a header view was passed and 0 otherwise; every goods position is offset by
     * this.
     */
    private int getHeaderCount() {
        return header == null ? 0 : 1;
    }

    /**
     * Lets the header row span the whole grid.
     */
    public void spanHeader(final GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header takes every column: with a span count of 2 the header gets 2 and each
                // goods cell gets 1, so the goods start on the next row.
                return getItemViewType(position) == TYPE_HEADER ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a header and 4 goods this is 5; with no goods only the header row remains.
        return getHeaderCount() + goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the one header view as it is; it is never bound, since onBindViewHolder fills
            // only a GoodsHolder.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsHolder) {
            // Removes the header offset: position 3 with a header maps to goods index 2.
            final GoodsBean goods = goodsList.get(position - getHeaderCount());
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            ImageLoader.load(context, goods.getPic(), goodsHolder.picView);
            goodsHolder.titleView.setText(goods.getTitle());
            goodsHolder.priceView.setText(context.getString(R.string.price, goods.getPrice()));
            // The listener is set again on every bind, so a recycled cell opens its new goods'
            // link and not the old one.
            holder.itemView.setOnClickListener(v -> IntentUtil.openLink(context, goods.getLink(), CODE_GOODS_LINK));
        }
    }

    private static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView picView;
        final TextView titleView;
        final TextView priceView;

        GoodsHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            titleView = (TextView) itemView.findViewById(R.id.tv_goods_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
