package com.rensarix.submit_common.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.submit_common.R;

import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Base for the approval-in-progress screen; subclasses decide whether the second button shows and
 * what confirm does.
 */
public abstract class ApprovalBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected TextView msgView;
    private AppCompatImageView backButton;
    private Button confirmButton;
    protected TextView tipView;
    private TextView secondButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_common;
    }

    @Override
    protected void initView() {
        msgView = (TextView) findViewById(R.id.msg);
        backButton = (AppCompatImageView) findViewById(R.id.aiv_back);
        confirmButton = (Button) findViewById(R.id.btn_i_know);
        secondButton = (TextView) findViewById(R.id.btn_i_know2);
        tipView = (TextView) findViewById(R.id.tip);

        // onDone() is asked once, while views are being found, and fixes the second button's
        // visibility.
        secondButton.setVisibility(onDone() ? View.VISIBLE : View.GONE);
        // "isHideBack" both hides the close button and makes the back key send the task to the
        // background in onKeyDown.
        if (getIntent().getBooleanExtra("isHideBack", false)) {
            hideBackButton();
        } else {
            showBackButton();
            if (backButton != null) {
                backButton.setImageResource(R.mipmap.nav_icon_close_black);
            }
        }
        setTitleRes(R.string.approvaling);
    }

    /**
     * 隐藏关闭按钮
     */
    protected void hideBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The second button always goes to the main screen, whatever the subclass does.
        RxView.clicks(confirmButton).subscribe((Consumer<Object>) this::onConfirmClicked);
        RxView.clicks(secondButton).subscribe((Consumer<Object>) ApprovalBaseActivity::onSecondConfirmClicked);
    }


    private void onConfirmClicked(Object o) throws Exception {
        onConfirmAction();
    }

    private static void onSecondConfirmClicked(Object object) throws Exception {
        RouterUtils.navigateToMain();
    }

    protected abstract boolean onDone();

    protected abstract void onConfirmAction();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With "isHideBack" set, back moves the whole task to the background instead of finishing,
        // unless isBackToTaskEnabled is overridden to false.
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

    /**
     * Override to false to keep default back-key handling even when "isHideBack" is set.
     */
    protected boolean isBackToTaskEnabled() {
        return true;
    }
}
