/*
 * Shows a completion screen using the voice_setting_optimize_complete layout, whose one text view
 * closes the activity when tapped. The static start method launches it from any context, and
 * loadData wires up the tap.
 */
package com.rensarix.function_accessibility.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseActivity;
import com.rensarix.function_accessibility.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class VoiceSettingOptComplete extends BaseActivity {
    /**
     * Filled by the companion binding class with the tv_i_know view, and set back to null on
     * unbind.
     */
    @BindView(3620)
    TextView mOk;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VoiceSettingOptComplete.class);
        // Needed because the caller may pass a non-activity context, and such a context cannot
        // start an activity without a new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voice_setting_optimize_complete;
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap calls finish once.
        RxView.clicks(mOk)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> onOkClicked(o));
    }

    private void onOkClicked(Object o) throws Exception {
        finish();
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }
}
