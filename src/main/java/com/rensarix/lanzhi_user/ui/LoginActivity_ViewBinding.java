/*
 * Binds the login screen's views by resource ID into its fields and clears them again on unbind.
 * The constructor resolves eighteen IDs in the given source view, and unbind nulls those same
 * fields so the activity stops holding on to them.
 */
package com.rensarix.lanzhi_user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_user.R;
import com.rensarix.lib_widget.HyxPhoneEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each lookup fails with an error naming the field if the ID is missing from the layout or its
   * view is of the wrong type.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.backView, "field 'backView'", ImageView.class);
    target.loginUsernameEdt = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsernameEdt'", HyxPhoneEditText.class);
    target.phoneClear = Utils.findRequiredViewAsType(source, R.id.phoneClear, "field 'phoneClear'", ImageView.class);
    target.loginPasswordEdt = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPasswordEdt'", EditText.class);
    target.pwdClear = Utils.findRequiredViewAsType(source, R.id.pwdClear, "field 'pwdClear'", ImageView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'loginLayout'", LinearLayout.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    target.showPasswordIv = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPasswordIv'", ImageView.class);
    target.loginUsernameMessage = Utils.findRequiredViewAsType(source, R.id.login_username_message, "field 'loginUsernameMessage'", HyxPhoneEditText.class);
    target.phoneValidateMessage = Utils.findRequiredViewAsType(source, R.id.phone_validate_message, "field 'phoneValidateMessage'", EditText.class);
    target.countdownLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_countdown_login, "field 'countdownLoginBtn'", HyxCommonButton.class);
    target.loginByMessage = Utils.findRequiredViewAsType(source, R.id.login_by_message, "field 'loginByMessage'", TextView.class);
    target.loginMessageBtn = Utils.findRequiredViewAsType(source, R.id.btn_login_message, "field 'loginMessageBtn'", Button.class);
    target.llLoginMessage = Utils.findRequiredViewAsType(source, R.id.ll_login_message, "field 'llLoginMessage'", LinearLayout.class);
    target.mKeyboardPlace = Utils.findRequiredViewAsType(source, R.id.keyboardPlace, "field 'mKeyboardPlace'", LinearLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'mScrollLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.loginUsernameEdt = null;
    target.phoneClear = null;
    target.loginPasswordEdt = null;
    target.pwdClear = null;
    target.loginBtn = null;
    target.loginLayout = null;
    target.forgetPassword = null;
    target.showPasswordIv = null;
    target.loginUsernameMessage = null;
    target.phoneValidateMessage = null;
    target.countdownLoginBtn = null;
    target.loginByMessage = null;
    target.loginMessageBtn = null;
    target.llLoginMessage = null;
    target.mKeyboardPlace = null;
    target.mScrollLayout = null;
    target.mRootView = null;
  }
}
