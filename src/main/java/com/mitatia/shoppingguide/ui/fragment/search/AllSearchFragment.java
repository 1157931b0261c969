/*
 * A search screen fragment that hands loading and searching to an AllSearchPresenter and offers
 * changed clipboard text as a search keyword. Views are bound in onCreateView and released in
 * onDestroyView. initListeners wires the back button, marks the fragment prepared and calls
 * lazyLoad, which asks the presenter for data once the fragment is both visible and prepared. The
 * presenter reaches the views back through the AllSearchView getters. The clipboard check runs
 * from onResume and from onVisible, and hasStarted decides whether onVisible may run it.
 */
package com.mitatia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mitatia.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.mitatia.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.mitatia.shoppingguide.storage.prefs.SearchKeywordStore;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.fragment.view.AllSearchView;
import com.mitatia.shoppingguide.ui.widget.CleanableEditText;
import com.mitatia.shoppingguide.ui.widget.dialog.TwoButtonDialog.TwoButtonDialogBuilder;
import com.mitatia.shoppingguide.util.common.ClipboardReader;
import com.mitatia.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,  AllSearchView {

    /**
     * Used as the page name passed to StatAgent.onPageStart.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    private AllSearchPresenter presenter;
    /**
     * True from onResume until the next onInvisible. onVisible re-checks the clipboard only while
     * it is true, so onVisible never runs the check before onResume has done its own.
     */
    private boolean hasStarted = false;

    /**
     * Stores tag in the arguments Bundle under the key category_tag, which setArguments keeps
     * across fragment recreation.
     */
    public static AllSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back with different, non-empty clipboard text brings up
        // the dialog.
        syncClipboardKeyword();

        hasStarted = true;

        // Paired with StatAgent.onPageEnd in onInvisible, which ends the page only while the
        // fragment is resumed.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    // Offers a search for clipboard text that differs from the last text offered.
    private void syncClipboardKeyword() {
        String oldStringKeyword = SearchKeywordStore.getClipboardKeyword(activity.getApplicationContext());
        String readStringKeyword = ClipboardReader.readText(activity);
        // Only a change counts. If the clipboard still holds the text saved last time, nothing
        // happens, even if that earlier dialog was cancelled.
        if (!oldStringKeyword.equals(readStringKeyword)) {
            if (readStringKeyword != null && !readStringKeyword.equals("")) {
                showClipboardKeywordDialog(readStringKeyword);
                // The text is saved as soon as the dialog is shown, before the user answers, so
                // the same clipboard text is offered only once. A null or empty clipboard neither
                // shows a dialog nor overwrites the saved value.
                SearchKeywordStore.saveClipboardKeyword(activity.getApplicationContext(), readStringKeyword);
            }
        }
    }

    private void showClipboardKeywordDialog(final String keyword) {
        // With no activity, no dialog is built.
        if (activity != null) {
            String str = "是否要搜索「" + keyword + "」？";
            SpannableString ss = new SpannableString(str);
            // The part before the keyword is 6 characters and the part after it is 2, so the span
            // from 6 to length minus 2 colors exactly the keyword. For example, keyword abc gives
            // an 11-character message, and the span covers indexes 6 through 8, the three letters.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E8453C")), 6, str.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TwoButtonDialogBuilder twoButtonDialogBuilder = new TwoButtonDialogBuilder(activity);
            twoButtonDialogBuilder.setMessage(ss);
            twoButtonDialogBuilder.setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The positive button builds the same act 1 record that setKeyword builds and
                    // passes it only to presenter.addHistory. It does not put the keyword into the
                    // views or call presenter.search.
                    Goods_Search_Hot_New goodsSearchHot = new Goods_Search_Hot_New();
                    goodsSearchHot.setAct(1);
                    goodsSearchHot.setName(keyword);
                    goodsSearchHot.setDescribe(keyword);
                    if (presenter != null) {
                        //增加最近一次建议搜索的关键字到历史记录表中
                        presenter.addHistory(goodsSearchHot);
                    }
                }
            });
            twoButtonDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            twoButtonDialogBuilder.create().show();
        }
    }

    @Override
    protected void lazyLoad() {

        // Both flags are required. isPrepared is set only in initListeners after the back button
        // is wired, and isFragmentVisible comes from the base class. There is no loaded flag here,
        // so every call with both flags true loads again.
        if (isFragmentVisible && isPrepared) {
            presenter.loadData();
        }

    }

    @Override
    protected void initListeners() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the activity finishes. The null check covers a
                // click that arrives after the views are unbound.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Set before the lazyLoad call below, so loading can start right away when the fragment is
        // already visible.
        isPrepared = true;

        lazyLoad();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only when resumed, matching the onPageStart in onResume.
        // hasStarted is cleared either way.
        if (isResumed()) {
            StatAgent.onPageEnd();
        }
        hasStarted = false;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its AllSearchView and works through the getters
        // above.
        presenter = new AllSearchPresenterImpl(this);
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
            // Puts the cursor after the last character, for example at index 5 for a five-letter
            // keyword. By this point both the edit text and the header text view show the keyword.
            edtSearchKeyword.setSelection(keyword.length());
            // The search record has act 1 and the keyword as both name and describe. The views
            // must be bound here, because neither is null-checked in this method.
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
        // Binds the annotated fields to the view returned by the base class's onCreateView.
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
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding after super clears every bound field, which is why getKeyword and the
        // back-button handler check edtSearchKeyword for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Skipped until onResume has set hasStarted, and skipped again after onInvisible clears
        // it.
        if (hasStarted) {
            syncClipboardKeyword();
        }

    }

}
