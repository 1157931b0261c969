/*
 * Turns a list of goods-source filter entries into grid cells, reusing each cell's child views
 * through a holder kept on the view tag. getView reads the entry at the position, shows its
 * Chinese name, and switches the cell between a selected and a normal style according to
 * getSrc_value. setItems swaps in a new list and calls notifyDataSetChanged so the attached view
 * rebinds every cell from it.
 */
package com.mitatia.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.db.Filter_Goods_Source;

import java.util.List;

/**
 * 描述：选中来源
 */

public class FilterGoodsSourceAdapter extends BaseAdapter {
  private Context context;
  /**
   * Backing list that getCount, getItem and getView all read directly, so it must be non-null
   * before the adapter is attached to a view.
   */
  private List<Filter_Goods_Source> items;
  private LayoutInflater inflater = null;

  public FilterGoodsSourceAdapter(Context context, List<Filter_Goods_Source> items) {
    this.context = context;
    this.items = items;
    // The inflater comes from the application context, while colors in getView are read through
    // the context passed in.
    inflater = LayoutInflater.from(context.getApplicationContext());
  }

  public void setItems(List<Filter_Goods_Source> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position doubles as the id, so after setItems an entry that moved gets a different id.
    return i;
  }

  @Override
  public int getItemViewType(int position) {
    // Defers to BaseAdapter, which reports a single view type, so every recycled view carries the
    // same holder.
    return super.getItemViewType(position);
  }

  @SuppressLint("InflateParams") @Override public View getView(final int position, View view, ViewGroup viewGroup) {
    FilterItemHolder mHolder;
    // With no view to recycle, inflate the cell, look up its children once and keep them in a
    // holder on the tag; otherwise reuse that holder.
    if (view == null) {
      mHolder = new FilterItemHolder();

      // Inflated with a null parent, so the root's XML layout params are not resolved against the
      // grid; the annotation on getView silences the lint warning for this.
      view = inflater.inflate(R.layout.item_grid_search_filter, null);
      mHolder.nameView = (TextView) view.findViewById(R.id.tv_item_grid_filter);
      mHolder.closeIcon = (ImageView) view.findViewById(R.id.img_item_grid_filter_close);
      mHolder.backgroundLayout = (RelativeLayout) view.findViewById(R.id.relative_item_gird_filter_bac);
      mHolder.baseLayout = (LinearLayout) view.findViewById(R.id.linear_item_base);
      view.setTag(mHolder);
    } else {
      mHolder = (FilterItemHolder) view.getTag();
    }

    Filter_Goods_Source filter_Goods_Source = items.get(position);
    mHolder.nameView.setText(filter_Goods_Source.getSrc_name_ch());
    //选择 样式
    if (filter_Goods_Source.getSrc_value() == 1) {
      mHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_enabled));
      mHolder.backgroundLayout.setBackgroundResource(R.drawable.shape_search_filter_item_bac_selected);
      mHolder.closeIcon.setVisibility(View.VISIBLE);
    } else {
      mHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_big_title));
      mHolder.backgroundLayout.setBackgroundResource(R.drawable.shape_search_filter_item_bac_normal);
      mHolder.closeIcon.setVisibility(View.GONE);
    }
    return view;
  }

  private class FilterItemHolder {
    TextView nameView;
    ImageView closeIcon;
    RelativeLayout backgroundLayout;
    LinearLayout baseLayout;
  }
}
