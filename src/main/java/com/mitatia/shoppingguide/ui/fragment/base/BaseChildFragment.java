package com.mitatia.shoppingguide.ui.fragment.base;

/**
 * A page of a parent fragment's pager (BaseChildFragmentAdapter); the parent may rebuild it through initViewsAndData.
 */
public abstract class BaseChildFragment extends BaseFragment {
    @Override
    public void initViewsAndData() {
    }
}
