/*
 * A toolbar screen with a single button that opens the system Settings app. start() launches it
 * from any context with a "type" extra, and afterInit copies that extra into guideType and binds
 * the button to openSettings. The title is fixed, the layout supplies the go_setting button, and
 * no presenter is created.
 */
package com.rensarix.function_accessibility.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.function_accessibility.R;
import com.rensarix.function_accessibility.R2;

public class CommonDefaultSettingActivity extends BaseToolbarActivity {
    @BindView(R2.id.go_setting)
    TextView goNextBtn;

    private int guideType = -1;

    /**
     * FLAG_ACTIVITY_NEW_TASK is what allows a non-activity context, such as an application or
     * service context, to start this screen.
     */
    public static void start(Context ctx, int type) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.setClass(ctx, CommonDefaultSettingActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);

        // Yields -1 when the extra is absent, which matches the field's initial value.
        guideType = getIntent().getIntExtra("type", -1);

        RxViews.bindClick(goNextBtn, this, this::openSettings);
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
    protected int getLayoutId() {
        return R.layout.activity_common_default_helper;
    }

    private void openSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_SETTINGS);
        // resolveActivity returns null when nothing handles ACTION_SETTINGS, so the click does
        // nothing instead of throwing ActivityNotFoundException; a failure inside startActivity is
        // caught and ignored.
        if (intent.resolveActivity(getPackageManager()) != null) {  // 查看是否有可以启动的Activity
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return "忽略电池优化";
    }

}
