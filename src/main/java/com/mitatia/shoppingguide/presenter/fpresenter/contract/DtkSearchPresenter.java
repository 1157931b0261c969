/*
 * Contract of the coupon search page: load its data and history, refresh it, and search a keyword.
 */
package com.mitatia.shoppingguide.presenter.fpresenter.contract;

import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void loadData();

    void loadHistory();

    void refresh();

    void search(Goods_Search_Hot_New keyword);
}
