/*
 * Success screen shown after a store is opened. The close icon finishes it, and the other button
 * opens EmployeeScanActivity. As an EventBus subscriber, it also finishes when a message with code
 * 6666 is delivered on the main thread.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;

import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenStoreSuccessActivity extends BaseMVVMActivity<AndroidViewModel, ViewDataBinding> {
    public static void start(Context context) {
        Intent intent = new Intent(context, OpenStoreSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_store_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        RxViews.bindClick(findViewById(R.id.closeImage), this, this::finish);
        RxViews.bindClick(findViewById(R.id.btn_auth_shengyiren), this, () -> openEmployeeScan());
    }

    /**
     * 打开员工扫码页面
     */
    private void openEmployeeScan() {
        EmployeeScanActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<String> message) {
        // Messages with any other code are ignored, and the screen stays open.
        if (message.code == 6666) {
            finish();
        }
    }
}
