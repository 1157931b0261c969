/*
 * Contract of the all-shops search page: load its data, keep a keyword in history, and search.
 */
package com.mitatia.shoppingguide.presenter.fpresenter.contract;

import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {
    void loadData();

    void addHistory(Goods_Search_Hot_New keyword);

    void search(Goods_Search_Hot_New keyword);
}
