/*
 * Lists related search words as clickable rows and forwards each row click to a
 * SearchWordClickListener. getView shows the word from getVal and, on every bind, attaches a new
 * click handler to the row's background layout that captures the bound position. setItems replaces
 * the list and refreshes the view, so the caller can update the suggestions in place.
 */
package com.mitatia.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.GoodsSearchWordRelativeBean;

import java.util.List;

public class SearchWordRelativeAdapter extends BaseAdapter {
  private Context context;
  private List<GoodsSearchWordRelativeBean> items;
  private LayoutInflater inflater = null;
  /**
   * Set through setOnItemClickListener and read only when a click happens, so it must be set
   * before the user taps a row, or the handler throws a NullPointerException.
   */
  private SearchWordClickListener listener;

  public SearchWordRelativeAdapter(Context context, List<GoodsSearchWordRelativeBean> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context.getApplicationContext());
  }

  public void setOnItemClickListener(SearchWordClickListener listener) {
    this.listener = listener;
  }

  public void setItems(List<GoodsSearchWordRelativeBean> items) {
    this.items = items;
    // Makes the attached view query getCount and getView again for the new list.
    notifyDataSetChanged();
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

  @SuppressLint("InflateParams") @Override public View getView(final int position, View view, ViewGroup viewGroup) {
    SearchWordItemHolder mHolder;
    if (view == null) {
      mHolder = new SearchWordItemHolder();
      // Inflated with a null parent, so the root's XML layout params are not resolved against the
      // list.
      view = inflater.inflate(R.layout.item_list_key_word_relative, null);
      mHolder.layout = (LinearLayout) view.findViewById(R.id.item_list_linear_bac);
      mHolder.textView = (TextView) view.findViewById(R.id.item_list_search_word_relative);
      view.setTag(mHolder);
    } else {
      mHolder = (SearchWordItemHolder) view.getTag();
    }
    GoodsSearchWordRelativeBean searchWordRelativeBean = items.get(position);
    mHolder.textView.setText(searchWordRelativeBean.getVal());
    // Replaced on every bind, because a recycled row would otherwise report the position of the
    // word it showed before.
    mHolder.layout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onItemClick(v, position);
      }
    });
    return view;
  }

  /**
   * 搜索词的Item点击事件
   */
  public interface SearchWordClickListener {
    /**
     * Receives the clicked row layout and the adapter position of its word, which the caller can
     * pass to getItem.
     */
    void onItemClick(View view, int position);
  }

  private class SearchWordItemHolder {
    TextView textView;
    LinearLayout layout;
  }
}
