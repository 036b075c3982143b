/*
 * Shows two bank-account cards on one screen: a payee account and an award account.
 * AccountPresenter loads the data and calls back through the AccountView methods here. onResume
 * asks for both accounts and the customer-service info, and pull-to-refresh reloads only the two
 * accounts. The change buttons check the status fields first, then either open a waiting or
 * partial-failure page or send a verify request, and the verify result (showAccountVerify,
 * showVerifyResult) opens the next screen. The accountInfo, awardAccountInfo and awardStatus
 * fields carry state between these callbacks, and award screens started with request code 10088
 * trigger an award reload when they return RESULT_OK.
 */
package com.rensarix.lanzhi_mine.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.AccountResultBean;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.business_common.helper.BankLogo;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.account.view.AccountView;
import com.rensarix.lanzhi_mine.account.presenter.AccountPresenter;
import com.rensarix.lanzhi_mine.bean.CustomerSerBean;
import com.rensarix.lanzhi_mine.dialog.CustomerServiceDialog;
import com.rensarix.lanzhi_mine.dialog.BankCardFailureDialog;
import com.rensarix.lanzhi_mine.dialog.BankCardSuccessDialog;
import com.rensarix.lanzhi_mine.ui.activity.AwardIdentifyVerifyActivity;
import com.rensarix.lanzhi_mine.ui.activity.BindAwardBankCardActivity;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AccountActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R2.id.rl_payee_bind)
    RelativeLayout rlPayeeBind;
    @BindView(R2.id.iv_bank_card_bg)
    ImageView mBankCardBg;
    @BindView(R2.id.iv_bank_logo)
    ImageView mBankLogo;
    @BindView(R2.id.tv_bank_name)
    TextView mBankName;
    @BindView(R2.id.tv_bank_card_type)
    TextView mAccountType;
    @BindView(R2.id.tv_bank_number)
    TextView mAccountNumber;
    @BindView(R2.id.ll_payee_unbind)
    LinearLayout llPayeeUnbind;
    @BindView(R2.id.tv_payee_unbind_btn)
    TextView tvPayeeUnbindBtn;

    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    //收款账户变更
    @BindView(R2.id.tv_skzh_change)
    TextView tvSkzhChange;

    //奖励账户变更
    @BindView(R2.id.tv_jlzh_change)
    TextView tvJlzhChange;
    //奖励账户变更
    @BindView(R2.id.tv_jlzh_change_ts)
    TextView tvJlzhChangeTs;

    @BindView(R2.id.rl_jl_bind)
    RelativeLayout rlJlBind;
    @BindView(R2.id.iv_jl_bank_card_bg)
    ImageView mJlBankCardBg;
    @BindView(R2.id.iv_jl_bank_logo)
    ImageView mJlBankLogo;
    @BindView(R2.id.tv_jl_bank_name)
    TextView mJlBankName;
    @BindView(R2.id.tv_jl_bank_card_type)
    TextView mJlAccountType;
    @BindView(R2.id.tv_jl_bank_number)
    TextView mJlAccountNumber;
    @BindView(R2.id.ll_jl_unbind)
    LinearLayout llJlUnbind;
    @BindView(R2.id.tv_jl_unbind_text)
    TextView tvJlUnbindText;
    @BindView(R2.id.tv_jl_unbind_btn)
    TextView tvJlUnbindBtn;

    @BindView(R2.id.tv_part_fail)
    TextView tvPartFail;

    /**
     * Last value passed to showAccountInfo, which may be null; the change button does nothing
     * while it is null, and the partial-failure page and identity pages receive it.
     */
    private AccountInfo accountInfo;
    /**
     * Created on first use and then reused, so repeated account loads do not stack new success
     * dialogs.
     */
    private BankCardSuccessDialog tipDialog;
    /**
     * One dialog instance is shared by the failure case and the partial-failure case, so each show
     * method resets its scroll flag and listener before showing it.
     */
    private BankCardFailureDialog infoDialog;

    /**
     * Set only when showAwardAccount receives a non-null value, so an earlier value survives a
     * failed reload; the award change and service buttons do nothing while it is null.
     */
    private AwardAccountInfo awardAccountInfo;
    private CustomerServiceDialog callServiceDialog;
    /**
     * Stays null until showCustomerService runs, so the service dialog can be opened before this
     * data arrives.
     */
    private CustomerSerBean customerSerBean;
    /**
     * Set inside the call-permission callback so that the next onResume skips its reload; onResume
     * clears it, so only one resume is skipped.
     */
    private boolean skipNextResume = false;
    /**
     * Starts empty and is filled by showZtState; if a verify result arrives first, the "2" check
     * fails and the identity verify page opens.
     */
    private String awardStatus = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    /**
     * Uses the same "key_common_data" extra key that onNewIntent reads, so a delivered intent
     * redraws the payee card from the passed AccountInfo.
     */
    public static void startWithInfo(Context context, AccountInfo accountInfo) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("key_common_data", accountInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the extra is missing, this is null, and showAccountInfo then shows the bound layout
        // with the old texts and clears the stored info.
        AccountInfo accountInfo = (AccountInfo) intent.getSerializableExtra("key_common_data");
        showAccountInfo(accountInfo);
    }

    @Override
    public void initArguments() {
        super.initArguments();
        // Every loader and verify call below goes through this presenter, so it must exist before
        // onViewReady and onResume use it.
        presenter = new AccountPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_account;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle(R.string.lanzhi_mine_collect_money_account);

        // Load-more is turned off, so the refresh layout only does pull-to-refresh.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);

        callServiceDialog = new CustomerServiceDialog(this);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The cast chooses the OnRefreshListener overload, and loadAccountInfo matches its single
        // RefreshLayout parameter.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::loadAccountInfo);

        // The dialog hands back the chosen phone number, which goes to callPhone for the
        // permission check.
        callServiceDialog.setListener(phone -> callPhone(phone));

        RxViews.bindClick(tvSkzhChange, this, this::changePersonalAccount);
        RxViews.bindClick(tvJlzhChange, this, this::changeAwardAccount);

        RxViews.bindClick(tvJlzhChangeTs, this, this::showServiceDialog);
    }

    /**
     * Reloads both accounts with false as the flag, where onResume passes true, and does not
     * reload the customer-service info.
     */
    private void loadAccountInfo(RefreshLayout refreshLayout) {
        presenter.loadAccountInfo(this, false);
        presenter.loadAwardAccount();
    }

    //变更个人收款账户
    private void changePersonalAccount() {
        if (accountInfo != null) {
            // Only person accounts can be changed; any other type shows an error dialog. Status
            // "3" opens the waiting page with "1", status "5" opens the partial-failure page, and
            // any other status sends a verify request whose reply arrives in showAccountVerify.
            if (TextUtils.equals(accountInfo.getZhsx(), TypeBean.PERSON_ACCOUNT.getValue())) {
                if (TextUtils.equals(accountInfo.getZt(), "3")) {
                    //跳等待页
                    WaitApprovalActivity.start(this, "1");
                } else if (TextUtils.equals(accountInfo.getZt(), "5")) {
                    AccountPartFailActivity.Companion.start(this, accountInfo);
                } else {
                    //跳账户验证
                    presenter.loadAccountVerify(this);
                }
            } else {
                showErrorDialog("对公账户暂不支持变更");
            }
        }
    }

    // 变更奖励账户
    private void changeAwardAccount() {
        if (awardAccountInfo != null) {
            // The reply arrives in showVerifyResult, which reads awardStatus and the stored
            // awardAccountInfo.
            presenter.verifyAccount(this, awardAccountInfo.getZtsjid(), awardAccountInfo.getBs());
        }
    }

    private void showServiceDialog() {
        if (awardAccountInfo != null) {
            // The dialog opens as soon as award info exists, even if customerSerBean is still
            // null.
            callServiceDialog.showCustomerService(customerSerBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        // Every resume, including returns from the pages started here, reloads both accounts and
        // the service info unless the permission callback has set skipNextResume.
        presenter.loadAccountInfo(this, true);
        presenter.loadAwardAccount();
        presenter.loadCustomerService(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared upload URL that showAccountInfo stored, so it does not outlive this
        // screen.
        KvStore.uploadUrl = "";
    }

    @Override
    public void showAccountInfo(AccountInfo accountInfo) {
        // Ends the refresh spinner first, so a null result still stops it.
        mRefreshLayout.finishRefresh();

        // Always switches to the bound layout, even for null info, which undoes the unbound layout
        // shown by onDone.
        rlPayeeBind.setVisibility(View.VISIBLE);
        tvSkzhChange.setVisibility(View.VISIBLE);
        llPayeeUnbind.setVisibility(View.GONE);

        this.accountInfo = accountInfo;

        if (accountInfo != null) {

            // Images change only when getKhlhh() is non-null; otherwise the previous images stay.
            if (accountInfo.getKhlhh() != null) {
                mBankCardBg.setImageResource(BankLogo.instance.getBackgroundResId(accountInfo.getKhlhh()));
                mBankLogo.setImageResource(BankLogo.instance.getLogoResId(accountInfo.getKhlhh()));
            }
            mBankName.setText(accountInfo.getKhh());
            mAccountNumber.setText(accountInfo.getYhkh());
            if (TextUtils.equals(accountInfo.getZhsx(), TypeBean.PERSON_ACCOUNT.getValue())) {
                mAccountType.setText(R.string.lanzhi_mine_save_bank_card);

                // These dialogs apply only to person accounts and only when getTsbs() is "1":
                // status "1" shows the success dialog, "4" shows the failure dialog with reasons,
                // and "5" shows the partial-failure dialog.
                if (TextUtils.equals(accountInfo.getZt(), "1") && TextUtils.equals(accountInfo.getTsbs(), "1")) {
                    showTipDialog();
                }

                if (TextUtils.equals(accountInfo.getZt(), "4") && TextUtils.equals(accountInfo.getTsbs(), "1")) {

                    // Builds the reason text. An empty list uses getMs(). A single entry uses its
                    // getSbyy() with no name prefix. A longer list uses "getDpmc():getSbyy()"
                    // lines joined by newlines and skips empty reasons, so entries A/"x" and B/""
                    // give just "A:x".
                    StringBuilder failReason = new StringBuilder();
                    if (ListUtils.isEmpty(accountInfo.getBgsbList())) {
                        failReason.append(accountInfo.getMs());
                    } else if (accountInfo.getBgsbList().size() == 1) {
                        failReason.append(accountInfo.getBgsbList().get(0).getSbyy());
                    } else {
                        for (AccountResultBean bgsbBean : accountInfo.getBgsbList()) {
                            if (!TextUtils.isEmpty(bgsbBean.getSbyy())) {
                                if (failReason.length() != 0) {
                                    failReason.append("\n");
                                }
                                failReason.append(bgsbBean.getDpmc()).append(":").append(bgsbBean.getSbyy());
                            }
                        }
                    }

                    showInfoDialog(failReason.toString());
                }

                if (TextUtils.equals(accountInfo.getZt(), "5") && TextUtils.equals(accountInfo.getTsbs(), "1")) {
                    showPartFailDialog();
                }

            } else if (TextUtils.equals(accountInfo.getZhsx(), TypeBean.COMPANY_ACCOUNT.getValue())) {
                mAccountType.setText(R.string.lanzhi_mine_public_account);
            }

            // The button text follows the status for both account types: "3" shows the in-progress
            // text, "5" shows the view text and the partial-failure label, and any other status
            // shows the change text.
            if (TextUtils.equals(accountInfo.getZt(), "3")) {
                tvSkzhChange.setText("变更中");
                tvPartFail.setVisibility(View.GONE);
            } else if (TextUtils.equals(accountInfo.getZt(), "5")) {
                tvSkzhChange.setText("查看");
                tvPartFail.setVisibility(View.VISIBLE);
            } else {
                tvSkzhChange.setText("变更");
                tvPartFail.setVisibility(View.GONE);
            }

            // Stores the URL in the shared KvStore field; onDestroy clears it again.
            KvStore.uploadUrl = this.accountInfo.getUploadUrl();
        }
    }

    @Override
    public void onDone() {
        // Hides the card and the change button and shows the unbound layout, whose button reloads
        // the payee account with the flag false.
        mRefreshLayout.finishRefresh();

        rlPayeeBind.setVisibility(View.GONE);
        tvSkzhChange.setVisibility(View.GONE);
        llPayeeUnbind.setVisibility(View.VISIBLE);

        // The click is bound again each time onDone runs.
        RxViews.bindClick(tvPayeeUnbindBtn, this, this::reloadPayeeAccount);
    }

    private void reloadPayeeAccount() {
        presenter.loadAccountInfo(this, false);
    }

    @Override
    public void showAccountVerify(AccountVerifyInfo info) {
        // A null result is ignored. When getJyjg() is "1", toAuth() decides between the
        // auth-confirm page and the identity verify page; any other result shows getJsxx() in an
        // error dialog.
        if (info != null) {
            if (TextUtils.equals(info.getJyjg(), "1")) {
                if (info.toAuth()) {
                    AccountAuthConfirmActivity.Launcher.start(this, info, accountInfo);
                } else {
                    IdentifyVerifyActivity.start(this, accountInfo);
                }
            } else {
                showErrorDialog(info.getJsxx());
            }
        }
    }

    @Override
    public void showAwardAccount(AwardAccountInfo info) {
        // Null shows the retry layout. Otherwise the info is stored and the status request is
        // sent; its reply updates the change button text through showZtState.
        if (info != null) {
            awardAccountInfo = info;
            presenter.loadZtState(this,true, awardAccountInfo.getZtsjid(),awardAccountInfo.getBs());
            // Any status other than "1", empty included, shows the open-account prompt. For status
            // "1", getDlyxzhkg() chooses the change button when it is "1" and the service hint
            // otherwise; both branches fill the card the same way.
            if (TextUtils.isEmpty(info.getZt()) || !TextUtils.equals(info.getZt(), "1")) {
                showAwardUnbind(true);
            } else if (awardAccountInfo.getDlyxzhkg().equals("1")) {
                tvJlzhChange.setVisibility(View.VISIBLE);
                tvJlzhChangeTs.setVisibility(View.GONE);
                rlJlBind.setVisibility(View.VISIBLE);
                llJlUnbind.setVisibility(View.GONE);

                // Unlike the payee card, getKhlhh() is passed to BankLogo without a null check
                // here.
                mJlBankCardBg.setImageResource(BankLogo.instance.getBackgroundResId(info.getKhlhh()));
                mJlBankLogo.setImageResource(BankLogo.instance.getLogoResId(info.getKhlhh()));
                mJlBankName.setText(info.getKhh());
                mJlAccountNumber.setText(info.getYhkh());
                if (TextUtils.equals(info.getZhsx(), TypeBean.PERSON_ACCOUNT.getValue())) {
                    mJlAccountType.setText(R.string.lanzhi_mine_save_bank_card);
                } else if (TextUtils.equals(info.getZhsx(), TypeBean.COMPANY_ACCOUNT.getValue())) {
                    mJlAccountType.setText(R.string.lanzhi_mine_public_account);
                }
            }else {
                tvJlzhChange.setVisibility(View.GONE);
                tvJlzhChangeTs.setVisibility(View.VISIBLE);
                rlJlBind.setVisibility(View.VISIBLE);
                llJlUnbind.setVisibility(View.GONE);

                mJlBankCardBg.setImageResource(BankLogo.instance.getBackgroundResId(info.getKhlhh()));
                mJlBankLogo.setImageResource(BankLogo.instance.getLogoResId(info.getKhlhh()));
                mJlBankName.setText(info.getKhh());
                mJlAccountNumber.setText(info.getYhkh());
                if (TextUtils.equals(info.getZhsx(), TypeBean.PERSON_ACCOUNT.getValue())) {
                    mJlAccountType.setText(R.string.lanzhi_mine_save_bank_card);
                } else if (TextUtils.equals(info.getZhsx(), TypeBean.COMPANY_ACCOUNT.getValue())) {
                    mJlAccountType.setText(R.string.lanzhi_mine_public_account);
                }
            }
        } else {
            showAwardUnbind(false);
        }
    }

    @Override
    public void onAwardError() {
        // A failed award load shows the retry layout rather than the open-account prompt.
        showAwardUnbind(false);
    }

    @Override
    public void showVerifyResult(AccountVerifyInfo info) {
        if (info != null) {
            // When getJyjg() is "1", an awardStatus of "2" opens the waiting page with "2";
            // otherwise the award identity page opens with request 10088, so onActivityResult can
            // reload. Any other result shows getJgms().
            if (TextUtils.equals(info.getJyjg(), "1")) {
                if(awardStatus.equals("2")){
                    WaitApprovalActivity.start(this, "2");
                }else {

                    AwardIdentifyVerifyActivity.Companion.start(this, awardAccountInfo,10088);
                }

            } else {
                showErrorDialog(info.getJgms());
            }
        }
    }

    @Override
    public void showCustomerService(CustomerSerBean bean) {
        customerSerBean = bean;
    }

    @Override
    public void showZtState(String zt) {
        // Kept for showVerifyResult; status "2" shows the in-progress text, and any other value
        // shows the change text.
        awardStatus = zt;
        if(zt.equals("2")){
            tvJlzhChange.setText("变更中");
        }else {
            tvJlzhChange.setText("变更");
        }
    }

    /**
     * load true shows the open-account prompt and button, and load false shows the failure text
     * with a reload button. The service hint is visible only when award info exists and
     * getDlyxzhkg() is not "1".
     */
    private void showAwardUnbind(boolean load) {

        rlJlBind.setVisibility(View.GONE);
        tvJlzhChange.setVisibility(View.GONE);
        llJlUnbind.setVisibility(View.VISIBLE);

        if(awardAccountInfo == null || awardAccountInfo.getDlyxzhkg().equals("1")){
            tvJlzhChangeTs.setVisibility(View.GONE);
        }else {
            tvJlzhChangeTs.setVisibility(View.VISIBLE);
        }

        if (load) {
            tvJlUnbindText.setText("为了便于奖励资金的打款结算\n请开通奖励账户");
            tvJlUnbindBtn.setText("去开通");
            // The click target is bound again on every call, following the branch that was chosen.
            RxViews.bindClick(tvJlUnbindBtn, this, this::openAwardAccount);
        } else {
            tvJlUnbindText.setText("加载失败，请重试");
            tvJlUnbindBtn.setText("重新加载");
            RxViews.bindClick(tvJlUnbindBtn, this, this::reloadAwardAccount);
        }
    }

    private void openAwardAccount() {
        // The two nulls mean no existing card data is passed; the result returns through request
        // code 10088.
        BindAwardBankCardActivity.Companion.start(this, null, null,10088);
    }

    private void reloadAwardAccount() {
        presenter.loadAwardAccount();
    }

    private void showErrorDialog(String msg) {
        // A single-button dialog that a tap outside cannot close; the positive button only
        // dismisses it.
        SmartDialog.with(this)
                .setMessage(msg)
                .setCancelableOnTouchOutside(false)
                .setShowNegaText(false)
                .setPositive(R.string.common_sure,dialog -> dialog.dismiss())
                .show();
    }

    private void showTipDialog(){
        if(tipDialog==null){
            tipDialog=new BankCardSuccessDialog(this,R.style.common_dialog_style);
        }
        tipDialog.show();
    }

    private void showInfoDialog(String info){
        if(infoDialog==null){
            infoDialog=new BankCardFailureDialog(this,R.style.common_dialog_style);
        }
        // The reason is set on every call because the partial-failure path reuses this instance;
        // the confirm button restarts the payee verify flow.
        infoDialog.setFailureReason(info);
        infoDialog.setScrollHidden(false);
        infoDialog.setListener(()-> {
            applyAccountChange();
        });
        infoDialog.show();
    }

    private void applyAccountChange() {
        presenter.loadAccountVerify(this);
    }

    private void showPartFailDialog(){
        if(infoDialog==null){
            infoDialog=new BankCardFailureDialog(this,R.style.common_dialog_style);
        }
        // No failure reason is set here, so the dialog keeps whatever reason text an earlier
        // failure show left on it.
        infoDialog.setScrollHidden(true);
        infoDialog.setListener(()-> {
            openPartFailPage();
        });
        infoDialog.show();
    }

    private void openPartFailPage(){
        AccountPartFailActivity.Companion.start(this,accountInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both award pages use request code 10088, so either one returning RESULT_OK reloads the
        // award account.
        if (requestCode == 10088 && resultCode == Activity.RESULT_OK) {
            presenter.loadAwardAccount();
        }
    }

    private void callPhone(final String phone) {
        // The flag is set for any outcome, so the resume after the permission prompt or the call
        // does not reload the screen. ACTION_CALL needs the CALL_PHONE permission, and any
        // exception from dismissing the dialog or starting the call shows a toast.
        requestPermission(Manifest.permission.CALL_PHONE, (granted, neverAsk) -> {
            skipNextResume = true;
            if (granted) {
                try {
                    callServiceDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showToast("无法拨打电话！");
                }
            } else {
                ToastUtils.showToast("暂无权限！");
            }
        });
    }
}
