/*
 * Shows the last screen of the guide flow. initViews calls updateView, which shows either the
 * common-setting scroll view or the set-complete layout, depending on
 * DaemonSettingManager.isOther(). It also shows the hint layout only when isHuawei() is true. Both
 * the look-again and sure buttons end the guide through the DaemonGuideView host captured in
 * onAttach.
 */
package com.rensarix.lanzhi_mine.setting.daemon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonGuideView;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonSettingManager;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 守护引导完成页面
 *
 */
public class DaemonGuideCompleteFragment extends MvpFragment {

    /**
     * Set only when the host context implements DaemonGuideView; otherwise it stays null and both
     * click handlers do nothing.
     */
    private DaemonGuideView listener;
    @BindView(R2.id.setHint)
    TextView mSetHint;
    @BindView(R2.id.text)
    TextView mText;
    @BindView(R2.id.huaWeiHint)
    LinearLayout mHuaWeiHint;
    @BindView(R2.id.lookAgain)
    TextView mLookAgain;
    @BindView(R2.id.setCompleteLayout)
    LinearLayout mSetCompleteLayout;
    @BindView(R2.id.commonSettingLayout)
    ScrollView mCommonSettingLayout;
    @BindView(R2.id.tvBattery)
    TextView tvBattery;
    @BindView(R2.id.sure)
    TextView mSure;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daemon_guide_complete;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DaemonGuideView) {
            listener = (DaemonGuideView) context;
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // calls finishGuide only once.
        RxView.clicks(mLookAgain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onLookAgainClick);

        RxView.clicks(mSure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSureClick);
    }

    private void onLookAgainClick(Object obj) throws Exception {
        if (listener != null) {
            listener.finishGuide();
        }
    }

    /**
     * Does the same as the look-again handler: both buttons lead to finishGuide.
     */
    private void onSureClick(Object obj) throws Exception {
        if (listener != null) {
            listener.finishGuide();
        }
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Visibility is decided here from the manager's current state; if that state changes
        // later, updateView must be called again to reflect it.
        updateView();
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected LoadView createPresenter() {
        // No presenter is used; the base class receives null.
        return null;
    }

    public void updateView() {
        // The app name is formatted into the placeholder of the battery hint string.
        tvBattery.setText(getString(R.string.app_battery_better_method, getString(R.string.res_app_name)));

        // Exactly one of the two layouts is visible: the scroll view for "other" brands, the
        // complete layout for the rest.
        if (DaemonSettingManager.isOther()) {
            mCommonSettingLayout.setVisibility(View.VISIBLE);
            mSetCompleteLayout.setVisibility(View.GONE);
        } else {
            mCommonSettingLayout.setVisibility(View.GONE);
            mSetCompleteLayout.setVisibility(View.VISIBLE);
        }

        // Decided separately from the branch above, so the hint can appear together with either
        // layout.
        if (DaemonSettingManager.isHuawei()) {
            mHuaWeiHint.setVisibility(View.VISIBLE);
        } else {
            mHuaWeiHint.setVisibility(View.GONE);
        }

    }

}
