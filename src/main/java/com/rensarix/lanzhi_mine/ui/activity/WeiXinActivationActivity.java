/*
 * Shows a WeChat real-name authentication QR code and walks the user through its steps. The
 * SignInfo passed to start() is rendered at setup. The refresh text calls the presenter's
 * loadSignInfo, whose result returns through showSignInfo into the same renderSignInfo.
 * renderSignInfo loads the QR image into two views, then sets the step and tip from the wxrzzt
 * status; for status "1" it posts an event and leaves for a result screen instead. Cancel asks for
 * confirmation before submitSign, and save writes the QR layout to the album after a storage
 * permission check.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.support.StorageDirs;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.ImageUtils;
import com.quaravel.libs.common.utils.SettingsLauncher;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.bean.RealNameAuthInfo;
import com.rensarix.lanzhi_mine.bean.SignInfo;
import com.rensarix.lanzhi_mine.present.WeiXinSignPresenter;
import com.rensarix.lanzhi_mine.ui.view.WeiXinStepView;
import com.rensarix.lib_widget.dialog.SmartDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinActivationActivity extends BaseActivity<WeiXinSignPresenter> implements WeiXinSignPresenter.WeiXinSignView {

    private ImageView backImage;
    private TextView toolbarTitle;
    private TextView rightButton;
    private WeiXinStepView stepView;
    private TextView tipsText;
    private ImageView qrCodeImage;
    private LinearLayout qrCodeLayout;
    private ImageView qrCodeImageSecondary;
    private AppCompatButton saveButton;
    private TextView refreshText;

    /**
     * isShow is stored as "acquirerChange". Once status "1" is reached, it decides whether
     * AcquirerResultActivity or WeiXinSuccessActivity opens next.
     */
    public static void start(Context context, SignInfo signInfo, boolean isShow) {
        Intent intent = new Intent(context, WeiXinActivationActivity.class);
        intent.putExtra("info", signInfo);
        intent.putExtra("acquirerChange",isShow);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_weixin_activation;
    }

    @Override
    protected void initViews() {
        backImage = findViewById(R.id.img_back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        rightButton = findViewById(R.id.btn_right);
        stepView = findViewById(R.id.step);
        tipsText = findViewById(R.id.tips);
        qrCodeImage = findViewById(R.id.iv_qrCode);
        qrCodeLayout = findViewById(R.id.layout_qrcode);
        qrCodeImageSecondary = findViewById(R.id.iv_qrCode_);
        saveButton = findViewById(R.id.btn_save);
        refreshText = findViewById(R.id.tv_refresh);
        CommonUtils.setBright(this);
    }

    @Override
    public void initArguments() {
        // The presenter is built with this activity, which implements WeiXinSignView and receives
        // showSignInfo, showRealNameAuth and onSignSuccess.
        presenter = new WeiXinSignPresenter(this);
    }

    @Override
    protected void initListeners() {
        toolbarTitle.setText("微信实名认证");
        rightButton.setText(getString(R.string.lanzhi_mine_auth_weixin_cancel_under));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(Color.parseColor("#46505F"));
        rightButton.setTextSize(14);

        // When the extra is absent nothing is rendered, and the views keep their layout defaults
        // until a refresh delivers a record.
        if (getIntent().getSerializableExtra("info") != null) {
            renderSignInfo((SignInfo) getIntent().getSerializableExtra("info"));
        }
    }

    @Override
    public void onViewReady() {
        // The toolbar back image goes through onBackPressed, so it posts event 3006 just like the
        // system back key.
        RxViews.bindClick(backImage, this, this::onBackPressed);
        RxViews.bindClick(rightButton, this, this::onCancelClicked);
        RxViews.bindClick(saveButton, this, this::onSaveClicked);
        RxViews.bindClick(refreshText, this, this::onDone);
    }

    private void onCancelClicked() {
        SmartDialog.with(this).setTitle(R.string.prompt).setMessage("撤销申请后将终止微信实名认证！")
                .setNegative(R.string.lanzhi_mine_back, this::onRepealCancelled)
                .setPositive(R.string.sure_repeal, this::onRepealConfirmed)
                .show();
    }

    private void onRepealCancelled(Dialog dialog) {
        // Only dismisses the dialog; nothing is sent to the presenter.
        SmartDialog.dismiss(this);
    }

    private void onRepealConfirmed(Dialog dialog) {
        // Confirming submits through the presenter. Its outcome is reported back through the view
        // callbacks, such as onSignSuccess.
        presenter.submitSign(this);
    }

    private void onSaveClicked() {
        requestStoragePermissions(this::handleSavePermission);
    }

    /**
     * With permission, the whole qrCodeLayout is saved as an image under IMAGE_DIR, named
     * WEIXIN-SIGN-<millis>.jpg so that successive saves get distinct names. Without permission,
     * the settings dialog appears only when showGoSetting is true; otherwise nothing happens.
     */
    private void handleSavePermission(boolean hasPermission, boolean showGoSetting) {
        if (hasPermission) {
            String imgName = "WEIXIN-SIGN-" + System.currentTimeMillis() + ".jpg";
            ImageUtils.saveViewToAlbum(this, qrCodeLayout, StorageDirs.IMAGE_DIR + imgName);
        } else if (showGoSetting) {
            String desc = ResourceVersionManager.getErrorDesc("AAD006");
            // Uses the description ResourceVersionManager holds for "AAD006", and falls back to
            // the local storage-permission string when that is empty.
            SettingsLauncher.showSettingDialog(this, TextUtils.isEmpty(desc) ? getString(R.string.permission_request_storage) : desc);
        }
    }

    private void onDone() {
        // Re-queries the sign record; the result arrives through showSignInfo.
        presenter.loadSignInfo(this);
    }

    @Override
    public void showRealNameAuth(RealNameAuthInfo authInfo, String code) {
        // do nothing
    }

    @Override
    public void showSignInfo(final SignInfo info) {
        // A null result is ignored, so the current QR code and tips stay as they are.
        if (info != null) {
            renderSignInfo(info);
        }
    }

    @Override
    public void onSignSuccess() {
        EventBus.getDefault().post(new EventMessage<>(3004, ""));
        finish();
    }

    private void renderSignInfo(SignInfo info) {
        // Without a wxAuth block nothing changes, not even the status handling below.
        if (info == null || info.wxAuth == null) return;

        // wxerwtpUrl is preferred, and wxerwtp is loaded only when it is empty. Either way the
        // same source goes into qrCodeImage through Glide and into qrCodeImageSecondary through
        // ImageLoader.
        if (TextUtils.isEmpty(info.wxAuth.wxerwtpUrl)) {
            Glide.with(this)
                    .load(info.wxAuth.wxerwtp)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load sends the source and exception text as a JSON string
                            // under "error_imageloader". A JSONException from put is ignored, so
                            // the event is still sent with the fields added so far.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("url", info.wxAuth.wxerwtp);
                                obj.put("desc", e.toString());
                            } catch (JSONException ex) {
                            }
                            HyxAnalytics.onEvent("error_imageloader", obj.toString());
                            // Returning false lets Glide carry on and notify the target of the
                            // failure as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on qrCodeImage
                            // itself.
                            return false;
                        }
                    })
                    .into(qrCodeImage);

            ImageLoader.loadImageWithGrayPlaceholder(info.wxAuth.wxerwtp, qrCodeImageSecondary);
        } else {
            Glide.with(this)
                    .load(info.wxAuth.wxerwtpUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Same failure logging as the other branch, but reporting wxerwtpUrl
                            // as the source.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("url", info.wxAuth.wxerwtpUrl);
                                obj.put("desc", e.toString());
                            } catch (JSONException ex) {
                            }
                            HyxAnalytics.onEvent("error_imageloader", obj.toString());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(qrCodeImage);
            ImageLoader.loadImageWithGrayPlaceholder(info.wxAuth.wxerwtpUrl, qrCodeImageSecondary);
        }

        // Status "3" only sets the tip, leaving the step view unchanged. "4" moves to step 1, and
        // "5" moves to step 2 and hides the cancel button. "1" ends the flow. Any other value
        // leaves the views as they were after the image load.
        switch (info.wxAuth.wxrzzt) {
            case "3":
                tipsText.setText("请用微信扫描二维码，确认商户资料");
                break;
            case "4":
                stepView.setStep(1);
                tipsText.setText("请法人用微信扫描二维码，完成操作验证");
                break;
            case "5":
                stepView.setStep(2);
                tipsText.setText("请用微信扫描二维码，完成门店授权");
                rightButton.setVisibility(View.GONE);
                break;
            case "1":
                // Posts the same 3004 event as onSignSuccess, before navigating away.
                EventBus.getDefault().post(new EventMessage<>(3004, ""));
                // Reads the flag passed as isShow to start(). It defaults to false, so the success
                // screen opens when the extra is missing.
                if (getIntent().getBooleanExtra("acquirerChange",false)) {
                     AcquirerResultActivity.Companion.startActivity(this, null, false);
                } else {
                    WeiXinSuccessActivity.launch(this);
                }
                // Closes this screen so back from the result screen does not return to the QR
                // code.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Code 3006 is posted before the default back handling runs.
        EventBus.getDefault().post(new EventMessage<>(3006, ""));
        super.onBackPressed();
    }
}
