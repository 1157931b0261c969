/*
 * Contract of the today's-new page: adapter set-up first, then loads and float counting.
 */
package com.mitatia.shoppingguide.presenter.fpresenter.contract;

public interface TodayNewsArrivalPresenter {
    void initAdapter();

    void loadData();

    void setVisibleItemPosition(int position);
}
