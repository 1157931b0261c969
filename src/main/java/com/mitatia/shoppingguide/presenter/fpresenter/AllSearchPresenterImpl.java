/*
 * Drives the all-shop search screen through the shared SearchKeywordPresenter, which gets the host
 * activity and the search field from this view. loadData wires the search button and fetches the
 * hot words, keeping only the first one as the field's hint; a failed fetch only prints its stack
 * trace. addHistory puts the chosen keyword into the field before searching it.
 */
package com.mitatia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.widget.TextView;

import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.mitatia.shoppingguide.ui.fragment.view.AllSearchView;

/**
 * 全网搜: the top hot word as the field's hint; a search opens the results of all shops.
 */
public class AllSearchPresenterImpl extends SearchKeywordPresenter implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        super("h5/search_all", 40002);
        this.view = view;
    }

    @Override
    Activity host() {
        return view.getHostActivity();
    }

    @Override
    TextView searchField() {
        return view.getSearchEditText();
    }

    @Override
    public void loadData() {
        bindSearch(view.getRightIconLayout());
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getWords(SignUtil.sign(view.getHostActivity(), "search/hot"))).subscribe(words -> {
            // An empty word list leaves the hint as it was.
            if (!words.isEmpty()) {
                view.getSearchEditText().setHint(words.get(0));
            }
        }, Throwable::printStackTrace);
    }

    /**
     * The offered keyword goes into the field, the history, and is searched.
     */
    @Override
    public void addHistory(Goods_Search_Hot_New keyword) {
        view.getSearchEditText().setText(keyword.getName());
        search(keyword);
    }
}
