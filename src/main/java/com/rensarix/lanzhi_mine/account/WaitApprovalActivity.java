/*
 * Holds the user on a waiting-for-approval screen until a finish-button check shows they can move
 * on to AccountActivity. initViews reads the type extra and asks the presenter for the award
 * account, which showAwardAccount keeps. submitApprovalRequest picks one of two presenter queries
 * by that type. Their callbacks, showAccountInfo and showZtState, either open AccountActivity and
 * finish or leave the user here to try again.
 */
package com.rensarix.lanzhi_mine.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.account.presenter.AccountPresenter;
import com.rensarix.lanzhi_mine.account.view.AccountView;
import com.rensarix.lanzhi_mine.bean.CustomerSerBean;

/**
 * 账户管理-等待审批
 */
public class WaitApprovalActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R2.id.button_finish)
    Button mFinishButton;
    /**
     * The default is "1", and initViews overwrites it with the extra set by start().
     */
    private String approvalType = "1";//默认类型为 1
    /**
     * Stays null until showAwardAccount gets a non-null value. A later null answer keeps the
     * earlier one.
     */
    private AwardAccountInfo awardAccountInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_approval;
    }

    public static void start(Context context,String type){
        Intent intent = new Intent(context, WaitApprovalActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle(R.string.account_approvaling);
        // The back arrow becomes a close icon, and a tap opens AccountActivity and finishes
        // instead of going back to the previous screen.
        ImageView imageBack_ = findViewById(R.id.img_back);
        imageBack_.setImageResource(R.mipmap.icon_common_dialog_close);
        imageBack_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountActivity.start(WaitApprovalActivity.this);
                finish();
            }
        });
        // An exception here is swallowed, and the value set before it is kept.
        try {
            approvalType = getIntent().getStringExtra("type");
        } catch (Exception e) {
        }
        //初始化数据
        presenter.loadAwardAccount();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // 完成
        RxViews.bindClick(mFinishButton, this, this::submitApprovalRequest);
    }

    private void submitApprovalRequest() {
        // Type "1" re-queries the account. Any other type queries state using the stored award
        // account's two fields, with an empty string for each that is not loaded yet.
        if (approvalType.equals("1")) {
            presenter.loadAccountInfo(this, true);
        } else {
            String ztsjid = "";
            if (awardAccountInfo != null && awardAccountInfo.getZtsjid() != null) {
                ztsjid = awardAccountInfo.getZtsjid();
            }
            String type = "";
            if (awardAccountInfo != null && awardAccountInfo.getBs() != null) {
                type = awardAccountInfo.getBs();
            }
            presenter.loadZtState(this, true, ztsjid, type);

        }
    }

    @Override
    public void initArguments() {
        presenter = new AccountPresenter(this);
    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo) {
        // Only a getZt of "3" keeps the user waiting. Any other value opens AccountActivity with
        // the fresh info.
        if (!TextUtils.equals(accountInfo.getZt(), "3")) {
            AccountActivity.startWithInfo(this, accountInfo);
            finish();
        }
    }

    /**
     * 保存返回的奖励账户信息
     */
    @Override
    public void showAwardAccount(AwardAccountInfo awardAccountInfo) {
        if (awardAccountInfo != null) {
            this.awardAccountInfo = awardAccountInfo;
        }

    }

    /**
     * 显示状态
     */
    @Override
    public void showZtState(String zt) {
        // Any value other than "2" leaves this screen, and "2" keeps the user here to press finish
        // again.
        if (!zt.equals("2")) {//状态等于2则不跳转
            AccountActivity.start(this);
            finish();
        }
    }

    /**
     * This screen has no use for the remaining AccountView callbacks, so they do nothing.
     */
    @Override
    public void showVerifyResult(AccountVerifyInfo verifyInfo) {

    }

    @Override
    public void showAccountVerify(AccountVerifyInfo accountVerifyInfo) {

    }

    @Override
    public void showCustomerService(CustomerSerBean customerService) {

    }

    @Override
    public void onAwardError() {

    }

    @Override
    public void onDone() {

    }

}
