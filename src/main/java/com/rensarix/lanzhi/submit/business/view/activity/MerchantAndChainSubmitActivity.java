/*
 * Hosts a multi-step submission wizard for a merchant or a chain store, using a Navigation graph
 * picked by submitType and a shared SubmitViewModel that every step reads and writes. A step
 * indicator and the title follow each navigation destination. A scan button on the first step can
 * import authorisation data: scan (10001) leads to a confirm screen (10002), whose result rewrites
 * the shared submit info and shortens the steps. Back presses first pop the navigation stack, and
 * only at the root offer to keep or drop a draft. OCR is started on create and released on
 * destroy, and two event codes close the activity.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.view2.ClickListener;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.ocr.OcrManager;
import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.databinding.TitleBarBindingBase;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModelFactory;
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity;
import com.rensarix.lanzhi.submit.business.bean.AuthInfoBean;
import com.rensarix.lib_widget.dialog.SmartDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantAndChainSubmitActivity extends BaseMVVMActivity<SubmitViewModel, TitleBarBindingBase> {
    /**
     * "1" selects the merchant graph and draft key, while any other value, null included, selects
     * the chain ones; it is also passed to the view-model factory.
     */
    String submitType;
    NavController navController;
    NavHostFragment hostFragment;
    /**
     * Read from the "acquirer" extra, defaulting to false.
     */
    boolean fromAcquirer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_root_submit_merchant;
    }

    @Override
    protected void initViewModel() {
        // The factory receives submitType, so it must hold its final value before this call.
        viewModel = new ViewModelProvider(this, new SubmitViewModelFactory(submitType)).get(SubmitViewModel.class);
        fromAcquirer = getIntent().getBooleanExtra("acquirer", false);
        // 非收单商户进入
        if (!fromAcquirer && UserSession.getPayCodeStateInfo().isL3()) {
            // Assumes submitInfoLiveData already holds a value; L3 users arriving from anywhere
            // but the acquirer flow get xlsbj "1" and kjlsktsqbs "0" preset.
            viewModel.submitInfoLiveData.getValue().otherInfo.xlsbj = "1";
            viewModel.submitInfoLiveData.getValue().kjlsktsqbs = "0";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that unhandled activity results can be forwarded to its visible child fragments.
        hostFragment =
                (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        navController = Navigation.findNavController(this, R.id.main_host_fragment);
        // The graph is set in code, not taken from the layout, because the choice depends on
        // submitType.
        if (TextUtils.equals("1", submitType)){
            navController.setGraph(R.navigation.navigation_submit_merchant);
        }else {
            navController.setGraph(R.navigation.navigation_submit_chain);
        }
        OcrManager.getInstance(this).initOcr();
        bindListeners();
        List<String> labels = new ArrayList<>();
        labels.add("店铺");
        labels.add("证照");
        labels.add("经营者");
        labels.add("账户");
        labels.add("确认");
        // Five labels by default; resetSteps may later switch to four.
        binding.stepView.setLabels(labels);
        binding.stepView.setProgress(0);
        // Initial scan-button state: hidden unless the user is L2 and merchantType is not "4";
        // onDestinationChanged then re-evaluates it on every navigation.
        binding.scanView.setVisibility(!UserSession.getPayCodeStateInfo().isL2() || "4".equals(viewModel.submitInfoLiveData.getValue().baseInfo.merchantType) ? View.GONE : View.VISIBLE);
    }

    private void bindListeners() {
        RxViews.bindClick(binding.backView, this, new ClickListener() {
            @Override
            public void handleClick() {
                // popBackStack returns false at the graph root, and only then does the toolbar
                // back leave, asking about a draft when viewModel.isAllowed().
                if (!navController.popBackStack()) {
                    CommonUtils.hideForceSoftKeyboard(MerchantAndChainSubmitActivity.this);
                    if (viewModel.isAllowed()) {
                        showSaveDraftDialog();
                    } else {
                        MerchantAndChainSubmitActivity.this.finish();
                    }
                }
            }
        });


        RxViews.bindClick(binding.scanView, this, this::startScan);
        // Every navigation, the first included, runs onDestinationChanged so the title, step
        // indicator and scan button stay in step with the current fragment.
        navController.addOnDestinationChangedListener(this::onDestinationChanged);
    }

    private void startScan() {
        ScanCodeRouter.INSTANCE.startScan(MerchantAndChainSubmitActivity.this, 10001);
    }

    private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Visible only on fragmentDp for an L2 user whose merchantType is not "4" and whose
        // authType is not "E", so after a scanned authorisation sets "E" it stays hidden.
        binding.scanView.setVisibility(destination.getId() == R.id.fragmentDp && UserSession.getPayCodeStateInfo().isL2() && !"4".equals(viewModel.submitInfoLiveData.getValue().baseInfo.merchantType) && !"E".equals(viewModel.submitInfoLiveData.getValue().otherInfo.authType)? View.VISIBLE : View.GONE);
        // fragmentLs is outside the numbered steps, so the indicator is hidden there.
        binding.stepView.setVisibility(destination.getId() == R.id.fragmentLs ? View.GONE : View.VISIBLE);
        if (destination.getId() == R.id.fragmentLs) {
            CommonUtils.hideForceSoftKeyboard(this);
            binding.titleView.setText(getResources().getString(R.string.chain_apply_toolbar_title));
        } else if (destination.getId() == R.id.fragmentDp) {
            binding.titleView.setText(getResources().getString(R.string.dp_toolbar_title));
            binding.stepView.setProgress(0);
        } else if (destination.getId() == R.id.fragmentZz) {
            binding.titleView.setText(getResources().getString(R.string.zz_toolbar_title));
            binding.stepView.setProgress(1);
        } else if (destination.getId() == R.id.fragmentJyz) {
            binding.titleView.setText(getResources().getString(R.string.jyz_toolbar_title));
            binding.stepView.setProgress(2);
        } else if (destination.getId() == R.id.fragmentZh) {
            binding.titleView.setText(getResources().getString(R.string.zh_toolbar_title));
            // With electronic auth in mode 11, resetSteps drops the third label, so the account
            // step sits at index 2 of 店铺, 证照, 账户, 确认 rather than index 3.
            if (viewModel.isElectronicAuth() && viewModel.isAuthMode11()) {
                binding.stepView.setProgress(2);
            } else {
                binding.stepView.setProgress(3);
            }
        } else if (destination.getId() == R.id.fragmentQr) {
            binding.titleView.setText(getResources().getString(R.string.qr_toolbar_title));
            binding.stepView.setProgress(4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK && data != null) {
                // The scanned text is parsed as a URI so its query parameters can be read.
                Uri uri = Uri.parse(data.getStringExtra("code"));
                // buscene "10" opens the confirm screen with yuid and updateDate and waits for
                // request 10002; other codes open it without expecting a result.
                if ("10".equals(uri.getQueryParameter("buscene"))) {
                    AuthInfoConfirmActivity.Companion.startForResult(this, uri.getQueryParameter("yuid"),uri.getQueryParameter("updateDate"), 10002);
                } else {
                    AuthInfoConfirmActivity.Companion.start(this);
                }
            }
        }else if (requestCode == 10002){
            if (resultCode == RESULT_OK && data != null) {
                AuthInfoBean infoBean = (AuthInfoBean) data.getSerializableExtra("key_common_data");
                // A confirmed authorisation forces enterprise company type, authType "E", xlsbj
                // "2" and settlement type "S", and copies the ids and mode from the returned bean.
                viewModel.submitInfoLiveData.getValue().merchantInfo.compType = TypeBean.ENTERPRISE.getValue();
                viewModel.submitInfoLiveData.getValue().otherInfo.authType = "E";
                viewModel.submitInfoLiveData.getValue().otherInfo.xlsbj = "2";
                viewModel.submitInfoLiveData.getValue().otherInfo.authMerchantId = infoBean.getAuthMerchantId();
                viewModel.submitInfoLiveData.getValue().otherInfo.authCashierId = infoBean.getAuthCashierId();
                // The uid is read from the result intent's "yuid" extra, not from the bean.
                viewModel.submitInfoLiveData.getValue().otherInfo.authUid = data.getStringExtra("yuid");
                viewModel.submitInfoLiveData.getValue().otherInfo.authmode = infoBean.getSqbs();
                viewModel.submitInfoLiveData.getValue().accountInfo.settleAccountType = "S";
                // The value is set back onto the LiveData so observers are notified of the
                // in-place edits.
                viewModel.submitInfoLiveData.setValue(viewModel.submitInfoLiveData.getValue());
                binding.scanView.setVisibility(View.GONE);
                // Rebuilds the step labels because the auth mode just set can remove the 经营者 step.
                resetSteps();
            }
        }else {
            // Any other request code belongs to a step fragment; only visible child fragments
            // receive it, and nothing is forwarded if the host is missing.
            if (hostFragment == null) {
                return;
            }
            List<Fragment> fragments = hostFragment.getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Four labels when both isAuthMode11 and isElectronicAuth hold, otherwise the full five, with
     * progress reset to the first step.
     */
    private void resetSteps() {
        List<String> labels = new ArrayList<>();
        if (viewModel.isAuthMode11() && viewModel.isElectronicAuth()) {
            labels.add("店铺");
            labels.add("证照");
            labels.add("账户");
            labels.add("确认");
        } else {
            labels.add("店铺");
            labels.add("证照");
            labels.add("经营者");
            labels.add("账户");
            labels.add("确认");
        }
        binding.stepView.setLabels(labels);
        binding.stepView.setProgress(0);
    }

    @Override
    public void onBackPressed() {
        if (!navController.popBackStack()) {
            // While the soft keyboard is showing, back skips the draft dialog and is handled by
            // the base activity.
            if(softInputVisible){
                super.onBackPressed();
            }else {
                if(viewModel.isAllowed()){
                    showSaveDraftDialog();
                }else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so leaving from the root always passes through one of its
     * two buttons, and both finish the activity.
     */
    private void showSaveDraftDialog() {
        SmartDialog.with(this)
                .setMessage("是否保留此次编辑？")
                .setMessageTextColor(Color.parseColor("#0F1E35"))
                .setMessageTextSize(16)
                .setCancelable(false)
                .setPositive(R.string.submit_baoliu, new SmartDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        try {
                            // Keeping saves the draft and stores 1 under the merchant or chain key
                            // chosen by submitType; any exception is swallowed so the activity
                            // still closes.
                            viewModel.saveDraft();
                            if (TextUtils.equals("1", submitType)) {
                                KvStore.getDefaultStore().encode("L2_SJDP_Info", 1);
                            }else {
                                KvStore.getDefaultStore().encode("L2_LSDP_Info", 1);
                            }
                        } catch (Exception ollException) {
                        }
                        MerchantAndChainSubmitActivity.this.finish();
                    }
                })
                .setNegative(R.string.submit_no_baoliu, new SmartDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        try {
                            // Discarding resets the agreements and stores 0 under the same key as
                            // the keep path.
                            viewModel.resetAgreements();
                            if (TextUtils.equals("1", submitType)) {
                                KvStore.getDefaultStore().encode("L2_SJDP_Info", 0);
                            }else {
                                KvStore.getDefaultStore().encode("L2_LSDP_Info", 0);
                            }
                        } catch (Exception ollException) {
                        }

                        MerchantAndChainSubmitActivity.this.finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR instance initialised in onCreate.
        OcrManager.getInstance(this).release();
        super.onDestroy();
        // Clears the shared upload URL once the wizard goes away.
        KvStore.uploadUrl = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<String> event) {
        // Either event code 6666 or 66668 closes the wizard; other codes are ignored.
        if (event.code == 6666 || event.code == 66668) {
            finish();
        }
    }
}
