/*
 * Binds four views of the IndexNineNineFragment layout to the fragment's fields and clears them
 * again. bind looks up each id in source through the finder and casts the view to the field's
 * type. unbind sets the same four fields back to null.
 */
package com.mitatia.shoppingguide.ui.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app956715.R;

public class IndexNineNineFragment$$ViewBinder<T extends com.mitatia.shoppingguide.ui.fragment.index.IndexNineNineFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails if the id is absent, and the description string names the field in
    // that error.
    target.tab = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'"));
    // viewCutLine is declared as a plain View, so unlike the other three fields it needs no
    // castView step.
    target.viewCutLine = ((View)finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'"));
    target.linearTab = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'"), R.id.linear_tab, "field 'linearTab'"));
    target.viewpager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'"));
  }

  @Override
  public void unbind(T target)
  {
    target.tab = null;
    target.viewCutLine = null;
    target.linearTab = null;
    target.viewpager = null;
  }
}
