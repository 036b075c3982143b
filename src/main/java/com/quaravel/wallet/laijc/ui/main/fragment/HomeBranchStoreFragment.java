/*
 * Drives a store home screen that shows an income header, store details and a device widget, each
 * filled through the presenter that newPresenter returns. Data requests go out through that
 * presenter, which calls back into showTodayIncome, showDevice, showDeviceError, showEmpty and the
 * other view methods. Store details arrive separately, from LiveData in an activity-scoped view
 * model. EventBus messages and lifecycle hooks (onResume, onUserVisible, onHiddenChanged) decide
 * when to reload. The pendingRefresh flag carries a pending income reload from refreshOnNewIncome
 * to onUserVisible.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean;
import com.quaravel.lanzhi.mvp.widget.ShanshanBannderView;
import com.quaravel.lib_bean.bean.TodayIncomeInfo;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.lib_bean.bean.main.AgreementInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.event.MessageEvent;
import com.quaravel.wallet.laijc.ui.bill.activity.BillActivity;
import com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel;
import com.quaravel.wallet.laijc.ui.main.contract.DevicePosterContract;
import com.quaravel.wallet.laijc.ui.main.activity.CollectMoneyActivity;
import com.quaravel.wallet.laijc.ui.main.presenter.DisplayBlockPresenter;
import com.quaravel.wallet.laijc.ui.shop.activity.MyClerkActivity;
import com.rensarix.business_common.helper.AgreementDialogHelper;
import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.lanzhi.bill.view.NewBillActivity;
import com.rensarix.lanzhi_home.widget.HomeBannerView;
import com.rensarix.zhidao_core.ZhiDaoHaoProxy;
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBranchStoreFragment extends BaseEventFragment implements DevicePosterContract.DevicePosterView {

    /**
     * Bound by ButterKnife. initViews turns off load-more, so only pull-to-refresh applies, and in
     * this class only showEmpty calls finishRefresh.
     */
    @BindView(R.id.layout_swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_banner)
    HomeBannerView mHeaderBannerView;
    /**
     * Looked up with findViewById rather than bound. showDevice and showDeviceError make it
     * visible.
     */
    private ShanshanBannderView shanshanView;

    /**
     * Passed to startScan and checked again in onActivityResult, so only results tagged with this
     * code are treated as scan results.
     */
    private int scanReqeustCode = 100;

    /**
     * Delegates to newPresenter so a subclass can supply another presenter. Every getPresenter()
     * call in this class casts to DevicePosterPresenter, so any override must return that type.
     */
    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    protected DevicePosterContract.DevicePosterPresenter newPresenter() {
        return new DisplayBlockPresenter();
    }

    /**
     * Obtained from the host activity's ViewModelProvider, so it lives as long as the activity
     * rather than this fragment.
     */
    private HomeMerchantStallViewModel viewModel;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        refreshLayout.setEnableLoadMore(false);
        shanshanView = view.findViewById(R.id.banner_shanshan_view);
        shanshanView.setOnClickListener(new ShanshanBannderView.PlayListener() {
            @Override
            public void onRetry() {
                // A retry reloads the device only when the store type is "1", "2" or "5". For any
                // other value, including null, a retry does nothing. Event 210 uses the same
                // check.
                String sjlx = UserSession.getStoreSjlx();
                if (TextUtils.equals("1", sjlx)
                        || TextUtils.equals("2", sjlx)
                        || TextUtils.equals("5", sjlx)) {
                    ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadDevice();
                }
            }

            @Override
            public void onPlay(String sb, String snType, String sj) {
                ((DevicePosterContract.DevicePosterPresenter) getPresenter()).startYell(sb, snType, sj);
            }

            @Override
            public void onPause(String sb, String snType) {
                ((DevicePosterContract.DevicePosterPresenter) getPresenter()).suspendYell(sb, snType);
            }
        });
        // setListeners observes this view model's LiveData, so it must run after this assignment
        // or it would dereference null.
        viewModel = new ViewModelProvider(getActivity()).get(HomeMerchantStallViewModel.class);
    }

    @Override
    protected void loadData() {
        // The base class loads first, then the header requests are sent.
        super.loadData();
        loadHeaderData();
    }

    /**
     * Shared by the first load and by pull-to-refresh. Income is requested with false here,
     * whereas refreshOnNewIncome passes true.
     */
    private void loadHeaderData() {
        //获取交易收益
        ((DevicePosterContract.DevicePosterPresenter) getPresenter()).requestIncome(false);
        mHeaderBannerView.refreshBlocks();
        //获取推荐信息
        ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadPoster();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Pull-to-refresh goes to onRefresh, which also reloads the device. The first load in
        // loadData does not.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        mHeaderBannerView.setOnHomeHeaderViewListener(new HomeBannerView.OnHomeHeaderViewListener() {

            @Override
            public void onReceiptDetailClick() {
                // Inflated with no parent because CustomPopWindow hosts the view.
                View contentView = LayoutInflater.from(getHostActivity()).inflate(R.layout.popwindow_home_branch, null);
                // Anchored below the banner's add button, moved left by 127 dp converted to pixels
                // and down by 22. Focusable and outside-touchable settings let a tap outside close
                // it.
                CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(getHostActivity())
                        .setView(contentView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(mHeaderBannerView.getAddButton(), -ScreenUtils.dpToPx(getHostActivity(), 127.0F), 22);
                // Each popup item dismisses the popup before navigating, so it does not stay over
                // the next screen.
                contentView.findViewById(R.id.home_popwindow_sys).setOnClickListener(v -> onSystemClick(popupWindow, v));
                contentView.findViewById(R.id.home_popwindow_skm).setOnClickListener(v -> onCollectMoneyClick(popupWindow, v));
                contentView.findViewById(R.id.home_popwindow_sypcb).setOnClickListener(v -> onCashClick(popupWindow, v));
                contentView.findViewById(R.id.home_popwindow_syy).setOnClickListener(v -> onClerkClick(popupWindow, v));
            }

            private void onSystemClick(CustomPopWindow popupWindow, View v) {
                popupWindow.dissmiss();
                // The scan is started with scanReqeustCode, and its result is expected back in
                // onActivityResult with that code.
                ScanCodeRouter.INSTANCE.startScan(getActivity(), scanReqeustCode);
            }

            private void onCollectMoneyClick(CustomPopWindow popupWindow, View v) {
                //收款码
                popupWindow.dissmiss();
                CollectMoneyActivity.start(getHostActivity());
            }

            private void onCashClick(CustomPopWindow popupWindow, View v) {
                popupWindow.dissmiss();
                RouterUtils.navigate("/home/ShanShanCashActivity");
            }

            private void onClerkClick(CustomPopWindow popupWindow, View v) {
                //员工管理
                popupWindow.dissmiss();
                MyClerkActivity.start(getActivity());
            }

            // Tapping the amount asks the presenter for tips rather than opening a screen.
            @Override
            public void onAmountClick() {
                ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadTips();
            }

            @Override
            public void onZhiZhiClick() {
            }
        });
        // Store details (NewDpxxInfo) from the activity's view model; the fragment is the lifecycle
        // owner.
        viewModel.getDpxxLiveData().observe(this, (data) -> showStoreInfo(data));
    }

    /**
     * Repeats the header requests and reloads the device. The spinner stops only when showEmpty
     * runs.
     */
    private void onRefresh(RefreshLayout layout) {
        loadHeaderData();
        ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadDevice();
    }

    //显示店铺信息
    private void showStoreInfo(NewDpxxInfo info) {
        mHeaderBannerView.setStoreInfo(info);
    }

    /**
     * Set by refreshOnNewIncome, then read and cleared in onUserVisible. It is false by default,
     * so no catch-up request runs until new income is seen.
     */
    private boolean pendingRefresh;

    /**
     * Only runs when new income has been counted. The flag is always set so that
     * onUserVisible requests income once more. If the page is visible now, income is also
     * requested right away with true.
     */
    private void refreshOnNewIncome() {
        // The income count from KvStore must be positive. A zero or negative count leaves both the
        // flag and the visible state untouched.
        if (KvStore.getIncomeNum() > 0) {
            pendingRefresh = true;
            if (getUserVisibleHint()) {
                ((DevicePosterContract.DevicePosterPresenter) getPresenter()).requestIncome(true);
            }
        }
    }

    @Override
    public void showPoster(ZhiDaoPosterInfo info) {
    }

    /**
     * The widget is shown on success and on error alike. The error state comes from setError
     * rather than from hiding the widget.
     */
    @Override
    public void showDevice(ShanShanDeviceBean info) {
        shanshanView.setVisibility(View.VISIBLE);
        shanshanView.setDataToView(info);
    }

    @Override
    public void showDeviceError() {
        shanshanView.setVisibility(View.VISIBLE);
        shanshanView.setError();
    }

    @Override
    public void showTodayIncome(TodayIncomeInfo info) {
        mHeaderBannerView.setTodayIncomeData(info);
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
    }

    /**
     * This is the view method, separate from the presenter's requestIncome. true opens
     * NewBillActivity and false opens BillActivity.
     */
    @Override
    public void requestIncome(boolean isTodayIncome) {
        if (isTodayIncome) {
            startActivity(new Intent(getContext(), NewBillActivity.class));
        } else {
            startActivity(new Intent(getContext(), BillActivity.class));
        }
    }

    @Override
    protected void setLightStatusBar() {
        // Content draws under the status bar with light text, and 0.2f is the alpha passed with
        // the font setting. Any exception from ImmersionBar is caught and ignored, so status bar
        // setup cannot stop the screen.
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Sends at most one income request per visibility change. The flag is cleared whether or
        // not it was set, so a later visibility change sends nothing unless new income arrives
        // first.
        if (pendingRefresh) {
            ((DevicePosterContract.DevicePosterPresenter) getPresenter()).requestIncome(false);
        }
        pendingRefresh = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment again refreshes the banner blocks. Hiding it triggers nothing.
        if (!hidden) {
            mHeaderBannerView.refreshBlocks();
        }
    }

    @Override
    public void onResume() {
        // Every resume checks for new income and reloads the device. Unlike onRetry and event 210,
        // this reload does not check the store type.
        super.onResume();
        refreshOnNewIncome();
        ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadDevice();
    }

    /**
     * Every MessageEvent leads to the same income check; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refreshOnNewIncome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Dispatches on the numeric code. Codes not listed fall through without effect.
        switch (message.code) {
            case 219:
            case 218:
                // Codes 218 and 219 share this branch. The widget is updated only when the payload
                // is a ShanShanDeviceBean, and any other payload is skipped.
                if (message.data != null && message.data instanceof ShanShanDeviceBean) {
                    ShanShanDeviceBean shanShanDeviceBean = (ShanShanDeviceBean) message.data;
                    shanshanView.updateDevice(shanShanDeviceBean);
                }
                break;
            case 221:
                mHeaderBannerView.refreshBlocks();
                break;
            case 222:
                ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadPoster();
                break;
            case 210:
                String sjlx = UserSession.getStoreSjlx();
                if (TextUtils.equals("1", sjlx)
                        || TextUtils.equals("2", sjlx)
                        || TextUtils.equals("5", sjlx)) {
                    ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadDevice();
                }
                break;
            case 202:
                // Precondition: the payload must be a ZhiDaoNotificationDialogBean, since it is
                // cast without a check. Its bt, nr, jhms and lj values go into a bundle sent to
                // the web page as h5_bundle_extra.
                ZhiDaoNotificationDialogBean notificationDialogBean = (ZhiDaoNotificationDialogBean) message.data;
                Bundle bundle = new Bundle();
                bundle.putString("bt", notificationDialogBean.getBt());
                bundle.putString("nr", notificationDialogBean.getNr());
                bundle.putString("jhms", notificationDialogBean.getJhms());
                bundle.putString("lj", notificationDialogBean.getLj());
                RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                        .withString("url", notificationDialogBean.getMblj())
                        .withBoolean("isPageTrasparent", true)//该页面主体颜色是否透明
                        .withBoolean("key_intent_data", false)
                        .withBoolean("isQuanYi", true)
                        .withBundle("h5_bundle_extra", bundle)
                        .navigation();
                // Navigation is triggered first, then the notification dialog entry is removed by
                // its id.
                ZhiDaoHaoProxy.Companion.removeDialog(notificationDialogBean.getId());
                break;
            case 203:
                // Precondition: the payload must be an AgreementInfo. The page is opened at its
                // tclj address with the error page enabled, then the agreement is deleted by tcid.
                AgreementInfo agreementInfo = (AgreementInfo) message.data;
                RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                        .withString("url", agreementInfo.getTclj())
                        .withBoolean("isPageTrasparent", true)//该页面主体颜色是否透明
                        .withBoolean("key_intent_data", false)
                        .withBoolean("isQuanYi", true)
                        .withBoolean("isShowErrorPage", true)
                        .navigation();
                AgreementDialogHelper.INSTANCE.deleteAgreement(agreementInfo.getTcid());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. The scanned text is read from the "code"
        // extra, so this branch expects a non-null data intent.
        if (requestCode == scanReqeustCode && resultCode == Activity.RESULT_OK) {
            ScanCodeRouter.INSTANCE.openScanResult(requireContext(), data.getStringExtra("code"));
        }
    }

    @Override
    protected int getLayoutId() {
        // The fragment inflates fragment_home_chain for its layout.
        return R.layout.fragment_home_chain;
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected boolean useDarkStatusBar() {
        return true;
    }
}
