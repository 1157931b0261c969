/*
 * Shows a grid of today's categories, each with a title and an icon loaded by Glide, and
 * highlights the entry at the position given to the constructor. The constructor computes a column
 * width equal to a quarter of the screen width. getView uses it to size the icon of each newly
 * inflated cell. Nothing changes the selected position after construction, so the highlight stays
 * on one index for the adapter's lifetime.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.db.Today_Classify;
import com.mitatia.shoppingguide.util.common.DensityUtil;
import com.mitatia.shoppingguide.util.common.LogUtil;

import java.util.List;

public class TodayDeployAdapter extends BaseAdapter {
  private Context context;
  private List<Today_Classify> items;
  private LayoutInflater inflater = null;
  private int columnWidth;
  /**
   * Index of the highlighted entry; a value outside the list highlights nothing.
   */
  private int selectedPosition;

  public TodayDeployAdapter(Context context, List<Today_Classify> items, int selectedPosition) {
    this.context = context;
    this.items = items;
    this.selectedPosition = selectedPosition;
    inflater = LayoutInflater.from(context.getApplicationContext());
    // Screen width minus a zero-dp margin, divided by 4 with integer division, so a 1080- or
    // 1081-pixel-wide screen both give 270.
    columnWidth = (context.getResources()
        .getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 0.0)) / 4;
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Object getItem(int i) {
    return items.get(i);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @SuppressLint("InflateParams") @Override public View getView(int position, View view, ViewGroup viewGroup) {
    TodayDeployItemHolder mHolder;
    if (view == null) {
      mHolder = new TodayDeployItemHolder();

      view = inflater.inflate(R.layout.item_grid_deploy_index_today, null);
      mHolder.titleView = (TextView) view.findViewById(R.id.item_tv_deploy_category);
      mHolder.iconView = (ImageView) view.findViewById(R.id.item_img_deploy_category);
      LogUtil.debug("GridTodayDeployAdapter_getView--columnWidth-->" + columnWidth);

      // The cast requires the icon's parent in the XML to be a LinearLayout. Sizing runs only on
      // first inflation, because recycled views keep these params.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHolder.iconView.getLayoutParams();
      layoutParams.width = columnWidth;
      // The icon is one column wide and 45dp shorter than that, so on a 1080-pixel screen it is
      // 270 pixels wide and 270 minus the pixel value of 45dp tall.
      layoutParams.height = columnWidth - DensityUtil.dp2px(context, 45.0);
      mHolder.iconView.setLayoutParams(layoutParams);
      view.setTag(mHolder);
    } else {
      mHolder = (TodayDeployItemHolder) view.getTag();
    }
    mHolder.titleView.setText(items.get(position).getTitle());
    // Glide loads the icon on every bind. Calling into on a recycled ImageView cancels that view's
    // earlier request, so a fast scroll does not leave a stale icon.
    Glide.with(context).load(items.get(position).getIcon()).into(mHolder.iconView);
    // Both branches set the title color, so a recycled cell never keeps the highlight it had at
    // another position.
    if (position == selectedPosition) {
      mHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_main_theme));
    } else {
      mHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_refresh_load));
    }
    return view;
  }

  private class TodayDeployItemHolder {
    TextView titleView;
    ImageView iconView;
  }
}
