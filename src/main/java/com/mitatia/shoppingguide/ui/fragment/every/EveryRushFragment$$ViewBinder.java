/*
 * Copies seven views out of an inflated layout into the same-named fields of an EveryRushFragment,
 * and later clears them. bind looks up each view by resource id as a required view and casts it to
 * the field's declared type. The quoted field name travels with each lookup, so a failure names
 * the field that could not be filled. unbind nulls the same seven fields, so a field added to or
 * removed from bind has to change in both places.
 */
package com.mitatia.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app956715.R;

public class EveryRushFragment$$ViewBinder<T extends EveryRushFragment>
implements ButterKnife.ViewBinder<T>
{

/**
 * source is the view the fragment hands to ButterKnife.bind in its onCreateView, so every id here
 * has to exist under that view.
 */
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
target.iv_every_rushing_banner =
finder.castView((View) finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'"), R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
target.linear_rushing_base =
finder.castView((View) finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'"), R.id.linear_rushing_base, "field 'linear_rushing_base'");
target.iv_rushing_icon =
finder.castView((View) finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'"), R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
target.tv_rushing_title =
finder.castView((View) finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'"), R.id.tv_rushing_title, "field 'tv_rushing_title'");
target.linear_to_rush_base =
finder.castView((View) finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'"), R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
target.iv_to_rush_icon =
finder.castView((View) finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'"), R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
target.tv_to_rush_title =
finder.castView((View) finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'"), R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
}

/**
 * Runs from the fragment's onDestroyView through ButterKnife.unbind.
 */
@Override public void unbind(T target) {
target.iv_every_rushing_banner = null;
target.linear_rushing_base = null;
target.iv_rushing_icon = null;
target.tv_rushing_title = null;
target.linear_to_rush_base = null;
target.iv_to_rush_icon = null;
target.tv_to_rush_title = null;
}
}
