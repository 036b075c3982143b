/*
 * Shows a screen titled with the bind-success string whose one button closes it; loadData wires
 * that click after the base class's own loading has run.
 */
package com.quaravel.wallet.laijc.ui.mydevice.activity;

import android.widget.Button;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.wallet.laijc.R;

public class BindDeviceSuccessActivity extends BaseToolbarActivity {
    @BindView(R.id.success)
    Button mSuccess;


    @Override
    protected LoadView createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.bing_success);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Pressing the button calls finish through a method reference, so it simply ends the
        // activity.
        RxViews.bindClick(mSuccess, this, this::finish);


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_success;
    }
}
