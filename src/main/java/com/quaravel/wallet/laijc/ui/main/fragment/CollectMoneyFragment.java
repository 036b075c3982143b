/*
 * Drives the collect-money screen, which shows a dynamic payment QR code that keeps refreshing and
 * a static code card that the user can save. The presenter reports back through the QrCodeView
 * callbacks. showDynamicQrCode stores the URL, cashier id, gap, factor and refresh period.
 * refreshQrCode then either asks for a whole new code or starts a factor countdown and renders the
 * bitmap, and updateFactor feeds each new factor back into rendering. flContainerLayout swaps
 * between the QR view, an error view and a screenshot warning. Resume reloads the static code and
 * restarts refreshing, while pause and view teardown dispose the pending Disposables.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.DynamicQrCodeInfo;
import com.quaravel.lib_bean.bean.StaticQrcodeInfo;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.libs.common.ljctemp.utils.ImageLoader;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.PermissionUtils;
import com.quaravel.libs.common.utils.ScreenshotDetector;
import com.quaravel.libs.common.utils.SettingsLauncher;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.bill.activity.BillActivity;
import com.quaravel.wallet.laijc.ui.main.contract.QrCodeContract;
import com.quaravel.wallet.laijc.ui.main.dialog.StaticCodeChooseDialog;
import com.quaravel.wallet.laijc.ui.main.presenter.QrCodePresenter;
import com.rensarix.business_common.view.CommonCodeSaveView;
import com.rensarix.commonui.dialog.PermissionDialog;
import com.rensarix.commonui.dialog.SetPermissionDialog;
import com.rensarix.lanzhi.bill.view.NewBillActivity;
import com.rensarix.lanzhi_mine.ui.activity.StaticCodeManagerActivity;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectMoneyFragment extends MvpFragment<QrCodeContract.QrCodeView, QrCodeContract.QrCodePresenter>
        implements QrCodeContract.QrCodeView {
    private static final String TAG = CollectMoneyFragment.class.getSimpleName();
    @BindView(R.id.btnViewDetail)
    View btnViewDetail;
    @BindView(R.id.btnSave)
    View btnSave;
    @BindView(R.id.fl_container_layout)
    ViewGroup flContainerLayout;
    @BindView(R.id.iv_shop_pic)
    ImageView ivShopPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.codeSaveView)
    CommonCodeSaveView codeSaveView;
    /**
     * Dynamic-code parameters from the latest showDynamicQrCode; factor is also replaced by
     * updateFactor, and rendering needs all four to be non-empty.
     */
    private String dynamicUrl;
    private String cashierId;
    private String gap;
    private String factor;
    /**
     * Set while the error view is showing, which suppresses the screenshot warning; a new dynamic
     * code clears it.
     */
    private boolean errorShown;
    private ImageView qrCodeImage;
    private TextView errorText;
    private Button refreshButton;
    private View knowButton;
    private View qrCodeView;
    private View errorView;
    private View screenShotWarningView;
    /**
     * Seconds since the epoch when the current code or factor arrived; together with period it
     * gives the remaining countdown.
     */
    private long refreshTime;
    private int period;
    /**
     * Each Disposable is kept so that disposeRequests can cancel it; at most one of each is live.
     */
    private Disposable refreshDisposable;
    private Disposable countdownDisposable;
    private ScreenshotDetector screenShotHelper;

    //静态码展示数据
    private StaticQrcodeInfo staticQrcodeInfo;
    //每张码图对应数据
    private Map<ImageView, StaticQrcodeInfo.StaticQrcodeBean> qrBeanMap = new HashMap<>();
    private List<ImageView> imageViewList = new ArrayList<>();
    private List<Bitmap> bitmapList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_money;
    }

    @Override
    protected QrCodeContract.QrCodePresenter createPresenter() {
        return new QrCodePresenter();
    }

    @Override
    protected boolean useDarkStatusBar() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        // 检测截屏
        screenShotHelper = ScreenshotDetector.getInstance(getActivity());
    }
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // The three content views are inflated once and reused, moving in and out of
        // flContainerLayout as the state changes.
        initQrCodeView();
        initErrorView();
        initScreenShotWarningView();
        //默认显示二维码容器
        flContainerLayout.addView(qrCodeView);
    }

    private void initQrCodeView() {
        // Inflated with no parent so it can be added to the container later; a view can have only
        // one parent, so showScreenShotWarning checks getParent before adding.
        qrCodeView = View.inflate(getActivity(), R.layout.item_qr_code_layout, null);
        qrCodeImage = qrCodeView.findViewById(R.id.iv_qr_code_show);
    }

    private void initErrorView() {
        errorView = View.inflate(getActivity(), R.layout.item_block_list_layout, null);
        errorText = errorView.findViewById(R.id.tv_qr_code_error);
        refreshButton = errorView.findViewById(R.id.btn_qr_code_refresh);
    }

    private void initScreenShotWarningView() {
        screenShotWarningView = View.inflate(getActivity(), R.layout.item_warn_screen_shot, null);
        knowButton = screenShotWarningView.findViewById(R.id.btn_know);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static card is reloaded on every resume, so changes made elsewhere show up when the
        // user returns.
        getPresenter().loadStaticQrCode();
        resumeRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseRefresh();
    }

    private void resumeRefresh() {
        // isResumed comes from the base class; listening and refreshing start only when it is set.
        if (isResumed) {
            if (screenShotHelper != null) {
                screenShotHelper.startListening();
            }
            refreshQrCode(false);
        }
    }

    private void pauseRefresh() {
        // Acts only when isResumed is already false.
        if (!isResumed) {
            if (screenShotHelper != null) {
                screenShotHelper.stopListening();
            }
            disposeRequests();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the refresh and countdown before the views go away, so neither stays subscribed
        // past teardown.
        disposeRequests();
        super.onDestroyView();
    }

    private void refreshQrCode(boolean isEnableCountDown) {
        // Cancels earlier work first so that only one refresh and one countdown exist at a time.
        disposeRequests();
        boolean showQrCode = false;
        if (!isEnableCountDown) {
            // 倒计时结束后刷新或者刚加载显示
            long nowTime = (long) Math.ceil(System.currentTimeMillis() / 1000f);
            int timeout = period - (int) (nowTime - refreshTime);
            // A new code is also requested when there is no cashier id or factor yet, because a
            // countdown needs both.
            if (timeout <= 0 || TextUtils.isEmpty(cashierId) || TextUtils.isEmpty(factor)) {
                getPresenter().refreshCode();
            } else {
                showQrCode = true;
                // Passes the remaining time and the full period. The Disposable lets pause, error
                // or a later refresh cancel the countdown.
                countdownDisposable = getPresenter().startFactorRefresh(cashierId, timeout, period);
            }
        } else {
            // The true path comes from updateFactor: it skips the timing check and just re-renders
            // with the new factor.
            showQrCode = true;
        }

        // The last argument is false here and true in showDynamicQrCode's branch for when the
        // screen is not resumed.
        if (showQrCode && !TextUtils.isEmpty(dynamicUrl) && !TextUtils.isEmpty(cashierId) && !TextUtils.isEmpty(gap) && !TextUtils.isEmpty(factor)) {
            refreshDisposable = getPresenter().generatePaymentCode(dynamicUrl, cashierId, gap, false);
        }
    }

    private void disposeRequests() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        RxViews.bindClick(btnViewDetail, this, () -> onViewDetailClicked());
        RxViews.bindClick(knowButton, this, () -> hideScreenShotWarning());
        RxViews.bindClick(btnSave, this, this::onSaveClicked);
        RxViews.bindClick(refreshButton, this, this::onRefreshClicked);

        // screenShotHelper is dereferenced here without the null checks used elsewhere, so
        // initData must have set it before listeners are installed.
        screenShotHelper.setListener(this::showScreenShotWarning);
    }

    private void onViewDetailClicked() {
        getPresenter().openBills();
    }

    private void hideScreenShotWarning() {
        flContainerLayout.removeView(screenShotWarningView);
    }

    private void onRefreshClicked() {
        // The loading dialog is closed by showDynamicQrCode or showError, whichever the refresh
        // produces.
        LoadingDialog.show(getActivity());
        getPresenter().refreshCode();
    }

    private void showScreenShotWarning(String filePath) {
        // A warning still shown from an earlier screenshot stays as it is.
        if (!errorShown && screenShotWarningView.getParent() == null) {
            flContainerLayout.addView(screenShotWarningView);
        }
    }

    @Override
    public void showDynamicQrCode(DynamicQrCodeInfo info) {
        LoadingDialog.close();
        dynamicUrl = info.dynamicUrl;
        cashierId = info.cashierId;
        factor = info.factor;
        gap = info.gap;
        // The presenter turns info.time into the period in seconds that the timeout arithmetic in
        // refreshQrCode uses.
        period = getPresenter().parseRefreshPeriod(info.time);
        refreshTime = System.currentTimeMillis() / 1000L;
        errorShown = false;
        // Removing every child drops the error view and any screenshot warning, then the QR view
        // goes back as the only child.
        flContainerLayout.removeAllViews();
        flContainerLayout.addView(qrCodeView);
        // When resumed, the code goes through the timing path so the countdown starts. Otherwise
        // it is rendered once directly, with no countdown.
        if (isResumed) {
            refreshQrCode(false);
        } else if (!TextUtils.isEmpty(dynamicUrl) && !TextUtils.isEmpty(cashierId) && !TextUtils.isEmpty(gap) && !TextUtils.isEmpty(factor)) {
            getPresenter().generatePaymentCode(dynamicUrl, cashierId, gap, true);
        }
    }

    @Override
    public void showError(String message) {
        LoadingDialog.close();
        errorShown = true;
        loading.setVisibility(View.GONE);
        errorText.setText(message);
        flContainerLayout.removeAllViews();
        flContainerLayout.addView(errorView);
        // Stops the countdown so no factor refresh runs behind the error; the refresh button then
        // asks for a new code.
        disposeRequests();
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateFactor(String newFactor) {
        loading.setVisibility(View.GONE);
        factor = newFactor;
        // Resets the clock so that a later resume measures the timeout from this factor.
        refreshTime = System.currentTimeMillis() / 1000L;
        if (isResumed) {
            refreshQrCode(true);
        }
    }

    @Override
    public void showQrBitmap(Bitmap bm) {
        qrCodeImage.setImageBitmap(bm);
    }

    /**
     * Fills the header from info, then hands codeSaveView a layout list. The list is either the
     * server's dataList or three default beans built from ewmbh, ztmc and ewmcs when dataList is
     * empty.
     */
    @Override
    public void showStaticQrCode(StaticQrcodeInfo info) {
        this.staticQrcodeInfo = info;
        ImageLoader.loadCircle(staticQrcodeInfo.dpmtz, ivShopPic, R.drawable.default_image_user,
                R.drawable.default_image_user);
        tvShopName.setText(staticQrcodeInfo.ztmc);

        /*如果模板列表为空*/
        List<StaticQrcodeInfo.StaticQrcodeBean> staticQrcodeBeans;
        // The three fallback beans are tagged showNo, cashierName and qrUrl, with the fixed values
        // below.
        if(ListUtils.isEmpty(info.dataList)){
            staticQrcodeBeans = new ArrayList<>();

            /*编号*/
            StaticQrcodeInfo.StaticQrcodeBean bean = new StaticQrcodeInfo.StaticQrcodeBean();
            bean.y = "30";
            bean.yslx = "1";
            bean.ysnr = staticQrcodeInfo.ewmbh;
            bean.sfjz = "4";
            bean.ztdx = "32";
            bean.ztys = "";
            bean.fieldName = "showNo";
            staticQrcodeBeans.add(bean);

            /*商户名称*/
            StaticQrcodeInfo.StaticQrcodeBean bean1 = new StaticQrcodeInfo.StaticQrcodeBean();
            bean1.y = "1138";
            bean1.yslx = "1";
            bean1.ysnr = staticQrcodeInfo.ztmc;
            bean1.sfjz = "1";
            bean1.ztdx = "40";
            bean1.ztys = "";
            bean1.fieldName = "cashierName";
            staticQrcodeBeans.add(bean1);

            /*二维码*/
            StaticQrcodeInfo.StaticQrcodeBean bean2 = new StaticQrcodeInfo.StaticQrcodeBean();
            bean2.y = "624";
            bean2.w = "464";
            bean2.h = "464";
            bean2.yslx = "2";
            bean2.sfjz = "1";
            bean2.ysnr = staticQrcodeInfo.ewmcs;
            bean2.fieldName = "qrUrl";
            staticQrcodeBeans.add(bean2);
        }else{
            staticQrcodeBeans = info.dataList;
        }

        // The third argument is always null from this screen.
        codeSaveView.setData(staticQrcodeBeans,info.qrcodeimgpath,null);
    }

    @Override
    public String getFactor() {
        return factor;
    }

    @Override
    public void openBillPage(boolean newBillPage) {
        // The presenter's openBills decides which bill page opens.
        if(newBillPage){
            startActivity(new Intent(getContext(), NewBillActivity.class));
        }else{
            startActivity(new Intent(getContext(), BillActivity.class));
        }
    }

    private void onSaveClicked() {
        // Saving needs the image path and some content. That is either dataList or, for the
        // fallback layout built in showStaticQrCode, ewmcs.
        if (staticQrcodeInfo == null || TextUtils.isEmpty(staticQrcodeInfo.qrcodeimgpath)||(ListUtils.isEmpty(staticQrcodeInfo.dataList) && TextUtils.isEmpty(staticQrcodeInfo.ewmcs))) {
            ToastUtils.showToast(getString(R.string.qrcode_is_failed));
            return;
        }
        // With no code list, the card is saved with null codes.
        if (ListUtils.isEmpty(staticQrcodeInfo.qrCodeList)) {
            saveCodes(null);
            return;
        }

        // 排除掉已关闭的收款码
        List<StaticQrcodeInfo.QrCodeBean> displayedQrCodes = new ArrayList<>();
        for (StaticQrcodeInfo.QrCodeBean it : staticQrcodeInfo.qrCodeList) {
            if (!it.closed()) {
                displayedQrCodes.add(it);
            }
        }

        // Zero open codes prompt the user to add one in the code manager. Exactly one is saved at
        // once. Two or more go through the chooser.
        if (ListUtils.isEmpty(displayedQrCodes)) {
            SmartDialog.with(getHostActivity())
                    .setTitle("暂无可用收款码，请先添加")
                    .setTitleSize(16)
                    .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                    .setPositive("", dialog -> openCodeManager(dialog))
                    .show();
        } else if (displayedQrCodes.size() == 1) {
            saveCodes(displayedQrCodes);
        } else {
            // The chooser is created on first use and reused afterwards.
            if (chooseDialog == null) {
                chooseDialog = new StaticCodeChooseDialog(getContext());
            }
            chooseDialog.showChoices(displayedQrCodes, codes -> onCodeSelected(codes));
            chooseDialog.show();
        }
    }

    private void openCodeManager(Dialog dialog) {
        startActivity(new Intent(getContext(), StaticCodeManagerActivity.class));
        dialog.dismiss();
    }

    /**
     * Kotlin callback adapter; it returns null in place of a Unit value.
     */
    private Unit onCodeSelected(List<? extends StaticQrcodeInfo.QrCodeBean> codes) {
        saveCodes(codes);
        return null;
    }

    /**
     * Saves right away when the permission check passes. Otherwise it explains why through
     * PermissionDialog and asks for permission only after the user confirms.
     */
    private void saveCodes(List<? extends StaticQrcodeInfo.QrCodeBean> codes) {
        Context hostActivity = getHostActivity();
        String[] dangerousPermissions = {};
        if (PermissionUtils.instance.hasPermissions(hostActivity, dangerousPermissions)) {
            codeSaveView.setCodes(codes);
            codeSaveView.save(null);
        } else {
            String message = getString(R.string.res_app_name) + "开启存储权限用于下载码牌、保存图片、上传图片等场景";
            new PermissionDialog(hostActivity, message, () -> requestStoragePermission(codes, hostActivity, message)).show();
        }
    }

    /**
     * requestStoragePermissions is inherited and reports whether permission was granted and
     * whether the system will no longer ask.
     */
    private Unit requestStoragePermission(List<? extends StaticQrcodeInfo.QrCodeBean> codes, Context hostActivity, String message) {
        requestStoragePermissions(
                (isAccept, isNoAsk) -> handlePermissionResult(codes, hostActivity, message, isAccept, isNoAsk));
        return null;
    }

    private void handlePermissionResult(List<? extends StaticQrcodeInfo.QrCodeBean> codes, Context hostActivity, String message, boolean isAccept, boolean isNoAsk) {
        // A grant saves the same way saveCodes does. A denial with "don't ask again" points the
        // user to app settings. Any other denial does nothing, and the user can tap save again.
        if (isAccept) {
            codeSaveView.setCodes(codes);
            codeSaveView.save(null);
        } else if (isNoAsk) {
            // A non-empty description from ResourceVersionManager replaces the default text that
            // points to app settings.
            String errorDesc = ResourceVersionManager.getErrorDesc("");
            new SetPermissionDialog(hostActivity,
                    TextUtils.isEmpty(errorDesc)
                    ? (message + "\n请在设置->应用管理中打开权限")
                    : errorDesc,
                    () -> openAppSettings(hostActivity))
                    .show();
        }
    }

    private static Unit openAppSettings(Context hostActivity) {
        SettingsLauncher.openAppSettings(hostActivity);
        return null;
    }

    /**
     * Created lazily by onSaveClicked when several open codes exist.
     */
    private StaticCodeChooseDialog chooseDialog;

    @Override
    public void onDestroy() {
        // Events reach this fragment from initData until here.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because both cases update views; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<String> event) {
        // 3001：更新店铺头像，3003：更新店铺名称
        switch (event.code) {
            case 3001:
                ImageLoader.loadCircle(event.data, ivShopPic, R.drawable.ic_default_placeholder, R.drawable.ic_default_placeholder);
                break;
            case 3003:
                tvShopName.setText(event.data);
                break;
            default:
                break;
        }
    }
}
