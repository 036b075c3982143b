/*
 * Starts the WeChat signing step for a merchant and routes the user by real-name verification
 * status. launch stores the sign info and a common-data flag as intent extras, which initListeners
 * and showRealNameAuth read back. A tap on the sign button asks the presenter to load verification
 * data, and showRealNameAuth then chooses one of three outcomes: a wait dialog, the audit screen
 * or the failure screen. The activity closes itself when an EventMessage with code 3006 or 3007
 * reaches onAuthStateEvent.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.bean.RealNameAuthInfo;
import com.rensarix.lanzhi_mine.bean.SignInfo;
import com.rensarix.lanzhi_mine.bean.WeiXinSignInfo;
import com.rensarix.lanzhi_mine.present.WeiXinSignPresenter;
import com.rensarix.lib_widget.dialog.SmartDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeiXinSignActivity extends BaseActivity<WeiXinSignPresenter> implements WeiXinSignPresenter.WeiXinSignView {

  private AppCompatButton signButton;
  private WeiXinSignInfo signInfo;
  private View backButton;

  /**
   * The extra keys "info" and "key_common_data" written here must match the keys read in
   * initListeners and showRealNameAuth.
   */
  public static void launch(Context context, WeiXinSignInfo info, boolean isCommonData) {
    Intent intent = new Intent(context, WeiXinSignActivity.class);
    intent.putExtra("info", info);
    intent.putExtra("key_common_data", isCommonData);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_ali_sign;
  }

  @Override
  protected void initViews() {
    backButton = findViewById(R.id.img_back);
    signButton = findViewById(R.id.btn_sign);
  }

  @Override
  public void initArguments() {
    presenter = new WeiXinSignPresenter(this);
  }

  @Override
  protected void initListeners() {
    // The sign info is only used later, when showRealNameAuth opens the audit screen with its
    // wxoffUrl and wechatMerchantCode.
    signInfo = (WeiXinSignInfo) getIntent().getSerializableExtra("info");
  }

  @Override
  public void onViewReady() {
    // Both buttons go through RxViews.bindClick, so the sign click reaches onSignClick only from
    // here.
    RxViews.bindClick(backButton, this, this::finish);
    RxViews.bindClick(signButton, this, this::onSignClick);
  }

  private void onSignClick() {
    presenter.loadRealNameAuth(this);
  }

  @Override
  public void showRealNameAuth(RealNameAuthInfo authInfo, String signErrorMessage) {
    // Defaults to false when the activity was started without the flag, and is passed on unchanged
    // to whichever screen opens next.
    boolean isCommonData = getIntent().getBooleanExtra("key_common_data", false);
    if (authInfo != null) {
      // 实名认证正在审核中
      if (TextUtils.equals(authInfo.tcbs, "1")) {
        SmartDialog.with(this)
            .setTitle(R.string.prompt)
            .setMessage(!TextUtils.isEmpty(authInfo.tcwa) ? authInfo.tcwa : "您有正在进行的微信实名认证，请耐心等待审核结果")
            .setShowNegaText(false)
            .setPositive(R.string.common_known, this::onDialogConfirm)
            .show();
      } else {
        WeiXinAuditActivity.start(this, signInfo.wxoffUrl, signInfo.wechatMerchantCode, isCommonData);
      }
    } else {
      // A null authInfo sends the user to the failure screen with signErrorMessage.
      WeiXinFailActivity.Companion.start(this, signErrorMessage, isCommonData);
    }
  }

  private void onDialogConfirm(Dialog dialog) {
    SmartDialog.dismiss(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAuthStateEvent(EventMessage<?> message) {
    // Either code closes this screen, and the isFinishing check keeps a second event from calling
    // finish again.
    if (3006 == message.code || 3007 == message.code) {
      if (!isFinishing()) {
        finish();
      }
    }
  }

  @Override
  public void showSignInfo(SignInfo info) {

  }

  @Override
  public void onSignSuccess() {

  }
}
