/*
 * Base screen shown when an audit fails. It shows the failure reason and wires a modify button and
 * an underlined reapply link to subclass hooks. It also offers helpers that clear the logged-in
 * user's stored application data and route to the next submission screen. The "isHideBack" intent
 * extra decides whether the close icon shows and whether the back key sends the task to the
 * background instead of leaving the screen.
 */
package com.rensarix.submit_common.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.submit_common.R;

public abstract class AuditFailedBaseActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * Read once in initViews to build the reason text, so it must be set before that runs; later
     * changes are not shown.
     */
    protected String failReason;
    /**
     * Compared with "5" in clearUserAndNavigate to pick the branch-store route over the
     * employee-scan route.
     */
    protected String userType;
    private AppCompatImageView backButton;
    private TextView failReasonView;
    private Button modifyButton;
    private TextView reapplyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_failure_common;
    }

    @Override
    protected void initViews() {

        backButton = (AppCompatImageView) findViewById(R.id.aiv_back);
        failReasonView = (TextView) findViewById(R.id.failure_reason);
        modifyButton = (Button) findViewById(R.id.btn_modify_information);
        reapplyButton = (TextView) findViewById(R.id.tv_reapply);

        // The extra defaults to false, so without it the close icon is shown using the black close
        // image.
        if (getIntent().getBooleanExtra("isHideBack", false)) {
            hideBackButton();
        } else {
            showBackButton();
            if (backButton != null) {
                backButton.setImageResource(R.mipmap.nav_icon_close_black);
            }
        }
        CharSequence failText = StringUtils.getFormattedString(this, R.string.format_fail_reason, failReason);
        failReasonView.setText(failText);
        // Adds the underline flag while keeping the paint's existing flags.
        reapplyButton.getPaint().setFlags(reapplyButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        setTitleRes(R.string.relate_audit_failure);

    }

    /**
     * 隐藏关闭按钮
     */
    protected void hideBackButton() {
        if (backButton != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not
            // shift.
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
        // The modify button calls onDone and the reapply link calls onReapply.
        RxViews.bindClick(modifyButton, this, this::onDone);
        RxViews.bindClick(reapplyButton, this, this::onReapply);
    }

    protected abstract void onReapply();

    protected abstract void onDone();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only screens opened with isHideBack true intercept the back key. While
        // isBackToTaskEnabled returns true, back moves the whole task to the background and
        // reports the event as consumed, so this screen stays on top. Other keys pass through.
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
     * Subclasses can return false to let back behave normally even when the close icon is hidden.
     */
    protected boolean isBackToTaskEnabled() {
        return true;
    }

    /**
     * Clears the logged-in user's stored apply text under key "1" and their employee info, then
     * routes. A userType of "5" opens the branch-store submission; any other value, including
     * null, opens employee scan.
     */
    protected void clearUserAndNavigate() {
        String loginUserId = UserRoomStore.getInstance().getLoginUser().userId;
        UserRoomStore.getInstance().clearPayCodeApplyText(loginUserId, "1");
        UserRoomStore.getInstance().deleteEmployeeInfo(loginUserId);
        if (TextUtils.equals(userType, "5")) {
            ARouter.getInstance().build("/submit/BranchStoreSubmitActivity").navigation();
        } else {
            RouterUtils.navigate("/submit/EmployeeScanActivity");
        }
    }

    /**
     * "1" and "2" both open merchant submission with submit type "1", and "4" opens it with type
     * "4". "3" opens the group store application, passing jgh as agencyNum and jgmc as bankName,
     * so sjlx1ApprovalInfo must be non-null in that case. Other values do nothing, and a null sjlx
     * throws, as a switch on a null String does.
     */
    protected void navigateByStatus(String sjlx, EmployeeInfo sjlx1ApprovalInfo) {
        switch (sjlx) {
            case "1":
            case "2":
                ARouter.getInstance().build("/submit/MerchantSubmitActivity").withString("key_pay_code_submit_type", "1").navigation();
                break;
            case "3":
                Bundle agencyInfo = new Bundle();
                agencyInfo.putString("agencyNum", sjlx1ApprovalInfo.jgh);
                agencyInfo.putString("bankName", sjlx1ApprovalInfo.jgmc);
                ARouter.getInstance().build("/submit/GroupApplyStoreActivity").with(agencyInfo).navigation();
                break;
            case "4":
                ARouter.getInstance().build("/submit/MerchantSubmitActivity").withString("key_pay_code_submit_type", "4").navigation();
                break;

        }


    }
}
