package com.mitatia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.mitatia.shoppingguide.storage.prefs.SearchKeywordStore;
import com.mitatia.shoppingguide.ui.fragment.view.AllSearchView;
import com.mitatia.shoppingguide.util.common.KeyboardUtil;
import com.mitatia.shoppingguide.util.intent.IntentUtil;

/**
 * 全网搜: the top hot word as the field's hint; a search is kept in the history and opens the results of all shops.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        final TextView edit = view.getSearchEditText();
        view.getRightIconLayout().setOnClickListener(v -> search(new Goods_Search_Hot_New(edit.getText().toString())));
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(new Goods_Search_Hot_New(edit.getText().toString()));
            }
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getWords(SignUtil.sign(view.getHostActivity(), "search/hot"))).subscribe(words -> {
            if (!words.isEmpty()) {
                edit.setHint(words.get(0));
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

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        String name = keyword.getName() == null ? "" : keyword.getName().trim();
        if (name.isEmpty()) {
            return;
        }
        Activity activity = view.getHostActivity();
        SearchKeywordStore.addHistory(activity, keyword);
        KeyboardUtil.hideKeyboard(view.getSearchEditText(), 0);
        IntentUtil.openLink(activity, ApiClient.baseUrl(ApiClient.BASE_URL) + "h5/search_all?kw=" + SignUtil.encode(name), 40002);
    }
}
