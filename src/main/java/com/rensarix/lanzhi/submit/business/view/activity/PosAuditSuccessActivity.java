/*
 * Result page shown after a POS application passes review, built on a shared audit-success base
 * activity whose hooks it overrides. initViews changes the tip text, logo and title after the base
 * setup. The activate button starts a code scan with request code 4352. When that same code comes
 * back with RESULT_OK, onActivityResult hands the scan's "code" extra to ScanCodeRouter. The
 * boolean hooks fix the page's options: the sign button is shown, and back-to-task is off.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Intent;
import android.view.View;

import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.view.callback.PosAuditView;
import com.rensarix.lanzhi.submit.business.view.presenter.AuditSuccessPresenter;
import com.rensarix.submit_common.ui.AuditSuccessBaseActivity;

/**
 * description: POS机审核成功结果页
 */

public class PosAuditSuccessActivity extends AuditSuccessBaseActivity<AuditSuccessPresenter> implements PosAuditView {
    @Override
    public void initArguments() {
        presenter = new AuditSuccessPresenter(this, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // super.initViews() runs first; the lines below then replace what was set on tipsText,
        // successLogo and the title.
        this.tipsText.setVisibility(View.VISIBLE);
        this.tipsText.setText(R.string.relate_pos_success_tip);
        this.successLogo.setImageResource(R.mipmap.logo_pos_apply_success);
        this.setTitleRes(R.string.hyx_submit_pos_apply);
    }

    @Override
    protected void onActivateClicked() {
        ScanCodeRouter.INSTANCE.startScan(this, 4352);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: any other request code, or a cancelled scan, leaves the page
        // unchanged.
        if (requestCode == 4352 && resultCode == RESULT_OK) {
            ScanCodeRouter.INSTANCE.openScanResult(this, data.getStringExtra("code"));
        }
    }

    @Override
    protected boolean onDone() {
        return false;
    }

    @Override
    protected boolean isSpecialSign() {
        return true;
    }

    @Override
    protected boolean shouldShowSignButton() {
        return true;
    }

    /**
     * Left empty, so a sign click has no effect on this page.
     */
    @Override
    protected void onSignClicked() {
    }

    @Override
    protected boolean isBackToTaskEnabled() {
        return false;
    }
}
