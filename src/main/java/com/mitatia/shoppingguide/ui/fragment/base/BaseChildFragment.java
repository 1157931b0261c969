package com.mitatia.shoppingguide.ui.fragment.base;

/**
 * A page of a parent fragment's pager (BaseChildFragmentAdapter): it sets up its list in setupRecyclerView, and the
 * parent may rebuild it through initViewsAndData.
 */
public abstract class BaseChildFragment extends BaseFragment {
    @Override
    protected void setupViews() {
        setupRecyclerView();
    }

    @Override
    public void initViewsAndData() {
    }
}
