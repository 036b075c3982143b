/*
 * Screen for one on/off clerk setting. After initialisation it asks the presenter for the current
 * value, which comes back through showSetting; that call makes the container and the warning text
 * visible. Each click on the switch rewrites the warning text and sends "1" or "0" to the
 * presenter. onSettingSaved shows a toast and sets RESULT_OK without closing, so the user can keep
 * toggling.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.shop.contract.ClerkSettingContract;
import com.quaravel.wallet.laijc.ui.shop.presenter.ClerkQuitPresenter;
import com.kyleduo.switchbutton.SwitchButton;

public class ClerkSettingActivity extends BaseToolbarActivity
        implements ClerkSettingContract.View2 {

    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    @BindView(R.id.setting_warn_tv)
    TextView settingWarnTv;

    @BindView(R.id.ll_container)
    LinearLayout containerLayout;


    /**
     * Opens the screen for a result, so the caller can see whether a save happened.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, ClerkSettingActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    protected LoadView newPresenter() {
        return createPresenter();
    }

    protected ClerkSettingContract.Presenter createPresenter() {
        return new ClerkQuitPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clerk_setting;
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.cashier_setting);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Turns on the toolbar's right-side text view, which is supplied by the base class.
        setRightTextVisible(true);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        // Loading starts only after the base class finishes its init steps; the answer arrives
        // through showSetting.
        super.afterInit(savedInstanceState);
        ((ClerkSettingContract.Presenter) getPresenter()).loadSetting();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The switch is bound on click rather than on checked-change, so the setChecked call in
        // showSetting does not trigger a save.
        RxViews.bindClick(switchButton, this, this::onSwitchChanged);
    }

    private void onSwitchChanged() {
        // The text and the saved value both follow the switch's current state: checked gives the
        // open warning and "1", unchecked gives the close warning and "0".
        settingWarnTv.setText(switchButton.isChecked() ? getString(R.string.clerk_setting_warn_open) : getString(R.string.clerk_setting_warn_close));
        if (switchButton.isChecked()) {
            ((ClerkSettingContract.Presenter) getPresenter()).updateSetting("1");
        } else {
            ((ClerkSettingContract.Presenter) getPresenter()).updateSetting("0");
        }
    }

    @Override
    public void showSetting(String isOpen) {
        containerLayout.setVisibility(View.VISIBLE);
        settingWarnTv.setVisibility(View.VISIBLE);
        // Any value other than exactly "1", including null, shows as off; calling equals on the
        // literal avoids a null check.
        switchButton.setChecked("1".equals(isOpen));
        settingWarnTv.setText(getString(switchButton.isChecked() ? R.string.clerk_setting_warn_open : R.string.clerk_setting_warn_close));
    }

    @Override
    public void onSettingSaved() {
        ToastUtils.showToast("设置成功");
        // The result is set but the screen stays open, so the caller sees RESULT_OK only after the
        // user leaves.
        setResult(RESULT_OK);
    }
}
