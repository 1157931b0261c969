/*
 * Fills the list fragment's recyclerGoodsList field with the required view whose id is
 * swipe_target, cast to RecyclerView, and sets it back to null on unbind.
 */
package com.mitatia.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app956715.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120>
implements ButterKnife.ViewBinder<T>
{

@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
target.recyclerGoodsList =
finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
}

@Override public void unbind(T target) {
target.recyclerGoodsList = null;
}
}
