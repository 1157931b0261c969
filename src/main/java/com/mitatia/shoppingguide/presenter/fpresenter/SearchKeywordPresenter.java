package com.mitatia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.storage.prefs.SearchKeywordStore;
import com.mitatia.shoppingguide.util.common.KeyboardUtil;
import com.mitatia.shoppingguide.util.intent.IntentUtil;

/**
 * What both search pages do: the keyboard's search key and the right icon search what is typed; a search is kept
 * in the history and opens the shop site's results page for it.
 */
abstract class SearchKeywordPresenter {
    private final String resultsPage;
    private final int linkCode;

    SearchKeywordPresenter(String resultsPage, int linkCode) {
        this.resultsPage = resultsPage;
        this.linkCode = linkCode;
    }

    abstract Activity host();

    abstract TextView searchField();

    void bindSearch(View rightIcon) {
        rightIcon.setOnClickListener(v -> search(new Goods_Search_Hot_New(searchField().getText().toString())));
        searchField().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(new Goods_Search_Hot_New(v.getText().toString()));
            }
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
    }

    /**
     * An empty keyword searches nothing.
     */
    public void search(Goods_Search_Hot_New keyword) {
        String name = keyword.getName() == null ? "" : keyword.getName().trim();
        if (name.isEmpty()) {
            return;
        }
        SearchKeywordStore.addHistory(host(), keyword);
        onSearched();
        KeyboardUtil.hideKeyboard(searchField(), 0);
        IntentUtil.openLink(host(), ApiClient.baseUrl(ApiClient.BASE_URL) + resultsPage + "?kw=" + SignUtil.encode(name), linkCode);
    }

    void onSearched() {
    }
}
