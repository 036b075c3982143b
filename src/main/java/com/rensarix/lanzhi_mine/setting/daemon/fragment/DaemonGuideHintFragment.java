/*
 * Fragment for the background-service hint page. When the activity is created it reads the current
 * daemon setting from DaemonSettingManager and fills in the greeting, detected brand, logo and
 * hint text. Two click handlers, each throttled, route the user onward. The start button asks the
 * host DaemonGuideView for the completion guide or the GIF guide. The modify-brand link opens a
 * brand picker whose choice is handed back to the host.
 */
package com.rensarix.lanzhi_mine.setting.daemon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.libs.common.ljctemp.utils.ImageLoader;
import com.quaravel.libs.common.utils.SpannableStrUtil;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.bean.DaemonSettingInfo;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonSettingManager;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonGuideView;
import com.rensarix.lanzhi_mine.setting.daemon.dialog.PhoneBranchSelectDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 加强后台服务提示页面
 *
 */
public class DaemonGuideHintFragment extends MvpFragment {

    /**
     * Host callback, assigned only when the attaching context implements DaemonGuideView;
     * otherwise it stays null.
     */
    private DaemonGuideView listener;
    @BindView(R2.id.dearUser)
    TextView mDearUser;
    @BindView(R2.id.branchName)
    TextView mBranchName;
    @BindView(R2.id.modifyPhoneBrand)
    TextView mModifyPhoneBrand;
    @BindView(R2.id.phoneBrandLogo)
    ImageView mPhoneBrandLogo;
    @BindView(R2.id.start)
    TextView mStart;
    @BindView(R2.id.daemonSettingHint)
    TextView mDaemonSettingHint;

    /**
     * Setting shown on the page; while it is null, updateView leaves the views untouched.
     */
    private DaemonSettingInfo settingInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daemon_guide_hint;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DaemonGuideView) {
            listener = (DaemonGuideView) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here means the bound views and the host activity are available before updateView
        // writes to them.
        loadCurrentSetting();
    }

    /**
     * Public so the page can be refreshed: it re-reads the setting and redraws everything that
     * depends on it.
     */
    public void loadCurrentSetting() {
        settingInfo = DaemonSettingManager.getCurrentSetting(getHostActivity());
        updateView();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap does not open the next step twice.
        RxView.clicks(mStart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onStartClick);

        RxView.clicks(mModifyPhoneBrand)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onModifyBrandClick);
    }

    /**
     * Uses the same isOther test as updateView, so the hint text and the next step always agree.
     */
    private void onStartClick(Object obj) throws Exception {
        if (DaemonSettingManager.isOther()) {
            //其他品牌 显示已设置完
            listener.showCompleteGuide();
        } else {
            //可能的品牌
            listener.showGifGuide();
        }
    }

    private void onModifyBrandClick(Object obj) throws Exception {
        showPhoneBranchDialog();
    }

    private void showPhoneBranchDialog() {
        // Uses the child fragment manager so the dialog belongs to this fragment.
        new PhoneBranchSelectDialogFragment()
                .setOnBranchSelectListener(this::onBranchSelected)
                .show(getChildFragmentManager());
    }

    //修改后重新设置当前品牌
    private void onBranchSelected(CharSequence chineseName, DaemonSettingInfo selectInfo) {
        // The page itself is not redrawn here; the selected info goes to the host, and nothing
        // happens if no host listener was attached.
        if (listener != null) {
            listener.showDaemonSetting(selectInfo);
        }
    }

    private void updateView() {
        // The isAdded check is needed because getString and getContext require an attached
        // fragment.
        if (settingInfo == null || !isAdded()) return;
        String dearUserText = getString(R.string.dear_app_user_, getString(R.string.res_app_name));
        mDearUser.setText(dearUserText);
        String branchName = settingInfo.getBranchChineseName();
        // The Chinese name is preferred, and the brand name is used only when that is empty and
        // the brand name is not. For example, an empty Chinese name with brand "xiaomi" displays
        // "XIAOMI".
        if (TextUtils.isEmpty(branchName) && !TextUtils.isEmpty(settingInfo.getBrandName())) {
            branchName = settingInfo.getBrandName();
        }
        mBranchName.setText(getString(R.string.check_your_phone_is_branch, (branchName).toUpperCase()));
        SpannableString spannableString = SpannableStrUtil.createColoredText(getString(R.string.check_is_wrong),
                getString(R.string.click_modify),
                ContextCompat.getColor(getContext(), R.color.colorAccent));
        mModifyPhoneBrand.setText(spannableString);
        // The launcher icon serves as both the placeholder and the error image for the brand logo.
        ImageLoader.loadResId(settingInfo.getBranchLogoResId(), mPhoneBrandLogo, R.mipmap.res_ic_launcher, R.mipmap.res_ic_launcher);

        if (DaemonSettingManager.isOther()) {
            mDaemonSettingHint.setText(R.string.for_other_branch_phone_hint);
        } else {
            //获得更好的语音接收体验，请继续完成以下步骤。
            mDaemonSettingHint.setText(R.string.for_better_accept_voice_please_setting);
        }
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected LoadView createPresenter() {
        // No presenter is created for this page.
        return null;
    }
}
