/*
 * Drives an Alipay real-name verification screen that shows a server-hosted QR code and a prompt
 * chosen by the current status code. Starting data comes from the intent extra "info". Tapping the
 * refresh text asks the presenter to reload, and its showSignInfo callback feeds the same
 * updateStatusUi path. The cancel button opens a confirmation dialog that calls
 * presenter.submitSign, and onSignSuccess then posts event 3004 and closes the screen. The save
 * button requests storage permission before rendering the QR layout to an image file.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper;
import com.quaravel.libs.common.support.StorageDirs;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.ImageUtils;
import com.quaravel.libs.common.utils.SettingsLauncher;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.bean.RealNameAuthInfo;
import com.rensarix.lanzhi_mine.bean.SignInfo;
import com.rensarix.lanzhi_mine.present.AliSignPresenter;
import com.rensarix.lanzhi_mine.ui.view.WeiXinStepView;
import com.rensarix.lib_widget.dialog.SmartDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AliSignView so the presenter can push reloaded sign info and the result of the cancel
 * request back to this screen.
 */
public class AliActivationActivity extends BaseActivity<AliSignPresenter> implements AliSignPresenter.AliSignView {


    private ImageView imgBack;
    private TextView toolbarTitle;
    private TextView rightButton;
    private WeiXinStepView stepView;
    private TextView tipsText;
    private ImageView qrCodeImage;
    private LinearLayout qrCodeLayout;
    private ImageView qrCodeImageSecond;
    private AppCompatButton saveButton;
    private TextView refreshText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_ali_activation;
    }

    @Override
    protected void initViews() {
        imgBack = findViewById(R.id.img_back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        rightButton = findViewById(R.id.btn_right);

        stepView = findViewById(R.id.step);
        tipsText = findViewById(R.id.tips);

        qrCodeImage = findViewById(R.id.iv_qrCode);
        qrCodeLayout = findViewById(R.id.layout_qrcode);

        qrCodeImageSecond = findViewById(R.id.iv_qrCode_);
        saveButton = findViewById(R.id.btn_save);

        refreshText = findViewById(R.id.tv_refresh);
        CommonUtils.setBright(this);
    }

    @Override
    public void initArguments() {
        presenter = new AliSignPresenter(this);
    }

    @Override
    protected void initListeners() {
        toolbarTitle.setText("支付宝实名认证");
        rightButton.setText(getString(R.string.lanzhi_mine_auth_weixin_cancel_under));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(Color.parseColor("#46505F"));
        rightButton.setTextSize(14);

        // If the extra is absent, the views keep their layout defaults until a refresh returns
        // data.
        if (getIntent().getSerializableExtra("info") != null) {
            SignInfo authInfo = (SignInfo) getIntent().getSerializableExtra("info");
            updateStatusUi(authInfo);
        }
    }

    @Override
    public void onViewReady() {
        // Each click is bound with this activity as the lifecycle owner passed to RxViews.
        RxViews.bindClick(imgBack, this, this::onBackPressed);

        RxViews.bindClick(rightButton, this, this::showCancelDialog);

        RxViews.bindClick(saveButton, this, this::requestStoragePermission);

        RxViews.bindClick(refreshText, this, this::onDone);
    }

    private void showCancelDialog() {
        SmartDialog.with(this).setTitle(R.string.prompt).setMessage("撤销申请后将终止支付宝实名认证！")
                .setNegative(R.string.lanzhi_mine_back, this::dismissDialog)
                .setPositive(R.string.sure_repeal, this::cancelSign).show();
    }

    private void dismissDialog(Dialog dialog) {
        SmartDialog.dismiss(this);
    }

    /**
     * The dialog argument is not used; success comes back asynchronously through onSignSuccess,
     * which closes the screen.
     */
    private void cancelSign(Dialog dialog) {
        presenter.submitSign(this);
    }

    private void requestStoragePermission() {
        requestStoragePermissions(this::onStoragePermissionResult);
    }

    /**
     * When the result is neither granted nor denied, nothing happens.
     */
    private void onStoragePermissionResult(boolean isGranted, boolean isDenied) {
        if (isGranted) {
            // The millisecond timestamp keeps repeated saves from reusing the same file name.
            final String imageName = "ZHIFUBAO-SIGN-" + System.currentTimeMillis() + ".jpg"; // 图片名称
            final String imagePath = StorageDirs.IMAGE_DIR + imageName;
            // The whole qrCodeLayout is rendered, not only the QR image view, so anything else
            // placed in that layout ends up in the saved picture.
            ImageUtils.saveViewToAlbum(this, qrCodeLayout, imagePath); // 这是具体的图片保存方法
        } else if (isDenied) {
            // A server-configured description is preferred, and the local permission string is
            // used when that description is empty.
            String error = ResourceVersionManager.getErrorDesc("AAD006");
            SettingsLauncher.showSettingDialog(AliActivationActivity.this, TextUtils.isEmpty(error) ? getString(R.string.permission_request_storage) : error);
        }
    }

    private void onDone() {
        presenter.loadSignInfo(this);
    }

    @Override
    public void showSignInfo(SignInfo signInfo) {
        // A null reload result is ignored, so the screen keeps its previous state.
        if (signInfo != null) {
            updateStatusUi(signInfo);
        }
    }

    @Override
    public void showRealNameAuth(RealNameAuthInfo authInfo, String desc) {
    }

    @Override
    public void onSignSuccess() {
        // Posts the same event that status "1" posts in updateStatusUi.
        EventBus.getDefault().post(new EventMessage<>(3004, ""));
        finish();
    }

    /**
     * 更新状态界面
     */
    private void updateStatusUi(SignInfo auth) {
        // Without zfbAuth there is no QR path or status to show, so the current UI is left
        // untouched.
        if (auth == null || auth.zfbAuth == null) {
            return;
        }
        String BASE_URL = LjcUrlHelper.getBaseUrl();
        // Both image views load the same image URL, built as base URL + "showImage?path=" + the
        // stored path.
        ImageLoader.loadImageWithGrayPlaceholder(BASE_URL + "showImage?path=" + auth.zfbAuth.zfberwtp, qrCodeImage);
        ImageLoader.loadImageWithGrayPlaceholder(BASE_URL + "showImage?path=" + auth.zfbAuth.zfberwtp, qrCodeImageSecond);
        // Status values other than the four handled cases change only the images, leaving the step
        // and tips text as they were; "3" also leaves the step indicator at its current value.
        switch (auth.zfbAuth.zfbrzzt) {
            case "3":
                tipsText.setText("请用支付宝扫描二维码，确认商户资料");
                break;
            case "4":
                stepView.setStep(1);
                tipsText.setText("请法人用支付宝扫描二维码，完成操作验证");
                break;
            case "5":
                stepView.setStep(2);
                tipsText.setText("请用支付宝扫描二维码，完成门店授权");
                // From status "5" on, the cancel action is hidden and can no longer be triggered.
                rightButton.setVisibility(View.GONE);
                break;
            case "1":
                //签约成功
                EventBus.getDefault().post(new EventMessage<>(3004, ""));
                // The "acquirerChange" extra selects the result screen, and it defaults to the
                // Alipay success screen when the extra is missing.
                boolean isFromAcquirerChange = getIntent().getBooleanExtra("acquirerChange", false);
                if (isFromAcquirerChange) {
                    AcquirerResultActivity.Companion.startActivity(this, null, false);
                } else {
                    AliSuccessActivity.start(this);
                }
                // Finishing after starting the next screen removes this one from the back stack.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Event 3006 is posted before the default back handling runs; the toolbar back icon also
        // routes through this method.
        EventBus.getDefault().post(new EventMessage<>(3006, ""));
        super.onBackPressed();
    }
}
