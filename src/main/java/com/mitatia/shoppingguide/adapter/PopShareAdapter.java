/*
 * Fills a share pop-up grid in which each cell shows a PopShareBean's name and icon. A cell is
 * inflated against its parent without attaching only when there is no view to recycle, and its
 * icon and label are kept in a holder on the view tag. Every bind sets both, so a recycled cell
 * shows the current item.
 */
package com.mitatia.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.PopShareBean;

import java.util.List;

public class PopShareAdapter extends BaseAdapter {
  private Context context;
  /**
   * Held as given with no setter; it must be non-null because getCount reads it directly.
   */
  private List<PopShareBean> items;

  public PopShareAdapter(Context context, List<PopShareBean> items) {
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
  public View getView(int position, View view, ViewGroup viewGroup) {
    PopShareItemHolder shareItemHolder;
    if (view == null) {
      shareItemHolder = new PopShareItemHolder();
      // Inflating against the parent without attaching lets the XML root's layout params apply.
      view = LayoutInflater.from(context).inflate(R.layout.item_grid_share_pop, viewGroup, false);

      shareItemHolder.iconView = (ImageView) view.findViewById(R.id.image_pop_share_icon);
      shareItemHolder.nameView = (TextView) view.findViewById(R.id.tv_pop_share_txt);
      view.setTag(shareItemHolder);
    } else {
      shareItemHolder = (PopShareItemHolder) view.getTag();
    }
    String shareName = items.get(position).getItemName();
    shareItemHolder.nameView.setText(shareName);
    // getItemIcon is used as a drawable resource id and set as the background rather than the
    // image source, so it is stretched to the view's bounds instead of following the ImageView's
    // scale type.
    shareItemHolder.iconView.setBackgroundResource(items.get(position).getItemIcon());
    return view;
  }

  private class PopShareItemHolder {
    ImageView iconView;
    TextView nameView;
  }
}
