/*
 * A search screen fragment whose keyword header, relative-word list and hot, category and history
 * tag sections are driven by a DtkSearchPresenter through the DtkSearchView getters. Views are
 * bound in onCreateView and released in onDestroyView. initListeners wires the back button, marks
 * the fragment prepared and calls lazyLoad, which loads data and history the first time the
 * fragment is both visible and prepared. Each onVisible call asks the presenter to refresh, and
 * setKeyword fills the header and starts a search.
 */
package com.mitatia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mitatia.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.fragment.view.DtkSearchView;
import com.mitatia.shoppingguide.ui.widget.CleanableEditText;
import com.mitatia.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,  DtkSearchView {

    /**
     * Used as the page name passed to StatAgent.onPageStart.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;//搜索联想词关键字展示布局
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;//搜索联想词列表
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    private DtkSearchPresenter presenter;
    /**
     * Set once lazyLoad has requested data and history. Nothing in this class resets it, so that
     * first load happens once per fragment instance.
     */
    private boolean hasLoaded = false;

    /**
     * As in AllSearchFragment, the tag goes into the arguments Bundle under category_tag.
     */
    public static DtkSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        DtkSearchFragment dtkSearchFragment = new DtkSearchFragment();
        dtkSearchFragment.setArguments(args);
        return dtkSearchFragment;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike AllSearchFragment, resuming does not read the clipboard. It only starts the
        // statistics page.
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void lazyLoad() {

        // Waits for both the base-class visibility flag and isPrepared from initListeners.
        // loadData is requested before loadHistory.
        if (isFragmentVisible && isPrepared) {
            if (!hasLoaded) {
                presenter.loadData();
                presenter.loadHistory();
                hasLoaded = true;
            }
        }

    }

    @Override
    protected void initListeners() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Set before the lazyLoad call below, so the first load can happen right away when the
        // fragment is already visible.
        isPrepared = true;

        lazyLoad();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only while resumed, matching onPageStart in onResume.
        if (isResumed()) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated fragment_search_dtk layout in the inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its DtkSearchView.
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    public void onRefresh() {

    }

    public String getKeyword() {
        // Returns the trimmed text of the edit box, or an empty string once the views have been
        // unbound.
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    public void setKeyword(String keyword) {
        // A null or empty keyword does nothing.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goodsSearchHot = new Goods_Search_Hot_New();
            goodsSearchHot.setAct(1);
            goodsSearchHot.setName(keyword);
            goodsSearchHot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor at the end, for example at index 4 for a four-character keyword,
            // after both the edit text and the header text view show the keyword. The search
            // record has act 1 and the keyword as name and describe. The views must be bound here,
            // because they are used without null checks.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goodsSearchHot);
        }
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view the base class returns. The binder throws if any bound id
        // is missing from that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Intent getHostIntent() {
        // Gives the presenter the intent of the host activity, read through the inherited activity
        // field.
        return activity.getIntent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding after super nulls every bound field. From here on the view getters return null
        // and getKeyword returns an empty string.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Runs on every onVisible call, not only the first, unlike the one-time load in lazyLoad.
        presenter.refresh();

    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        // Returns the relative-word layout as bound, or null after onDestroyView.
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    /**
     * Each tag-section getter returns its TagFlowLayout as bound, or null after unbinding.
     */
    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        // Returns the clear-history container as bound, or null after unbinding.
        return linearClearHistory;
    }
}
