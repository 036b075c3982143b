/*
 * Shows a fixed shop-owner screen whose only action is a back button that closes it. initViews
 * must find that button before onViewReady binds its click.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.widget.Button;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi.submit.R;

public class DzJudgeActivity extends BaseActivity<BasePresenter> {
    private Button backBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dz_judge;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(R.string.i_am_shopowner);
        backBtn = findViewById(R.id.btn_back);
    }

    @Override
    public void onViewReady() {
        RxViews.bindClick(backBtn, this, this::finish);
    }
}
