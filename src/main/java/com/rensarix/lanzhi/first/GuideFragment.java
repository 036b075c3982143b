/*
 * Shows the first-launch guide page and holds back startup SDK initialisation until the user
 * accepts the privacy dialog. When the lazy fragment loads it opens PrivacyDialog; agreeing sets
 * the agreed flag, and exiting kills the process. A tap on the use button then runs finishGuide.
 * Only while agreed is true does it clear the isFirstStartApp flag in KvStore and start login,
 * push, data collection, sharing, agreement queries and HMS setup.
 */
package com.rensarix.lanzhi.first;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.api.utils.JCollectionAuth;

import com.huawei.hms.push.HmsMessaging;
import com.quaravel.libs.common.base.LazyLoadFragment;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.push.PushHelper;
import com.quaravel.share.HyxShare;
import com.rensarix.business_common.helper.AgreementDialogHelper;
import com.rensarix.lanzhi.R;
import com.rensarix.lanzhi_user.common.UserModuleInit;

/**
 * 引导页
 */
public class GuideFragment extends LazyLoadFragment {

    private ImageView useButton;
    private AppCompatImageView backgroundImage;
    /**
     * Set only by the dialog's agree callback; finishGuide does nothing while it is false, so a
     * tap before agreeing is ignored.
     */
    private boolean agreed = false;
    private PrivacyDialog privacyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_new;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        useButton = root.findViewById(R.id.btn_use);
        backgroundImage = root.findViewById(R.id.ivBg);
        backgroundImage.setImageResource(R.drawable.res_img_guide);
        RxViews.bindClick(useButton, this, () -> finishGuide());
    }

    @Override
    protected void loadData() {
        showPrivacyDialog();
    }

    private void finishGuide() {
        // 记录已经第一次启动后的标记
        if (agreed) {
            KvStore.getDefaultStore().encode("isFirstStartApp", false);
            UserModuleInit.initBadgeAndLogin(getActivity());
            // Data-collection authorisation for the JiGuang SDK is switched on only here, after
            // agreement, alongside the other SDK starts.
            JCollectionAuth.setAuth(requireContext(), true);
            PushHelper.initPushSdks(getContext());
            // Called before HyxShare.init and the later calls, because a WebView data directory
            // suffix can only be set before WebView is first used in the process.
            setWebViewDataSuffix();
            HyxShare.init(requireContext());
            AgreementDialogHelper.INSTANCE.queryLaunchAgreement();
            // Auto-init for HMS push is enabled only when AppVersionUtils reports the Huawei ID
            // app as installed.
            if (AppVersionUtils.isHuaweiIdInstalled(requireContext())) {
                HmsMessaging.getInstance(requireContext()).setAutoInitEnabled(true);
            }
        }
    }

    private void showPrivacyDialog() {
        // A dialog still showing from an earlier load is dismissed and dropped first, so repeated
        // loadData calls never stack two dialogs.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
        // No dialog is built for a missing or finishing activity, since showing a window on one
        // can fail.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        privacyDialog = new PrivacyDialog(getContext(), new PrivacyDialog.Callback2() {
            @Override
            public void onAgree(PrivacyDialog dialog) {
                agreed = true;
                dialog.dismiss();
            }

            @Override
            public void onExit(PrivacyDialog dialog) {
                dialog.dismiss();
                // Declining ends the whole app process at once, so the app cannot be used without
                // agreeing.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        privacyDialog.show();
    }

    public void setWebViewDataSuffix() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = AppVersionUtils.getCurrentProcessName();
                // On Android 9 and later each process using WebView needs its own data directory.
                // Only processes whose name differs from the package name, that is non-main ones,
                // get their process name as suffix.
                if (!AppVersionUtils.getPackageName().equals(processName)) {// 非主进程设置目录后缀
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

}
