/*
 * Binds EveryRushGoodsBean items to rush rows and shows each row's countdown state from the bean's
 * countTag and countTime. The caller drives the time: it updates countTime and calls
 * updateCountDown to redraw. When a countdown ends it calls onCountDownFinish, which moves items
 * with no time left from COUNT_TO_END to COUNT_ENDED. Pictures load through Glide tied to the
 * given fragment. Taps go to an optional OnItemClickListener with the row's current adapter
 * position, which getItem maps back to a bean.
 */
package com.mitatia.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * 限时抢 list: picture, title, price and round of each item; an item counting down to the end of its round
 * (countTag COUNT_TO_END) shows the time left, then "ended"; any other shows when its round starts.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecHalfFareIngListAdapter1120.RushHolder> {
    /**
     * Tag values compared with countTag; any other value, including an unset 0, falls to the
     * round's start text.
     */
    public static final int COUNT_TO_END = 10000002;
    public static final int COUNT_ENDED = 10000003;
    private final Fragment fragment;
    private final Context context;
    /**
     * Set by the constructor and by setGoodsList; it must be non-null before the list counts its
     * items.
     */
    private List<EveryRushGoodsBean> goodsList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<EveryRushGoodsBean> goodsList) {
        this.fragment = fragment;
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setGoodsList(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * Only rebinds the rows, which reformat each bean's current countTime; it changes no time
     * itself.
     */
    public void updateCountDown() {
        notifyDataSetChanged();
    }

    /**
     * A countdown ended: the items counting down with no time left are marked ended.
     */
    public void onCountDownFinish() {
        for (EveryRushGoodsBean goods : goodsList) {
            // Only items still counting with a countTime of 0 or less switch to ended; items with
            // time left keep counting, and items that were never counting are left alone.
            if (goods.getCountTag() == COUNT_TO_END && goods.getCountTime() <= 0) {
                goods.setCountTag(COUNT_ENDED);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public RushHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RushHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_rush, parent, false));
    }

    @Override
    public void onBindViewHolder(final RushHolder holder, int position) {
        EveryRushGoodsBean goods = goodsList.get(position);
        // Glide.with(fragment) ties the load to the fragment's lifecycle.
        Glide.with(fragment).load(goods.getPic()).into(holder.picView);
        holder.titleView.setText(goods.getTitle());
        holder.priceView.setText(context.getString(R.string.price, goods.getPrice()));
        holder.roundView.setText(goods.getRushRoundTag());
        // The seconds left are split into hours, minutes and seconds: 3725 gives 01:02:05. Hours
        // are not capped, so 90000 seconds gives 25:00:00.
        long left = goods.getCountTime();
        if (goods.getCountTag() == COUNT_TO_END) {
            holder.countDownView.setText(context.getString(R.string.rush_left,
                    String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)));
        } else if (goods.getCountTag() == COUNT_ENDED) {
            holder.countDownView.setText(R.string.rush_ended);
        } else {
            holder.countDownView.setText(context.getString(R.string.rush_starts, goods.getRushRoundTag()));
        }
        // The position is read at tap time, not at bind time, so a row that has moved since
        // binding reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class RushHolder extends RecyclerView.ViewHolder {
        final ImageView picView;
        final TextView titleView;
        final TextView priceView;
        final TextView roundView;
        final TextView countDownView;

        RushHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            titleView = (TextView) itemView.findViewById(R.id.tv_goods_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            roundView = (TextView) itemView.findViewById(R.id.tv_rush_round);
            countDownView = (TextView) itemView.findViewById(R.id.tv_rush_count_down);
        }
    }
}
