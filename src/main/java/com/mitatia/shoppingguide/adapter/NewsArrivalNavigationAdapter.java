/*
 * Binds navigation entries, each with a name and an image, to fixed-height grid cells. getView
 * inflates a cell only when there is no view to recycle, forces its root to 90dp tall and full
 * width, and keeps the child views in a holder on the tag. Each call then sets the name and passes
 * the entry's image to ImageLoader for the icon. getNavigation and getItem return the same entry
 * for a position.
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
import com.mitatia.shoppingguide.model.TodayNewNavigationBean;
import com.mitatia.shoppingguide.util.common.DensityUtil;
import com.mitatia.shoppingguide.util.picload.ImageLoader;

import java.util.List;

public class NewsArrivalNavigationAdapter extends BaseAdapter {
  private Context context;
  private List<TodayNewNavigationBean> items;
  private LayoutInflater inflater = null;

  public NewsArrivalNavigationAdapter(Context context, List<TodayNewNavigationBean> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context.getApplicationContext());
  }

  /**
   * Typed accessor behind getItem; a position outside the list throws, just as List.get does.
   */
  public TodayNewNavigationBean getNavigation(int position) {
    return items.get(position);
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Object getItem(int i) {
    return getNavigation(i);
  }

  @Override public long getItemId(int i) {
    // Position doubles as the id.
    return i;
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @SuppressLint("InflateParams") @Override public View getView(int position, View view, ViewGroup viewGroup) {
    NavigationItemHolder mHolder;
    if (view == null) {
      mHolder = new NavigationItemHolder();

      view = inflater.inflate(R.layout.item_grid_news_arrival_navigation, null);
      mHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.relative_navigation);
      mHolder.iconView = (ImageView) view.findViewById(R.id.item_grid_image_navigation_icon);
      mHolder.nameView = (TextView) view.findViewById(R.id.item_grid_tv_navigation_name);

      // The cast requires the root layout's parent in the inflated XML to be a LinearLayout.
      // Resizing happens only on first inflation, because a recycled view keeps these params.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHolder.rootLayout.getLayoutParams();
      // A fixed 90dp converted to pixels for the current screen gives every cell the same height,
      // whatever the image.
      layoutParams.height = DensityUtil.dp2px(context, 90.0);
      layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
      mHolder.rootLayout.setLayoutParams(layoutParams);

      view.setTag(mHolder);
    } else {
      mHolder = (NavigationItemHolder) view.getTag();
    }
    mHolder.nameView.setText(items.get(position).getName());
    // Runs on every bind, including recycled views, so a reused cell is pointed at the current
    // entry's image rather than the one it showed before.
    ImageLoader.load(context, items.get(position).getImage(), mHolder.iconView);
    return view;
  }

  private class NavigationItemHolder {
    RelativeLayout rootLayout;
    ImageView iconView;
    TextView nameView;
  }
}
