/*
 * Drives a home screen made of a header banner, an auto-scrolling poster banner and a device
 * banner, all filled through the DevicePosterView callbacks of a DisplayBlockPresenter.
 * loadAllData asks the presenter for income, poster and device data and refreshes the header
 * blocks; it runs on the first load and on every pull-to-refresh. Store details come separately,
 * from an activity-scoped view model that initViews must create before setListeners observes it.
 * The isUpdateIncome flag carries a pending income refresh from onResume or a MessageEvent to the
 * next onUserVisible, and EventBus codes trigger header, device or web-page actions.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean;
import com.quaravel.lanzhi.mvp.widget.PosterBannerView;
import com.quaravel.lanzhi.mvp.widget.ShanshanBannderView;
import com.quaravel.lib_bean.bean.TodayIncomeInfo;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.lib_bean.bean.main.AgreementInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.event.MessageEvent;
import com.quaravel.wallet.laijc.ui.bill.activity.BillActivity;
import com.quaravel.wallet.laijc.ui.main.contract.DevicePosterContract;
import com.quaravel.wallet.laijc.ui.main.presenter.DisplayBlockPresenter;
import com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel;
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

public class HomeChainStoreFragment extends BaseEventFragment implements DevicePosterContract.DevicePosterView {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_chain;
    }

    @BindView(R.id.layout_swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_banner)
    HomeBannerView mHeaderBannerView;
    private ShanshanBannderView shanshanBannerView;
    private PosterBannerView posterBannerView;
    private HomeMerchantStallViewModel viewModel;
    /**
     * Set by refreshWhenVisible when a positive income count is stored; onUserVisible reads it to
     * request income once more and then clears it.
     */
    private boolean isUpdateIncome;
    /**
     * Request code handed to the scanner and matched again in onActivityResult; results for any
     * other request code are ignored there.
     */
    private int REQUEST_CODE_FOR_SECURITY_QRCODE = 100;

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected boolean useDarkStatusBar() {
        return true;
    }

    /**
     * Each call builds a new DisplayBlockPresenter through createPresenter rather than returning a
     * stored instance.
     */
    protected LoadView getLoadView() {
        return createPresenter();
    }

    protected DevicePosterContract.DevicePosterPresenter createPresenter() {
        return new DisplayBlockPresenter();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Only pull-to-refresh is used and nothing here pages, so the load-more gesture is turned
        // off.
        refreshLayout.setEnableLoadMore(false);
        shanshanBannerView = view.findViewById(R.id.banner_shanshan_view);
        posterBannerView = view.findViewById(R.id.banner_poster_view);
        posterBannerView.setVisibility(View.VISIBLE);
        shanshanBannerView.setVisibility(View.VISIBLE);
        // The device banner is shown at once with no data; showDevice or showDeviceError later
        // replaces that state.
        shanshanBannerView.setDataToView(null);
        // Scoped to the host activity, so every fragment of the same activity gets this same view
        // model and its store-info LiveData; it must exist before setListeners subscribes to it.
        viewModel = new ViewModelProvider(getActivity()).get(HomeMerchantStallViewModel.class);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadAllData();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        mHeaderBannerView.setOnHomeHeaderViewListener(new HomeBannerView.OnHomeHeaderViewListener() {
            @Override
            public void onReceiptDetailClick() {
                // The scan outcome comes back through onActivityResult with
                // REQUEST_CODE_FOR_SECURITY_QRCODE, where a RESULT_OK carries the scanned text in
                // the code extra.
                ScanCodeRouter.INSTANCE.startScan(getActivity(), REQUEST_CODE_FOR_SECURITY_QRCODE);
            }

            @Override
            public void onZhiZhiClick() {

            }

            @Override
            public void onAmountClick() {
                ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadTips();
            }
        });
        // Bound to this fragment's lifecycle, so each store-info value posted to the shared view
        // model reaches the header only while the fragment is active.
        viewModel.getDpxxLiveData().observe(this, this::showStoreInfo);
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        loadAllData();
    }

    private void showStoreInfo(NewDpxxInfo dpxxInfo) {
        mHeaderBannerView.setStoreInfo(dpxxInfo);
    }

    private void refreshWhenVisible() {
        // With a stored income count of zero or less nothing happens and the flag keeps its
        // previous value.
        if (KvStore.getIncomeNum() > 0) {
            isUpdateIncome = true;
            // When visible, the income request goes out at once with true; the flag stays set, so
            // the next onUserVisible also requests with false. When not visible, only the flag is
            // left for onUserVisible.
            if (getUserVisibleHint()) {
                ((DevicePosterContract.DevicePosterPresenter) getPresenter()).requestIncome(true);
            }
        }
    }

    @Override
    public void showPoster(ZhiDaoPosterInfo posterInfo) {
        posterBannerView.setData(posterInfo);
    }

    @Override
    public void showDevice(ShanShanDeviceBean deviceInfo) {
        shanshanBannerView.setVisibility(View.VISIBLE);
        shanshanBannerView.setDataToView(deviceInfo);
    }

    @Override
    public void showDeviceError() {
        shanshanBannerView.setVisibility(View.VISIBLE);
        shanshanBannerView.setError();
    }

    @Override
    public void showTodayIncome(TodayIncomeInfo todayIncomeInfo) {
        mHeaderBannerView.setTodayIncomeData(todayIncomeInfo);
    }

    /**
     * The only place finishRefresh is called, so the pull-to-refresh spinner stops when the
     * presenter reports no data through this callback.
     */
    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
    }

    /**
     * View callback, separate from the presenter method of the same name: true opens
     * NewBillActivity, false opens BillActivity.
     */
    @Override
    public void requestIncome(boolean isNew) {
        if (isNew) {
            startActivity(new Intent(getContext(), NewBillActivity.class));
        } else {
            startActivity(new Intent(getContext(), BillActivity.class));
        }
    }

    @Override
    protected void setLightStatusBar() {
        // Uses the inherited immersionBar field; content draws under the status bar, dark font is
        // off with 0.2 as the alpha argument, and any exception is dropped so a status bar failure
        // cannot stop the fragment.
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // A pending flag turns into one requestIncome(false) call; the flag is cleared even when
        // it was already false.
        if (isUpdateIncome) {
            ((DevicePosterContract.DevicePosterPresenter) getPresenter()).requestIncome(false);
        }
        isUpdateIncome = false;
        // Poster autoplay runs only while the fragment is shown to the user; onUserInvisible and
        // onHiddenChanged pause it again.
        posterBannerView.resumeBanner();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        posterBannerView.pauseBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles show and hide transactions; showing again refreshes the header blocks as well as
        // resuming the poster banner.
        if (!hidden) {
            mHeaderBannerView.refreshBlocks();
            posterBannerView.resumeBanner();
        } else {
            posterBannerView.pauseBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored income count is checked on every resume, before the banner is resumed.
        refreshWhenVisible();
        if (getUserVisibleHint()) {
            posterBannerView.resumeBanner();
        }
    }

    /**
     * Income, header blocks, poster and device are requested in this order; results arrive later
     * through the show callbacks.
     */
    private void loadAllData() {
        ((DevicePosterContract.DevicePosterPresenter) getPresenter()).requestIncome(false);
        mHeaderBannerView.refreshBlocks();
        ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadPoster();
        ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadDevice();
    }

    /**
     * Any MessageEvent, whatever it carries, reruns the income check on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refreshWhenVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Codes not listed reach default and are ignored; 221 only refreshes the header blocks and
        // 222 only reloads the device banner.
        switch (event.code) {
            case 221:
                mHeaderBannerView.refreshBlocks();
                break;
            case 222:
                ((DevicePosterContract.DevicePosterPresenter) getPresenter()).loadDevice();
                break;
            case 203:
                // For code 203 the payload must be an AgreementInfo; its tclj value becomes the
                // page URL and its tcid is removed from the helper after navigating.
                AgreementInfo agreement = (AgreementInfo) event.data;
                RouterUtils.buildPostcard("/app/LanzhiWebActivity").
                        withString("url", agreement.getTclj()).
                        withBoolean("isPageTrasparent", true).
                        withBoolean("key_intent_data", false).
                        withBoolean("isQuanYi", true).
                        withBoolean("isShowErrorPage", true).
                        navigation();
                AgreementDialogHelper.INSTANCE.deleteAgreement(agreement.getTcid());
                break;
            case 202:
                ZhiDaoNotificationDialogBean bean = (ZhiDaoNotificationDialogBean) event.data;
                // The four notification fields go into one Bundle under the keys bt, nr, jhms and
                // lj, sent as h5_bundle_extra with mblj as the page URL.
                Bundle bundle = new Bundle();
                bundle.putString("bt", bean.getBt());
                bundle.putString("nr", bean.getNr());
                bundle.putString("jhms", bean.getJhms());
                bundle.putString("lj", bean.getLj());
                RouterUtils.buildPostcard("/app/LanzhiWebActivity").
                        withString("url", bean.getMblj()).
                        withBoolean("isPageTrasparent", true).
                        withBoolean("key_intent_data", false).
                        withBoolean("isQuanYi", true).
                        withBundle("h5_bundle_extra", bundle).
                        navigation();
                ZhiDaoHaoProxy.Companion.removeDialog(bean.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_SECURITY_QRCODE) {
            // Only a successful scan is passed on; the text from the code extra goes to
            // ScanCodeRouter.openScanResult.
            if (resultCode == Activity.RESULT_OK) {
                String code = data.getStringExtra("code");
                ScanCodeRouter.INSTANCE.openScanResult(requireContext(), code);
            }
        }
    }
}
