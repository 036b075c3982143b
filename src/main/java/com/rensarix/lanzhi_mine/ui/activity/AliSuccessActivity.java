/*
 * Final screen of Alipay signing, opened by AliActivationActivity on status "1". Its single done
 * button posts event 3007 and closes the screen.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatButton;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;

import org.greenrobot.eventbus.EventBus;

public class AliSuccessActivity extends BaseActivity {

    public static void start(final Context context) {
        context.startActivity(new Intent(context, AliSuccessActivity.class));
    }

    private AppCompatButton doneButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_ali_success;
    }

    @Override
    protected void initViews() {
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public void onViewReady() {
        RxViews.bindClick(doneButton, this, this::onDone);
    }

    private void onDone() {
        // The event is posted before finish, so AliSignActivity's handler closes the sign screen
        // in the same step.
        EventBus.getDefault().post(new EventMessage<>(3007, ""));
        finish();
    }
}
