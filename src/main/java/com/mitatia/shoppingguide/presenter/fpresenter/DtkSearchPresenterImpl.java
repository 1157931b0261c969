/*
 * Drives the coupon search screen on top of SearchKeywordPresenter. loadData wires the search
 * button, the typing watcher and the clear-history button, then fetches the hot words and
 * categories. Hot words, categories and stored history all pass through showTags, which rebuilds a
 * tag layout and hides its group when the list is empty. Typing asks the server for related words,
 * which are shown only if the field still holds the same text. After a search, onSearched reloads
 * the history and hides the related words.
 */
package com.mitatia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.SearchWordRelativeAdapter;
import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.mitatia.shoppingguide.storage.prefs.SearchKeywordStore;
import com.mitatia.shoppingguide.ui.fragment.view.DtkSearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜优惠: hot words, categories and history as tags, related words while typing.
 */
public class DtkSearchPresenterImpl extends SearchKeywordPresenter implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        super("h5/search", 40001);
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
        final Activity activity = view.getHostActivity();
        bindSearch(view.getRightIconLayout());
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a field of spaces counts as empty and hides the related words.
                showRelativeWords(s.toString().trim());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(v -> {
            // The store is cleared first, so the reload finds no history and hides the history
            // group.
            SearchKeywordStore.clearHistory(activity);
            loadHistory();
        });
        // One service makes both requests; ApiClient.create reuses it while the base URL stays the
        // same.
        ApiClient.ShopService api = ApiClient.create(ApiClient.BASE_URL);
        // The two requests run on their own: either can fail without touching the other, and a
        // failure only prints.
        ApiClient.data(api.getWords(SignUtil.sign(activity, "search/hot")))
                .subscribe(words -> showTags(view.getHotListLayout(), view.getHotTagLayout(), words), Throwable::printStackTrace);
        ApiClient.data(api.getWords(SignUtil.sign(activity, "search/category")))
                .subscribe(words -> showTags(view.getCategoryListLayout(), view.getCategoryTagLayout(), words), Throwable::printStackTrace);
    }

    @Override
    public void loadHistory() {
        List<String> names = new ArrayList<>();
        // The stored history is read afresh on every call, so a refresh or a search shows the
        // latest keywords.
        for (Goods_Search_Hot_New keyword : SearchKeywordStore.getHistory(view.getHostActivity())) {
            names.add(keyword.getName());
        }
        showTags(view.getHistoryListLayout(), view.getHistoryTagLayout(), names);
    }

    @Override
    public void refresh() {
        loadHistory();
    }

    @Override
    void onSearched() {
        loadHistory();
        view.getRelativeWordLayout().setVisibility(View.GONE);
    }

    /**
     * The words in the tag layout, each searching itself when tapped; the group shows only with words in it.
     */
    private void showTags(LinearLayout group, TagFlowLayout tags, List<String> words) {
        // Old tags are removed first, so a second call replaces the tags instead of adding to
        // them.
        tags.removeAllViews();
        // 8dp in pixels: on a density-3 screen this gives 24 px at the sides and 12 px at the top
        // and bottom.
        int padding = (int) (8 * view.getHostActivity().getResources().getDisplayMetrics().density);
        for (final String word : words) {
            TextView tag = new TextView(view.getHostActivity());
            tag.setText(word);
            tag.setPadding(padding, padding / 2, padding, padding / 2);
            tag.setBackgroundResource(R.drawable.shape_search_filter_item_bac_normal);
            // A tap wraps the word as a typed keyword, with act 1, and searches it.
            tag.setOnClickListener(v -> search(new Goods_Search_Hot_New(word)));
            tags.addView(tag);
        }
        group.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The words that begin with what is typed, unless the field has changed since it was asked.
     */
    private void showRelativeWords(final String prefix) {
        final Activity activity = view.getHostActivity();
        // An empty prefix sends no request and hides the list at once.
        if (prefix.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getRelativeWords(SignUtil.sign(activity, "search/relative", "kw", prefix)))
                .subscribe(words -> {
                    // Answers can arrive late. If the user types "ab" and then "abc", the answer
                    // for "ab" is dropped because the field now reads "abc".
                    if (!prefix.equals(view.getSearchEditText().getText().toString().trim())) {
                        return;
                    }
                    SearchWordRelativeAdapter adapter = new SearchWordRelativeAdapter(activity, words);
                    // A new adapter is built for each answer, so the tapped position indexes this
                    // answer's word list.
                    adapter.setOnItemClickListener((itemView, position) -> search(new Goods_Search_Hot_New(words.get(position).getVal())));
                    view.getRelativeWordList().setAdapter(adapter);
                    view.getRelativeWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                }, Throwable::printStackTrace);
    }
}
