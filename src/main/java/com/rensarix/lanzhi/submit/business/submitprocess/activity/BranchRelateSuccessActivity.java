package com.rensarix.lanzhi.submit.business.submitprocess.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.R2;

import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 分店数据 - 提交资料 - 关联总店成功界面
 */
public class BranchRelateSuccessActivity extends BaseToolbarActivity {

    @BindView(R2.id.btn_confirm)
    Button confirmBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate_success;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.branch_shop);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The back button is hidden, so the confirm button is the intended way to leave this
        // screen.
        setBackVisible(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        RxView.clicks(confirmBtn).subscribe((Consumer<Object>) this::onConfirmClicked);
    }

    /**
     * Finishes after navigating, so this screen does not stay on the back stack.
     */
    private void onConfirmClicked(Object unused) throws Exception {
        ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation();
        finish();
    }

    @Override
    protected LoadView createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
