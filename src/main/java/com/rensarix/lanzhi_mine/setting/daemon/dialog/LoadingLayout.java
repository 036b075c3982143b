/*
 * A frame view that shows a spinning loading icon and can switch to a tap-to-retry error state. It
 * starts loading as soon as it is constructed. showLoadError stops the spin and enables the view;
 * a tap then notifies the restart listener and starts the spin again. Taps work only while the
 * view is enabled, since startLoading disables it.
 */
package com.rensarix.lanzhi_mine.setting.daemon.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;

public class LoadingLayout extends FrameLayout {


    @BindView(R2.id.loadingImage)
    ImageView mLoadingImage;
    @BindView(R2.id.loadingText)
    TextView mLoadingText;

    private OnRestartLoadingListener restartListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LoadingLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout and returns this view itself.
        // rootLoading is therefore the LoadingLayout, and its enabled flag controls the click
        // handler set below.
        View rootLoading = LayoutInflater.from(context).inflate(R.layout.dialog_turn_loading, this);
        // Binding has to come before init, because startLoading uses both bound views.
        ButterKnife.bind(rootLoading);
        init();
        rootLoading.setOnClickListener(this::onRetryClick);
    }

    /**
     * The listener is told first; then the spinner restarts, and the view stays disabled until the
     * next showLoadError.
     */
    private void onRetryClick(View v) {
        if (restartListener != null) {
            restartListener.onRestartLoading();
        }
        startLoading();
    }


    private void init() {
        startLoading();
    }

    public void setOnRestartLoadingListener(OnRestartLoadingListener listener) {
        this.restartListener = listener;
    }

    /**
     * 显示加载中，并开始旋转动画
     */
    public void startLoading() {
        mLoadingImage.setImageResource(R.mipmap.ic_loading);
        mLoadingText.setText(R.string.loading);
        // Pivot type 1 with 0.5 on both axes rotates around the image centre: one full turn every
        // 2000 ms, repeated without end (-1).
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(0L);
        mLoadingImage.setAnimation(rotateAnimation);
        // Disabling the view blocks retry taps while loading.
        setEnabled(false);
    }

    /**
     * 加载出错
     */
    public void showLoadError() {
        mLoadingImage.clearAnimation();
        // Re-enabling the view is what makes the retry tap reach onRetryClick.
        setEnabled(true);
        mLoadingImage.setImageResource(R.mipmap.ic_loading_error);
        mLoadingText.setText(R.string.click_restart_loading);
    }


    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the animation on detach stops the endless rotation once the view leaves the
        // window.
        mLoadingImage.clearAnimation();
        super.onDetachedFromWindow();
    }

    //出错后点击重新开始 loading 的回调
    public interface OnRestartLoadingListener {
        void onRestartLoading();
    }
}
