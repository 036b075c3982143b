/*
 * Shows a screen whose button starts a code scan with request code 1. When the scan returns
 * successfully, the scanned "code" extra is passed to BranchStoreActiveActivity.start. The
 * launching intent's "isHideBack" extra decides whether the back control is hidden, or shown with
 * a close icon.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.R2;

public class ScanToActiveActivity extends BaseToolbarActivity {
    @BindView(R2.id.tv_go_active)
    TextView tv_go_active;

    private String scannedCode;

    @Override
    protected LoadView createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_to_active;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        // Defaults to false when the launching intent omits the extra, so the back control is then
        // shown with the close icon.
        boolean isHideBack = getIntent().getBooleanExtra("isHideBack", false);
        if(isHideBack){
            setBackVisible(false);
        }else {
            setBackVisible(true);
            setBackIcon(R.mipmap.nav_icon_close_black);
        }
        RxViews.bindClick(tv_go_active, this, this::startScan);
    }

    private void startScan() {
        // Request code 1 is the value onActivityResult checks to recognise the scanner's reply.
        ScanCodeRouter.INSTANCE.startScan(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled scan, or a result for some other request, leaves the
        // screen unchanged.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            scannedCode = data.getStringExtra("code");
            BranchStoreActiveActivity.start(this, scannedCode);
        }
    }
}
