/*
 * Shows an activation-failure screen whose only action is rescanning. A click on the rescan view
 * starts a scan with request code 1. A successful result for that request passes the scanned
 * "code" extra to BranchStoreActiveActivity to try activation again.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.lanzhi.submit.R;

import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

public class BranchActiveFailActivity extends BaseToolbarActivity {
    @BindView(4861)
    TextView tv_rescan;

    /**
     * Holds the last scanned code and is set only in onActivityResult.
     */
    private String scannedCode;

    @Override
    protected LoadView createPresenter() {
        // Returns no presenter, since the screen makes no requests of its own and only routes.
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return "激活失败";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_active_fail;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BranchActiveFailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each click on tv_rescan calls onRescanClick. The method reference fits Consumer because
        // both are allowed to throw Exception.
        RxView.clicks(tv_rescan)
                .subscribe((Consumer<Object>) this::onRescanClick);
    }

    private void onRescanClick(Object o) throws Exception {
        ScanCodeRouter.INSTANCE.startScan(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, so results for other requests and cancelled scans are ignored.
        // Request code 1 matches the one passed to startScan.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            scannedCode = data.getStringExtra("code");
            BranchStoreActiveActivity.start(this, scannedCode);
        }
    }
}
