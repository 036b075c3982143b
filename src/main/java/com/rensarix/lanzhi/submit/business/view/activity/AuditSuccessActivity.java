/*
 * Shows the review-success screen and turns its buttons into activation or code-scan flows. The
 * activate button opens ActivationInfoActivity with the key_common_data extra when the pay-code
 * state is L3, and otherwise scans with request 0x1100. The scan button scans with 0x1101.
 * onActivityResult opens a scanned code in the web view when StringUtils accepts it as a user host
 * or own-domain URL, and otherwise opens the scan-failure page. Results for 0x1101 also pass
 * key_common_data on as quickBranch.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.submit_common.ui.AuditSuccessBaseActivity;

/**
 * 审核成功
 */
public class AuditSuccessActivity extends AuditSuccessBaseActivity {
    /**
     * isSpecialSign returns its negation. Nothing in this class changes it, so the override
     * reports true.
     */
    boolean skipped = false;

    public static void start(Context context, boolean isHideBack) {
        Intent intent = new Intent(context, AuditSuccessActivity.class);
        intent.putExtra("isHideBack", isHideBack);
        intent.putExtra("isfromspecialsign", false);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tipsText.setVisibility(View.VISIBLE);
        // Only the tip text depends on the L3 state.
        if (UserSession.getPayCodeStateInfo().isL3()) {
            tipsText.setText("激活码牌即可开店收款");
            activateButton.setText(R.string.relate_scan_payment_code);
        } else {
            tipsText.setText(R.string.relate_scan_qrcode_to_activation);
            activateButton.setText(R.string.relate_scan_payment_code);
        }
    }

    @Override
    protected boolean isSpecialSign() {
        return !skipped;
    }

    @Override
    protected void onScanClicked() {
        ScanCodeRouter.INSTANCE.startScan(this, 0x1101);
    }

    @Override
    protected void onActivateClicked() {
        if (UserSession.getPayCodeStateInfo().isL3()) {
            Intent intent = new Intent(this, ActivationInfoActivity.class);
            // The extra is present when ApprovalActivity routed here with the quick-branch data.
            // Through start() it is absent, and a null is forwarded.
            intent.putExtra("key_common_data", getIntent().getSerializableExtra("key_common_data"));
            startActivity(intent);
        } else {
            ScanCodeRouter.INSTANCE.startScan(this, 0x1100);
        }
    }

    @Override
    protected boolean onDone() {
        return true;
    }

    @Override
    protected boolean shouldShowSignButton() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for RESULT_OK. The request code tells which button started the scan.
        if (resultCode == RESULT_OK) {
            // The scanned text is used unchanged as the web view's url.
            String code = data.getStringExtra("code");
            if (requestCode == 0x1100) {
                if (StringUtils.isUserHost(code) || StringUtils.isOwnDomainUrl(code)) {
                    ARouter.getInstance().build("/business_common/CustomWebViewActivity")
                            .withString("url", code)
                            .navigation();
                } else {
                    RouterUtils.navigate("/business_common/ScanCodeFailActivity");
                }
            } else if (requestCode == 0x1101) {
                // Same host check as for 0x1100, but the quick-branch data also goes to the web
                // page.
                if (StringUtils.isUserHost(code) || StringUtils.isOwnDomainUrl(code)) {
                    ARouter.getInstance().build("/business_common/CustomWebViewActivity")
                            .withString("url", code)
                            .withSerializable("quickBranch", getIntent().getSerializableExtra("key_common_data"))
                            .navigation();
                } else {
                    RouterUtils.navigate("/business_common/ScanCodeFailActivity");
                }
            }
        }
    }

    @Override
    protected void onSignClicked() {
    }
}
