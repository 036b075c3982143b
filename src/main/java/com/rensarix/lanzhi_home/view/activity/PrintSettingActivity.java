/*
 * Screen bound to the print-setting layout, with a CashierPCViewModel and StatusBinding supplied
 * through the base activity. Its view, data and observer hooks are empty, so what it shows comes
 * from the layout and the base activity.
 */
package com.rensarix.lanzhi_home.view.activity;

import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity;
import com.rensarix.lanzhi_home.R;
import com.rensarix.lanzhi_home.databinding.StatusBinding;
import com.rensarix.lanzhi_home.viewmodel.CashierPCViewModel;

public final class PrintSettingActivity extends BaseDataBindingCoroutineScopeActivity<CashierPCViewModel, StatusBinding> {

    private final int requestCode = 0x64;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_cash_print_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initObservers() {

    }
}
