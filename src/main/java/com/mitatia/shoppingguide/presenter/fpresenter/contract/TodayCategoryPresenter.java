package com.mitatia.shoppingguide.presenter.fpresenter.contract;

public interface TodayCategoryPresenter {
    void initAdapter();

    void initListener();

    /**
     * code 70002: the first load, 70001: a pull to refresh.
     */
    void loadData(int code);

    void setVisibleItemPosition(int position);
}
