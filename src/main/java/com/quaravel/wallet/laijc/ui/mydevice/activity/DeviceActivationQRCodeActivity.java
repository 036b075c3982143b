/*
 * Shows a QR code built from the link given to start, then asks for the activation result when the
 * user taps the view-result button. The code is rendered after layout so its size follows the
 * image view's width, and the bitmap is released in onDestroy. A tap shows a loading dialog and
 * asks the presenter to bind. onBindResult closes that dialog and acts on a state code: it opens
 * the success screen, offers a retry dialog, shows a connection-failure dialog or toasts the
 * message.
 */
package com.quaravel.wallet.laijc.ui.mydevice.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.QrCodeUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.mydevice.contract.BindContract;
import com.quaravel.wallet.laijc.ui.mydevice.dialog.DeviceConnectFailDialog;
import com.quaravel.wallet.laijc.ui.mydevice.presenter.DevicePollPresenter;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备激活二维码
 */
public class DeviceActivationQRCodeActivity extends BaseToolbarActivity implements BindContract.BindView2 {
    @BindView(R.id.qrcodeView)
    ImageView qrcodeView;


    @BindView(R.id.btnViewResult)
    View btnViewResult;

    /**
     * The bitmap currently shown in qrcodeView, kept so that onDestroy can recycle it.
     */
    private Bitmap qrBitmap;

    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the QR link, sbsx and device name as extras. onAfterLayout reads the link and
     * onBindResult reads the other two, using these same keys.
     */
    public static void start(Context context, String qrCodeLink, String sbsx, String deviceName) {
        Intent intent = new Intent(context, DeviceActivationQRCodeActivity.class);
        intent.putExtra("key_wifi_link_info", qrCodeLink);
        intent.putExtra("sbsx", sbsx);
        intent.putExtra("name", deviceName);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        super.loadData();
        RxViews.bindClick(btnViewResult, this, () -> DeviceActivationQRCodeActivity.this.onViewResultClick());
        CommonUtils.setBright(this);
    }

    private void onViewResultClick() {
        requestActivation();
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        String qrCodeLink = this.getIntent().getStringExtra("key_wifi_link_info");
        // Posting to the view defers generation until it has been laid out, so getWidth returns
        // its real size rather than zero.
        qrcodeView.post(() -> DeviceActivationQRCodeActivity.this.generateQrCode(qrCodeLink));
    }

    private void generateQrCode(String qrCodeLink) {
        // The view width becomes the size argument for the QR bitmap.
        int width = qrcodeView.getWidth();
        qrBitmap = QrCodeUtils.createQrCodeWithLogo(qrCodeLink, null, width);
        qrcodeView.setImageBitmap(qrBitmap);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.scan_to_active);
    }

    protected BindContract.BindPresenter newPresenter() {
        return new DevicePollPresenter();
    }

    @Override
    protected void onDestroy() {
        // The image is detached before recycling so the view never draws a recycled bitmap.
        qrcodeView.setImageDrawable(null);
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }

    private void requestActivation() {
        // The loading dialog stays up until onBindResult closes it.
        LoadingDialog.show(this, R.string.searing_result);
        ((BindContract.BindPresenter) getPresenter()).bindDevice("001");
    }

    @Override
    public void onBindResult(String state, String message) {
        // A switch on a null String throws, so null is mapped to the empty string, which falls
        // through to the default case.
        if (state == null) {
            state = "";
        }
        LoadingDialog.close();

        String sbsx = getIntent().getStringExtra("sbsx");
        String deviceName = this.getIntent().getStringExtra("name");

        switch (state) {
            // On success, opens the result screen, posts event 2600 with no payload on the default
            // EventBus, then closes this screen.
            case "00":
                DeviceActivationSuccessActivity.start(this, sbsx, deviceName);
                EventBus.getDefault().post(new EventMessage<>(2600, null));
                this.finish();
                break;

            case "01":
                // On bind failure, the positive button only dismisses the dialog, so the user can
                // tap view-result again; the negative button also finishes the activity.
                SmartDialog.with(this)
                        .setTitle("绑定失败")
                        .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                        .setMessage(message)
                        .setPositive("重新绑定", Dialog::dismiss)
                        .setNegative("稍后再试", dialog -> DeviceActivationQRCodeActivity.this.onCloseFailureDialog(dialog))
                        .show();
                break;

            // A connection failure shows its own dialog with the message, with isReady registered
            // as the OK listener.
            case "02":
                DeviceConnectFailDialog
                        .create(DeviceActivationQRCodeActivity.this, message)
                        .setOkClickListener(DeviceActivationQRCodeActivity::isReady)
                        .show();
                break;

            default:
                // Any other state shows the message as a toast, but only when it is non-empty.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message);
                }
                break;
        }
    }

    private void onCloseFailureDialog(Dialog dialog) {
        dialog.dismiss();
        finish();
    }

    private static boolean isReady() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_activation_qrcode;
    }
}
