/*
 * Shows the home screen's today tab: a paged set of categories with a tab strip, a pop-up category
 * grid, a search entry, a floating button group, a floating ad view and an effects web view. The
 * fragment inflates its layout and keeps several of its views in static fields, binds the rest
 * through ButterKnife, and then in initView builds the tab indicator and asks IndexTodayPresenter
 * to set up titles, data, pages and the float view. The pop-up views, view pager and presenter are
 * static, so refreshData, reloadAll, restorePushedPage and handleKeyDown act on whichever instance
 * last ran inflateViews and initPresenter. popState (0 hidden, 1 shown) decides whether the
 * category button opens or closes the grid.
 */
package com.mitatia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.cache.prefs.TodayCidStore;
import com.mitatia.shoppingguide.model.db.Today_Classify;
import com.mitatia.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;
import com.mitatia.shoppingguide.ui.fragment.view.IndexTodayView;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.widget.DragFloatView;
import com.mitatia.shoppingguide.ui.widget.HackyViewPager;
import com.mitatia.shoppingguide.ui.widget.MyGridView;
import com.mitatia.shoppingguide.ui.widget.XWebView;
import com.mitatia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mitatia.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * 今日新闻
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTodayView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;//搜索框
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;//超级分类按钮
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//加载失败
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;//首页特效动态数据展示网页
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;//特效背景图

    /**
     * Callback that the fragment notifies with true in onVisible and false in onInvisible, when
     * one is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * Static so that the static helpers can switch pages. It is assigned in inflateViews and is
     * null before that.
     */
    public static HackyViewPager viewPager;
    /**
     * Set when restorePushedPage runs its restore and cleared again in onDestroyView.
     */
    public static boolean isPopVisible = false;
    //超级分类相关UI-start
    private static LinearLayout layoutTodayPop;//超级分类列表
    private static ImageView imgTodayDeploy;//"超级分类"+按钮
    private static MyGridView gridTodayDeployPop;//超级分类列表
    private static Animation animRotateDeploy;//分类按钮加号图标旋转动画
    private static Animation animPop;//"超级分类"按钮接口划出/收起动画
    private static Animation animPopLayoutDismiss;//分类列表收起动画
    private static TextView textTodayChoseType;
    private static View viewPopClose;
    /**
     * Holds 0 while the category grid is hidden and 1 while it is shown. togglePop writes it, and
     * the category button's click handler reads it to choose between opening and closing.
     */
    private static int popState;//超级分类动画状态
    //超级分类相关UI-end

    private static IndexTodayPresenter presenter;

    private static LinearLayout linearTitleTodayNew;
    private static View viewCutLine;

    private CustomTabLayout customTabLayout;
    private VisibilityListener visibilityListener;


    public static View getViewCutLine() {
        return viewCutLine;
    }

    //悬浮按钮组-start
    private static RelativeLayout relativeFloatBtn;
    /**
     * These float-button views come from inflateViews and are exposed through public static
     * getters, so callers can update the current and total counters and the back-to-top button
     * without holding the fragment.
     */
    private static LinearLayout linearFloatBtnNum;
    private static TextView textFloatNumCurrent;
    private static TextView textFloatNumTotal;
    private static LinearLayout linearFloatBtnToTop;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTextFloatNumCurrent() {
        return textFloatNumCurrent;
    }

    public static TextView getTextFloatNumTotal() {
        return textFloatNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }
    //悬浮按钮组-end

    public static void refreshData() {
        // presenter is static and stays null until initPresenter runs, so this helper and
        // reloadAll rely on a fragment having been initialised first.
        presenter.refreshData();
    }

    /**
     * Repeats the presenter calls that initView makes for titles, data and pages, but not
     * initFloatView.
     */
    public static void reloadAll() {
        presenter.initTitle();
        presenter.refreshData();
        presenter.refreshData();
        presenter.initPages();
    }

    //恢复从推送页面进入后显示的cid分类
    public static void restorePushedPage() {
        // Runs only when the pop-up views exist and IndexActivity has flagged entry from a push.
        // isFromPush is cleared further down, so later calls do nothing until the flag is set
        // again.
        isPopVisible = layoutTodayPop != null && IndexActivity.isFromPush;
        if (isPopVisible) {
            togglePop(false);
            //分类列表-start
            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 is kept when the list is empty or when no entry matches the saved cid.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                //保存的分类cid
                String cid = TodayCidStore.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    Today_Classify todayClassify = todayClassifyList.get(i);
                    // Cids are compared as strings. Entry i maps to pager page i + 1, so a match
                    // at index 2 selects page 3. If several entries share the cid, the last match
                    // wins.
                    if (("" + todayClassify.getCid()).equals(cid)) {
                        currentPage = i + 1;
                    }
                }
            }
            //分类列表-end
            LogUtil.log("push-currentPage-->" + currentPage);
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop-up grid and scrolls the pager to currentIndex. The grid click passes the
     * tapped position here unchanged.
     */
    private void selectPage(int currentIndex) {
        togglePop(false);
        viewPager.setCurrentItem(currentIndex, true);
    }

    /**
     * Returns false only when back is pressed while the category list is hidden, leaving that
     * press to the host. Back while the list is shown closes the list and is consumed. Any other
     * key code also returns true.
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePop(false);
            } else {
                isConsumed = false;
            }
        }
        return isConsumed;
    }

    /**
     * Runs each time the grid opens: the presenter refills the grid and a fresh listener replaces
     * the previous one. A tap selects that page and hides the float button group.
     */
    private void initGridListener() {
        presenter.initPopGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records a stat event, closes the grid, and then lets the presenter open search.
     */
    private void onSearchClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        presenter.toSearch();
    }

    /**
     * The channel name travels in the arguments Bundle under the key tag.
     */
    public static IndexTodayNewsFragment newInstance(String channelName) {
        Bundle args = new Bundle();
        args.putString("tag", channelName);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening plays the 0 to 180 rotation, shows the list and its label, sets popState to 1 and
     * hides the float buttons. Closing does work only while the list is showing. The dismiss
     * animation's listener hides the label when the animation starts and the list when it ends, so
     * the list stays on screen while it animates out.
     */
    private static void togglePop(final boolean isShow) {
        if (isShow) {
            // animRotateDeploy must already be loaded before this reset. The category button
            // handler loads it just before calling togglePop(true).
            animRotateDeploy.reset();
            animRotateDeploy = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            //点击“超级分类”按钮弹窗前&后+号转成x动画
            imgTodayDeploy.startAnimation(animRotateDeploy);
            layoutTodayPop.setVisibility(View.VISIBLE);
            animPop = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            layoutTodayPop.startAnimation(animPop);
            textTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                // This branch is reached only after the list has been shown, and by then
                // animRotateDeploy has been loaded.
                animRotateDeploy.reset();
                animRotateDeploy = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);//反播分类按钮旋转动画
                imgTodayDeploy.startAnimation(animRotateDeploy);
                animPop = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                layoutTodayPop.startAnimation(animPop);
                animPopLayoutDismiss = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                animPop.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        textTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState drops to 0 as soon as the dismiss starts, not when its animation ends.
                popState = 0;
            }
        }
    }

    //分类-end
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void onDataReady() {
    }

    /**
     * Reads both the ButterKnife fields and the static views from inflateViews, so both must be
     * set before this runs. It builds the tab indicator into the bound tab frame, starts the
     * presenter's loading and wires the click handlers.
     */
    @Override
    protected void initView() {
        //inflate tab indicator
        View indicator = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(indicator);
        // The inflated indicator must contain custom_smart_text_tab. The CustomTabLayout found
        // here is what getCustomTabLayout returns.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        //分类-start
        presenter.initTitle();
        presenter.refreshData();
        presenter.initPages();
        presenter.initFloatView();
        linearTitleTodayRec.setOnClickListener(this);//搜索
        // Resets the pop-up state so that the first tap on the category button opens the grid.
        popState = 0;
        //点击全屏隐藏POP-start
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        // A tap on the full-screen close view or on the list layout itself closes the grid.
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        //点击全屏隐藏POP-end
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading the rotation here guarantees that animRotateDeploy is non-null before
                // togglePop resets it.
                animRotateDeploy = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);//展开分类按钮旋转动画
                imgTodayDeploy.setAnimation(animRotateDeploy);
                if (popState == 0) {
                    initGridListener();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        //分类-end
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The transparent background lets the effects background layout show behind the page. The
        // chrome client keeps a reference to this fragment.
        web_wg_index_effects.setWebChromeClient(new IndexTodayNewsWebChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Creates the shared static presenter, which every static helper and initView go through.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView must produce the root view before ButterKnife.bind can look up the
        // annotated views in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定butternife
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    //用户可见，每次可见均执行
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public TextView getTvTitleTodayHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Besides rootView, the pager, pop-up, float-button and title views are stored in static
        // fields. Each new inflate therefore replaces the views that the static helpers act on.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        //分类-start
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        textTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        //分类-end
        //悬浮按钮-start
        textFloatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        textFloatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        //悬浮按钮-end
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getImageTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑butternife
        ButterKnife.unbind(this);
        // restorePushedPage reads the cid from this same store, so the saved value is overwritten
        // with "-1" as the view is torn down.
        TodayCidStore.saveCid(activity.getApplicationContext(), "-1");
        isPopVisible = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public MyGridView getGridTodayDeployPop() {
        return gridTodayDeployPop;
    }


    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search entry is routed here. Any other id falls through with no action.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatViewBase() {
        return dragFloatViewBase;
    }
}
