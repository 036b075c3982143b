/*
 * Walks the user through the guide entries of the current DaemonSettingInfo one at a time, showing
 * text, step number and an animated GIF loaded with Glide. currentIndex is the shared cursor:
 * loadGuides starts it at 0, the complete button advances it, and setCurrentIndex sets it from
 * outside. showCurrentGuide either binds the guide at that index or, once past the end, asks the
 * host for the completion screen and steps back. Each guide's loaded flag, set by the Glide
 * listener, decides whether the loading overlay returns when the page becomes visible.
 */
package com.rensarix.lanzhi_mine.setting.daemon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.libs.common.ljctemp.GlideRequestHelper;
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.ToastUtils;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.bean.DaemonSettingInfo;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonSettingManager;
import com.rensarix.lanzhi_mine.setting.daemon.SettingsIntentLauncher;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonGuideView;
import com.rensarix.lanzhi_mine.setting.daemon.dialog.LoadingLayout;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 守护引导提示图片页面
 *
 */
public class DaemonGuideGifFragment extends MvpFragment {
    private static final String TAG = DaemonGuideGifFragment.class.getSimpleName();
    @BindView(R2.id.step)
    TextView mStep;
    @BindView(R2.id.stepNumber)
    TextView mStepNumber;
    @BindView(R2.id.setupHint)
    TextView mSetupHint;
    @BindView(R2.id.goToSetting)
    TextView mGoToSetting;
    @BindView(R2.id.textStepTitle)
    TextView mTextStepTitle;
    @BindView(R2.id.textStep)
    TextView mTextStep;
    @BindView(R2.id.complete)
    TextView mComplete;
    @BindView(R2.id.settingGif)
    ImageView mSettingGif;
    @BindView(R2.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Host as DaemonGuideView, or null if the host does not implement it; completion then cannot
     * be signalled.
     */
    private DaemonGuideView listener;
    /**
     * Null until loadGuides finds a current setting; while null or empty, showCurrentGuide does
     * nothing.
     */
    private List<DaemonSettingInfo.GuideBean> guides;

    /**
     * -1 means no guide shown yet; after a successful bind it lies between 0 and guides.size() -
     * 1.
     */
    private int currentIndex = -1;
    /**
     * Guide last bound; read by the Glide callbacks, the settings button and setUserVisibleHint.
     */
    private DaemonSettingInfo.GuideBean currentGuide;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daemon_guide_gif;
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
        // onActivityCreated follows view creation in the fragment lifecycle, so the first guide is
        // bound against an existing view hierarchy.
        loadGuides();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // prepareGif skips the overlay while the page is hidden, so it is shown here once the page
        // becomes visible and the current GIF has not loaded or has failed.
        if (isVisibleToUser) {
            if (currentGuide !=null && !currentGuide.isLoaded()){
                showLoading();
            }
        }
    }

    public void loadGuides() {
        DaemonSettingInfo currentSetting = DaemonSettingManager.getCurrentSetting(getHostActivity());
        if (currentSetting != null) {
            guides = currentSetting.getGuide();
        }
        // Reset to -1 and then incremented, so the first guide shown is always index 0.
        currentIndex = -1;
        currentIndex++;
        showCurrentGuide();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        RxView.clicks(mComplete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCompleteClick);

        //如何去开启点击
        RxView.clicks(mGoToSetting)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onGoToSettingClick);

        //显示如何去开启
        RxView.clicks(mTextStepTitle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onStepTitleClick);

        mLoadingLayout.setOnRestartLoadingListener(this::onLoadingRestart);
    }

    private void onCompleteClick(Object obj) throws Exception {
        // Stepping past the last guide makes showCurrentGuide hand over to the completion screen.
        currentIndex++;
        showCurrentGuide();
    }

    private void onGoToSettingClick(Object obj) throws Exception {
        if (currentGuide != null) {
            // Failure to open the system page is reported back through onOpenSettingFailed with
            // the exception.
            SettingsIntentLauncher.openWhitelistSettings(currentGuide, getHostActivity(), this::onOpenSettingFailed);
        }
    }

    /**
     * Falls back to the written steps, expanded, plus a toast, so the user can follow them by
     * hand.
     */
    private void onOpenSettingFailed(Exception e) {
        showStepText();
        ToastUtils.showToast(R.string.open_system_page_fail_please_look_text_step);
    }

    private void onStepTitleClick(Object obj) throws Exception {
        toggleStepText();
    }

    /**
     * Retry from the LoadingLayout reloads only the GIF of currentGuide.
     */
    private void onLoadingRestart() {
        loadGif();
    }

    /**
     * Collapsed text steps show a right arrow, expanded ones a down arrow.
     */
    private void toggleStepText() {
        if (mTextStep.getVisibility() == View.VISIBLE) {
            mTextStep.setVisibility(View.GONE);
            mTextStepTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_little_right, 0);
        } else {
            showStepText();
        }
    }

    private void showStepText() {
        mTextStep.setVisibility(View.VISIBLE);
        mTextStepTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_little_bottom, 0);
    }

    /**
     * An index at or past the list size sends the user to completion, and currentIndex ends one
     * lower than the given index.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        showCurrentGuide();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Example with 3 guides: complete pressed on index 2 makes it 3, showCompleteGuide is called,
     * and the index returns to 2, so the last guide stays bound.
     */
    private void showCurrentGuide() {
        if (guides == null || guides.isEmpty()) return;
        if (currentIndex < guides.size()) {
            currentGuide = guides.get(currentIndex);
            bindGuide(currentGuide);
        } else if (currentIndex >= guides.size()) {
            if (listener != null) {
                listener.showCompleteGuide();
            }
            currentIndex--;
        }
    }

    private void bindGuide(DaemonSettingInfo.GuideBean guide) {
        if (guide == null) return;
        mStep.setText(guide.getText());
        mStepNumber.setText(guide.getSetupNumber());
        mTextStep.setText(guide.getTextStep());
        // Each bind collapses the written steps again, whatever state the previous guide left them
        // in.
        mTextStep.setVisibility(View.GONE);
        mTextStepTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_little_right, 0);
        prepareGif();

        //点击如何去开启
        if (currentIndex > 0 && !TextUtils.isEmpty(guide.getIntentUrl())) {
            mGoToSetting.setVisibility(View.VISIBLE);
            mTextStepTitle.setVisibility(View.VISIBLE);
            mComplete.setBackgroundResource(R.drawable.red_border_white_bg);
            mComplete.setTextColor(mComplete.getContext().getResources().getColor(R.color.colorAccent));
        } else {
            mGoToSetting.setVisibility(View.GONE);
            mTextStepTitle.setVisibility(View.GONE);
            mComplete.setBackgroundColor(mComplete.getContext().getResources().getColor(R.color.colorAccent));
            mComplete.setTextColor(mComplete.getContext().getResources().getColor(R.color.white_bg));
        }
    }

    private void prepareGif() {
        // The overlay is shown only when the page is visible, but the GIF loads either way, so a
        // hidden page loads ahead.
        if (getUserVisibleHint()) {
            showLoading();
        }
        loadGif();
    }

    private void showLoading() {
        // Checked again because setUserVisibleHint also calls this.
        if (getUserVisibleHint()) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadGif() {
        // The URL is the resource base URL plus the guide's GIF path, so currentGuide must be set
        // before this runs. DiskCacheStrategy.ALL keeps the downloaded and decoded data, so
        // revisiting a step avoids a new download.
        GlideRequestHelper.with(getHostActivity())
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // The error state offers a restart, which calls onLoadingRestart;
                        // loaded=false brings the overlay back when the page next becomes visible.
                        mLoadingLayout.showLoadError();
                        if (currentGuide != null) {
                            currentGuide.setLoaded(false);
                        }
                        LogUtil.debug(TAG, "onLoadFailed: ");
                        // Returning false leaves Glide to finish its normal handling of the
                        // failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        // Returning false below lets Glide still place the GIF into mSettingGif.
                        mLoadingLayout.hide();
                        if (currentGuide != null) {
                            currentGuide.setLoaded(true);
                        }
                        LogUtil.debug(TAG, "onResourceReady: ");
                        return false;
                    }
                })
                .load(LjcUrlHelper.getResourceBaseUrl() + currentGuide.getGuideGif())
                .into(mSettingGif);
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }

}
