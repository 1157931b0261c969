package com.mitatia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. onCreateView inflates rootView through the subclass's hook; once the subclass has
 * bound its views (onViewCreated) the set-up hooks run; the user-visible hint drives onVisible / onInvisible, and
 * onVisible runs the lazy loads, which the subclasses gate on isFragmentVisible and isPrepared.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host of the fragment attached or resumed last; static so that static helpers can reach it.
     */
    protected static Activity activity;
    protected View rootView;
    /**
     * True from the visible hint until onInvisible has returned, so onInvisible sees whether the page was shown.
     */
    protected boolean isFragmentVisible;
    /**
     * True once the views are set up.
     */
    protected boolean isPrepared;
    /**
     * True once onLazyLoad has run.
     */
    protected boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFragmentVisible = getUserVisibleHint();
        initPresenter();
        if (savedInstanceState == null) {
            onFirstCreated();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        isPrepared = true;
        onReady();
        if (isFragmentVisible) {
            onVisible();
        } else {
            onPreload();
        }
    }

    /**
     * The set-up hooks, in this order.
     */
    protected void setupViews() {
        initView();
        setupTabs();
        initViewsAndData();
        initListeners();
        setupRecyclerView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onDataReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFragmentVisible = true;
            if (isPrepared) {
                onVisible();
            }
        } else {
            if (isPrepared) {
                onInvisible();
            }
            isFragmentVisible = false;
        }
    }

    protected void onVisible() {
        lazyLoad();
        if (!loaded) {
            onLazyInit();
            onLazyLoad();
            loaded = true;
        }
    }

    protected void onInvisible() {
    }

    public void initPresenter() {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void setupTabs() {
    }

    protected void initViewsAndData() {
    }

    protected void initListeners() {
    }

    protected void setupRecyclerView() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyInit() {
    }

    protected void onLazyLoad() {
    }

    protected void onFirstCreated() {
    }

    protected void onPreload() {
    }

    protected void onReady() {
    }

    protected void onDataReady() {
    }
}
