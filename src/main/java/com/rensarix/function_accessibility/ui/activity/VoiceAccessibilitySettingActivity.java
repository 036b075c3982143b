/*
 * Shows a guide screen for turning on the app's accessibility service for voice settings: an
 * animated GIF, step text and a button. The button hands control to VoiceSettingManager, which is
 * given this activity as its context and then started. The screen closes itself when an Integer
 * event arrives on the EventBus on the main thread.
 */
package com.rensarix.function_accessibility.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.function_accessibility.R;
import com.rensarix.function_accessibility.R2;
import com.rensarix.function_accessibility.settings.AccessibilityHelper;
import com.rensarix.function_accessibility.voice.VoiceSettingManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceAccessibilitySettingActivity extends BaseToolbarActivity {
    @BindView(R2.id.guide_gif)
    ImageView imageView;

    @BindView(R2.id.go_setting)
    TextView goNextBtn;

    @BindView(R2.id.tvStepTips)
    TextView tvStepTips;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers outside an activity, such as a service or application
     * context, start this screen; without it Android rejects the start from a non-activity
     * context.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(ctx, VoiceAccessibilitySettingActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);

        // The drawable id is boxed so that Glide loads it as a resource id and plays it as an
        // animated GIF in the guide image.
        Glide.with(this).asGif().load(Integer.valueOf(R.drawable.gf_accessibility_setting)).into(imageView);
        // The step string takes two format arguments, and both are filled with the app name.
        tvStepTips.setText(getString(R.string.voice_setting_step, getString(R.string.res_app_name), getString(R.string.res_app_name)));

        // Clicks on the button are routed through RxViews to startVoiceOptimize, with this
        // activity passed as the binding owner.
        RxViews.bindClick(goNextBtn, this, this::startVoiceOptimize);
    }

    private void startVoiceOptimize() {
        // Tasks are reloaded only when the accessibility service is already on. The context is
        // always set before startVoiceOptimize, so the manager has this activity when it starts.
        if (AccessibilityHelper.isServiceEnabled(this)) {
            VoiceSettingManager.getInstance().reloadTasks(false);
        }
        VoiceSettingManager.getInstance().setContext(this);
        VoiceSettingManager.getInstance().startVoiceOptimize();
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();

    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.voice_accessibility_setting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voice_speak_accessibility;
    }

    /**
     * Any Integer posted on the bus closes the screen, whatever its value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Integer event) {
        finish();
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }
}
