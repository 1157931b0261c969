/*
 * Shows the personal tab: a pull-to-zoom scroll view with a logo header and a set of tappable rows
 * for trade pages, personal pages, cache clearing, sharing and two app-update variants.
 * onCreateView binds the layout views. initView sizes the header, attaches click listeners, marks
 * the fragment prepared and triggers lazyLoad, which asks the presenter to load data. Taps go
 * through onClick to presenter calls. The presenter reads and updates the views through the
 * PersonalView getters. onVisible and onInvisible send paired page-statistics start and end
 * events, and onVisible also notifies the presenter.
 */
package com.mitatia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.presenter.fpresenter.PersonalPresenter;
import com.mitatia.shoppingguide.presenter.fpresenter.ipresenter.IPersonalPresenter;
import com.mitatia.shoppingguide.ui.fragment.base.BaseFragment;
import com.mitatia.shoppingguide.ui.fragment.iview.PersonalView;
import com.mitatia.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.mitatia.shoppingguide.util.common.DensityUtil;

/**
 * 我的 - Fragment
 */

public class IndexPersonalFragment extends BaseFragment
        implements View.OnClickListener, PersonalView {
    /**
     * 下拉放大控件
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    /**
     * 图片 - logo
     */
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    /**
     * 布局 - 我的订单
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    /**
     * 布局 - 我的购物车
     */
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    /**
     * 布局 - 物流查询
     */
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    /**
     * 布局 - 售后保障
     */
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    /**
     * 布局 - 浏览记录
     */
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    /**
     * 布局 - 意见反馈
     */
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    /**
     * 布局 - 客服服务
     */
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    /**
     * 布局 - 关于我们
     */
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    /**
     * 布局 - 清除缓存
     */
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    /**
     * 文本 - 缓存大小
     */
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    /**
     * 布局 - 邀请分享
     */
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    /**
     * 布局 - 版本更新提醒
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    /**
     * 布局 - 版本更新提醒 - 背景布局
     */
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    /**
     * 文本 - 版本名称
     */
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    /**
     * 文本 - 版本名称
     */
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    /**
     * 文本 - 版本名称 - 提示
     */
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    /**
     * 布局 - 版本更新提醒 pro
     */
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    /**
     * 布局 - 版本更新提醒 pro - 背景布局
     */
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    /**
     * 文本 - 版本名称
     */
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    /**
     * 文本 - 版本名称
     */
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    /**
     * 文本 - 版本名称 - 提示
     */
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    /**
     * 布局 - 版本更新提醒 pro - 下载状态布局
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    /**
     * 文本 - App更新 - 下载状态
     */
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    /**
     * Presenter
     */
    private IPersonalPresenter presenter;

    /**
     * 获取新的Fragment （类方法）
     *
     * @param tag 标识
     * @return Fragment
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // The tag goes into the fragment's arguments under the key "tag", rather than a field,
        // because Android keeps arguments when it recreates a fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fragment 不可见
     */
    @Override
    protected void onInvisible() {
        // The base class runs first so its visibility handling happens before the flag is checked.
        super.onInvisible();
        // The page-end event is sent only when the page was visible. Its page name must match the one
        // in onVisible exactly, or the two statistics calls will not pair up.
        if (isFragmentVisible) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "我的页面");
        }

    }

    @Override
    protected void lazyLoad() {
        // Loading needs both flags. isPrepared is set only in initView, after views are bound and
        // listeners attached. If the fragment is not visible at that moment, this call loads
        // nothing.
        if (isFragmentVisible && isPrepared) {
            presenter.initData();
            isFragmentVisible = true;
        }
    }

    /**
     * 初始化视图，设置点击事件等
     */
    @Override
    protected void initView() {
        // 设置头部 LayoutParams
        ViewGroup.LayoutParams headerParams = imagePersonalTopLogo.getLayoutParams();
        // The header spans the full width, and its height is fixed at 150 dp converted to pixels
        // for the current activity.
        headerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        headerParams.height = DensityUtil.dp2px(getActivity(), 150.0);
        // The logo's own LayoutParams object is changed in place and then handed to the zoom view
        // as the header's params.
        zoomScrollViewPersonal.setHeaderLayoutParams(headerParams);
        // 设置点击事件
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // 标记可以被加载
        isPrepared = true;
        // 视图初始化完毕，开始加载数据
        lazyLoad();
    }

    /**
     * 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its PersonalView. It must exist before lazyLoad,
        // onVisible or onClick run, since each of those calls it without a null check.
        presenter = new PersonalPresenter(this);
    }

    /**
     * 获取 Activity
     *
     * @return 返回 Activity
     */
    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so callers of this view method
        // get null in that state.
        return getActivity();
    }

    /**
     * 初始化视图，并绑定 ButterKnife
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view. Binding it fills all twenty-five @Bind fields
        // before any getter or initView code reads them.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Fragment 重新可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name must equal the one in onInvisible for the statistics start and end to
        // pair. The presenter is told after the start event is recorded.
        StatService.onPageStart(getActivity().getApplicationContext(), "我的页面");
        presenter.onPageVisible();
    }

    @Override
    public TextView getCacheSizeView() {
        // This and the other getters below hand bound views to the presenter. Between
        // onDestroyView and the next onCreateView they return null.
        return tvPersonalCacheSize;
    }

    /**
     * 重载 - 扩充布局
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot inflates against the container's layout params without
        // adding the view to it.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    /**
     * 当 Fragment 视图销毁时
     */
    @Override
    public void onDestroyView() {
        // Unbinding after the base teardown nulls every bound field, so this fragment releases its
        // views.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        // This returns the view bound to R.id.linear_download_status, despite the Pro suffix on
        // the field name.
        return linearDownloadStatusPro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    /**
     * View 点击事件
     *
     * @param v 当前 View
     */
    @Override
    public void onClick(View v) {
        // Rows are identified by view id. Four trade rows pass codes 30001–30004 to openTradePage,
        // and three personal rows plus "about us" pass 20005–20008 to openPersonalPage. The
        // presenter decides what each code opens.
        switch (v.getId()) {
            // 我的订单
            case R.id.linear_to_myorder:
                // For example, tapping the order row reaches this case and calls openTradePage
                // with 30002. The cart row, a separate case, passes 30001.
                presenter.openTradePage(30002);
                break;
            // 我的购物车
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            // 物流查询
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            // 售后保障
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;
            // 浏览足迹
            case R.id.linear_personal_foot:
                presenter.openPersonalPage(20005);
                break;
            // 意见反馈
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20006);
                break;
            // 客户服务
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20007);
                break;
            // 清除缓存
            case R.id.linear_personal_clear_cache:
                // Clearing the cache is left entirely to the presenter. It can refresh the size
                // text through getCacheSizeView.
                presenter.clearCache();
                break;
            // 分享给好友
            case R.id.linear_personal_share:
                presenter.share();
                break;
            // 布局 - App版本更新 - old
            case R.id.linear_personal_update_old:
                // The Old and Pro update rows call separate presenter checks. Each check uses its
                // own group of views, reached through the matching getters.
                presenter.checkUpdateOld();
                break;
            // 布局 - App版本更新 - pro
            case R.id.linear_personal_update_pro:
                presenter.checkUpdatePro();
                break;
            // 关于我们
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20008);
                break;
            // Any id without a case here, including views that never got this listener, is
            // ignored.
            default:
                break;
        }
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        // Text view that displays the app-update download status. Its field is bound under the
        // same underscore id.
        return tv_personal_app_update_download_status;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public ImageView getTopLogoView() {
        // Returns the header logo image, the same view whose layout params initView applied to the
        // zoom header.
        return imagePersonalTopLogo;
    }

    /**
     * 按键是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key code except KEYCODE_BACK. Only keyCode decides the result,
        // and the event itself is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
