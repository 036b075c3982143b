/*
 * Base screen shown after a successful audit. Subclass hooks decide whether the activate and sign
 * buttons are shown. The "isfromspecialsign" and "isHideBack" intent extras decide whether the
 * close icon shows and how the back key behaves. A quick-action layout appears for L3 pay-code
 * states whose sjlx is not "4". Running initListeners clears the logged-in user's stored apply
 * text and employee info. Button clicks go to the abstract hooks, and the scan text goes to an
 * empty hook that subclasses may override.
 */
package com.rensarix.submit_common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.submit_common.R;

public abstract class AuditSuccessBaseActivity<P extends BasePresenter> extends BaseActivity<P> {
    private AppCompatImageView backButton;
    protected ImageView successLogo;
    protected TextView okText;
    protected TextView tipsText;
    protected Button activateButton;
    protected Button signButton;
    private TextView scanText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The route's extras go into the subclass's fields before BaseActivity's onCreate builds
        // the views that read them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {

        backButton = (AppCompatImageView) findViewById(R.id.aiv_back);
        successLogo = (ImageView) findViewById(R.id.iv_success_logo);
        okText = (TextView) findViewById(R.id.txtOk);
        tipsText = (TextView) findViewById(R.id.tips_tv);
        activateButton = (Button) findViewById(R.id.btn_to_activate);
        signButton = (Button) findViewById(R.id.btn_to_sign);
        // onDone's return value only decides whether the activate button shows; clicking the
        // button calls onActivateClicked.
        activateButton.setVisibility(onDone() ? View.VISIBLE : View.GONE);
        signButton.setVisibility(shouldShowSignButton() ? View.VISIBLE : View.GONE);
        View quickLayout = findViewById(R.id.quickLayout);
        scanText = (TextView) findViewById(R.id.scanText);
        // The extra defaults to true, so a screen opened without it takes this branch, and the
        // icon follows isSpecialSign.
        if (getIntent().getBooleanExtra("isfromspecialsign", true)) {
            setBackVisible(isSpecialSign());
        } else {
            // isHideBack is consulted only when isfromspecialsign is explicitly false.
            if (getIntent().getBooleanExtra("isHideBack", false)) {
                setBackVisible(false);
            } else {
                setBackVisible(true);
                if (backButton != null) {
                    backButton.setImageResource(R.mipmap.nav_icon_close_black);
                }
            }
        }

        // Nothing here hides quickLayout, so it keeps the layout's own visibility unless this
        // condition shows it.
        if (UserSession.getPayCodeStateInfo().isL3() &&
                !TextUtils.equals(UserSession.getPayCodeStateInfo().sjlx, "4")) {
            quickLayout.setVisibility(View.VISIBLE);
        }

        setTitleRes(R.string.audit_success2);
    }

    protected void setBackVisible(boolean isVisible) {
        if (backButton != null) {
            // INVISIBLE keeps the icon's space in the toolbar.
            backButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected abstract boolean onDone();

    protected abstract boolean isSpecialSign();

    protected abstract boolean shouldShowSignButton();

    protected abstract void onSignClicked();

    /**
     * Empty by default, so tapping the scan text does nothing unless a subclass overrides this.
     */
    protected void onScanClicked() {

    }

    protected abstract void onActivateClicked();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_success_common;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The clearing happens each time initListeners runs, so the stored application data is
        // gone once this screen has set up its listeners.
        clearUserSession();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        RxViews.bindClick(this.activateButton, this, this::onActivateClicked);
        RxViews.bindClick(this.signButton, this, this::onSignClicked);
        RxViews.bindClick(scanText, this, this::onScanClicked);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the branches in initViews. Back moves the task to the background and consumes
        // the event when the special-sign extra is true or absent, or when isHideBack is true. In
        // every other case the default handling runs.
        if (getIntent().getBooleanExtra("isfromspecialsign", true)) {
            if (isBackToTaskEnabled() && keyCode == KeyEvent.KEYCODE_BACK) {
                moveTaskToBack(true);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            if (getIntent().getBooleanExtra("isHideBack", false)) {
                if (isBackToTaskEnabled() && keyCode == KeyEvent.KEYCODE_BACK) {
                    moveTaskToBack(true);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * Subclasses can return false to let back behave normally in those cases.
     */
    protected boolean isBackToTaskEnabled() {
        return true;
    }

    private void clearUserSession() {
        String loginUserId = UserRoomStore.getInstance().getLoginUser().userId;
        // The failure screen clears under the fixed key "1"; here the apply text is cleared under
        // the store sjlx held in UserSession.
        UserRoomStore.getInstance().clearPayCodeApplyText(loginUserId, UserSession.getStoreSjlx());
        UserRoomStore.getInstance().deleteEmployeeInfo(loginUserId);
    }
}
