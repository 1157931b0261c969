/*
 * Fills a pop-up grid with text-only cells, each showing the name of the PopMoreBean at its
 * position. getView inflates a cell only when there is no view to recycle, keeps its TextView in a
 * holder on the tag, and on reuse only rewrites the text.
 */
package com.mitatia.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.PopMoreBean;

import java.util.List;

public class PopMoreAdapter extends BaseAdapter {
  private Context context;
  /**
   * Held as given with no setter, so the constructor's list is the only data source and must be
   * non-null.
   */
  private List<PopMoreBean> items;

  public PopMoreAdapter(Context context, List<PopMoreBean> items) {
    this.context = context;
    this.items = items;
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
    // Position doubles as the id.
    return i;
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override @SuppressLint("InflateParams")
  public View getView(final int position, View view, ViewGroup viewGroup) {
    PopMoreItemHolder moreItemHolder;
    if (view == null) {
      moreItemHolder = new PopMoreItemHolder();
      // Passing the parent with attachToRoot false applies the XML root's layout params without
      // adding the view, since the adapter view adds it itself.
      view = LayoutInflater.from(context).inflate(R.layout.item_grid_more_pop, viewGroup, false);

      moreItemHolder.nameView = (TextView) view.findViewById(R.id.tv_pop_item_name);
      view.setTag(moreItemHolder);
    } else {
      moreItemHolder = (PopMoreItemHolder) view.getTag();
    }
    String moreItemName = items.get(position).getItemName();
    moreItemHolder.nameView.setText(moreItemName);
    return view;
  }

  private class PopMoreItemHolder {
    TextView nameView;
  }
}
