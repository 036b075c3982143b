/*
 * A home-screen banner that inflates its layout and switches among a no-device panel, an off
 * panel, an error line, an idle panel and a playing panel according to a ShanShanDeviceBean.
 * Callers push data through setDataToView or updateDevice. The bean is kept in a field and changed
 * in place by the play/pause toggle and by resetDeviceBinding. While playing, a PlayCountDownTimer
 * drives the remaining-time hint and stores the remaining millis in countDownMillis, so a later
 * resume continues from there. When the timer finishes, the banner falls back to the plain device
 * state. Retry, pause and play actions are reported to an optional PlayListener rather than
 * carried out here.
 */
package com.quaravel.lanzhi.mvp.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean;
import com.skyfishjy.library.RippleBackground;
import com.quaravel.lanzhi.mvp.view.activity.ShanShanGuideActivity;
import com.quaravel.lanzhi.mvp.view.activity.ShanShanMainActivity;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;

public class ShanshanBannderView extends FrameLayout {

    private ViewGroup rootView;
    private ViewGroup noDeviceView;

    // 设备连接断开
    private TextView errorText;

    private ImageView silenceBackground;

    // 连接到设备
    private RippleBackground rippleBackground;
    private TextView batteryText;
    private TextView volumeText;
    private ViewGroup hasDeviceView;

    private ViewGroup onStateView;

    private ViewGroup offStateView;
    private ViewGroup errorView;
    private TextView titleText;
    private TextView hintText;
    private ImageView actionIcon;
    private Context context;
    private PlayCountDownTimer countDownTimer;
    private PlayListener playListener;
    private ShanShanDeviceBean deviceBean;
    /**
     * 倒计时剩余时长
     */
    private long countDownMillis = 0;

    /**
     * Non-static so that onTick and onFinish can update the banner's hint text and bean directly.
     */
    public class PlayCountDownTimer extends CountDownTimer {
        public PlayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remainder is saved before the bean check, so a pause can resume from here even
            // if the bean was cleared.
            countDownMillis = millisUntilFinished;
            if (deviceBean != null) {
                hintText.setText(deviceBean.getShowText(deviceBean.getCountDownDuration(millisUntilFinished)) + "后吆喝结束");
            }
        }

        @Override
        public void onFinish() {
            // When time runs out, the binding is cleared and the idle dl/yl panel is shown, which
            // hides the title, hint and action icon.
            resetDeviceBinding();
        }
    }

    public ShanshanBannderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lanzhi_zhidao_home_shanshan_banner, this, true);
        rootView = findViewById(R.id.root);
        errorText = findViewById(R.id.tv_error);
        rippleBackground = findViewById(R.id.ripple_has_device);
        batteryText = findViewById(R.id.tv_dl);
        volumeText = findViewById(R.id.tv_yl);
        noDeviceView = findViewById(R.id.vp_no_device);
        hasDeviceView = findViewById(R.id.vp_has_device);
        onStateView = findViewById(R.id.vp_on);
        offStateView = findViewById(R.id.vp_off);
        errorView = findViewById(R.id.vp_error);
        titleText = findViewById(R.id.tv_title);
        hintText = findViewById(R.id.tv_hint);
        actionIcon = findViewById(R.id.iv_yh);
        silenceBackground = findViewById(R.id.iv_hasdevice_silence_bg);
        bindClicks();
    }

    /**
     * getContext() is cast to LifecycleOwner, so the hosting context must implement it or
     * construction throws ClassCastException. The owner is passed to RxViews with each binding.
     */
    private void bindClicks() {
        //错误事件
        RxViews.bindClick(this.errorView, (LifecycleOwner) getContext(), this::onErrorClick);
        //闪闪设备状态及入口
        RxViews.bindClick(this.rootView, (LifecycleOwner) getContext(), this::onRootClick);
        //播放/暂停
        RxViews.bindClick(this.actionIcon, (LifecycleOwner) getContext(), this::togglePlayback);
    }

    // 重试
    private void onErrorClick() {
        if (playListener != null) {
            playListener.onRetry();
        }
    }

    // 点击事件
    private void onRootClick() {
        // Store type "4" always goes to the manager screen by the ARouter path, whatever the
        // device state. Otherwise a held device opens its main screen, and no device opens the
        // guide.
        if ("4".equals(UserSession.getStoreSjlx())) { //判断商家类型
            ARouter.getInstance().build("/home/ShanShanManagerActivity")
                    .withString("source", "f=S")
                    .navigation();
        } else {
            if (deviceBean != null) {
                ShanShanMainActivity.startWithDevice(context, deviceBean);
            } else {
                ShanShanGuideActivity.Launcher.start(getContext(), "f=D");
            }
        }
    }

    // 吆喝 暂停
    private void togglePlayback() {
        if (deviceBean != null) {
            // bfzt "1" is treated as playing. Pausing stops the ripple and the timer, marks the
            // bean "2" and reports the ids, while countDownMillis keeps the last ticked value for
            // the next resume.
            if (TextUtils.equals("1", deviceBean.getBfzt())) {
                rippleBackground.setVisibility(GONE);
                rippleBackground.stopRippleAnimation();
                silenceBackground.setVisibility(VISIBLE);
                cancelCountDown();
                deviceBean.setBfzt("2");
                if (playListener != null) {
                    playListener.onPause(deviceBean.getSsid(), deviceBean.getYhid());
                }
                actionIcon.setImageResource(R.mipmap.ss_pausing);
            } else {
                // Zero volume only shows a warning, and playback still starts.
                if (deviceBean.isYlEqualsZero()) {
                    ToastUtils.showToast("当前闪闪设备音量为0");
                }
                rippleBackground.setVisibility(VISIBLE);
                rippleBackground.startRippleAnimation();
                silenceBackground.setVisibility(GONE);
                // Resumes from the stored remainder. onPlay receives it in whole seconds by
                // integer division, e.g. 90500 ms becomes "90".
                startCountDown(countDownMillis);
                deviceBean.setBfzt("1");
                if (playListener != null) {
                    playListener.onPlay(deviceBean.getSsid(), deviceBean.getYhid(), countDownMillis / 1000 + "");
                }
                actionIcon.setImageResource(R.mipmap.ss_playing);
            }

        }
    }
    // 更新数据
    public void updateDevice(ShanShanDeviceBean deviceBean) {
        // When a bean is already held, only zt, dl, yl, ssid and ztms are copied into it, so yhid,
        // bfzt and yhbt set earlier (for example by a pause) survive a refresh. With no held bean,
        // the argument replaces the field, and a null argument shows the no-device panel.
        if (this.deviceBean != null && deviceBean != null) {
            this.deviceBean.setZt(deviceBean.getZt());
            this.deviceBean.setDl(deviceBean.getDl());
            this.deviceBean.setYl(deviceBean.getYl());
            this.deviceBean.setSsid(deviceBean.getSsid());
            this.deviceBean.setZtms(deviceBean.getZtms());
            setDataToView(this.deviceBean);
        } else {
            setDataToView(deviceBean);
        }
    }

    public void setDataToView(ShanShanDeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        // Any new data hides the retry panel that setError showed.
        errorView.setVisibility(GONE);
        if (deviceBean == null) {
            noDeviceView.setVisibility(View.VISIBLE);
            hasDeviceView.setVisibility(View.GONE);
            rippleBackground.setVisibility(GONE);
            rippleBackground.stopRippleAnimation();
            cancelCountDown();
        } else {
            noDeviceView.setVisibility(View.GONE);
            hasDeviceView.setVisibility(View.VISIBLE);
            // zt "0" shows the off panel with the dl and yl lines and no controls. An empty dl is
            // shown as "--".
            if (TextUtils.equals(deviceBean.getZt(), "0")) {
                cancelCountDown();
                rippleBackground.setVisibility(GONE);
                rippleBackground.stopRippleAnimation();
                silenceBackground.setVisibility(VISIBLE);
                onStateView.setVisibility(View.GONE);
                offStateView.setVisibility(VISIBLE);
                errorText.setVisibility(GONE);
                batteryText.setVisibility(VISIBLE);
                volumeText.setVisibility(VISIBLE);
                titleText.setVisibility(View.GONE);
                hintText.setVisibility(GONE);
                actionIcon.setVisibility(View.GONE);
                if (TextUtils.isEmpty(deviceBean.getDl())) {
                    batteryText.setText("电量：--");
                } else {
                    batteryText.setText("电量：" + deviceBean.getDl() + "%");
                }
                volumeText.setText("音量：" + deviceBean.getYl());
            } else if (TextUtils.equals(deviceBean.getZt(), "2")) {
                cancelCountDown();
                rippleBackground.setVisibility(GONE);
                rippleBackground.stopRippleAnimation();
                silenceBackground.setVisibility(VISIBLE);
                onStateView.setVisibility(View.GONE);
                offStateView.setVisibility(VISIBLE);
                errorText.setVisibility(VISIBLE);
                errorText.setText("* " + deviceBean.getZtms());
                batteryText.setVisibility(GONE);
                volumeText.setVisibility(GONE);
                titleText.setVisibility(View.GONE);
                hintText.setVisibility(GONE);
                actionIcon.setVisibility(View.GONE);
            } else if (TextUtils.equals(deviceBean.getZt(), "1")) {
                onStateView.setVisibility(View.VISIBLE);
                offStateView.setVisibility(GONE);
                errorText.setVisibility(GONE);
                //绑定状态
                if (!TextUtils.isEmpty(deviceBean.getYhid())) {
                    batteryText.setVisibility(GONE);
                    volumeText.setVisibility(GONE);
                    titleText.setVisibility(VISIBLE);
                    hintText.setVisibility(VISIBLE);
                    actionIcon.setVisibility(VISIBLE);
                    titleText.setText(deviceBean.getYhbt());
                    if (TextUtils.equals("1", deviceBean.getBfzt())) {
                        //初始化倒计时时间
                        long countDownMillionDuration = deviceBean.getCountDownMillionDuration();
                        // A duration already at or below 0 clears the binding and returns before
                        // the hint, the timer or the ripple is touched.
                        if (countDownMillionDuration <= 0) {
                            resetDeviceBinding();
                            return;
                        }
                        hintText.setText(deviceBean.getShowText(deviceBean.getCountDownDuration(countDownMillionDuration)) + "后吆喝结束");
                        countDownMillis = countDownMillionDuration;
                        startCountDown(countDownMillionDuration);
                        rippleBackground.setVisibility(VISIBLE);
                        //显示水波纹动画
                        rippleBackground.startRippleAnimation();
                        silenceBackground.setVisibility(GONE);
                        actionIcon.setImageResource(R.mipmap.ss_playing);
                    } else {
                        // Not playing: the binding is cleared first, and showDeviceState hides the
                        // title, hint and action icon. The lines after it then set the silent
                        // background and the paused icon.
                        resetDeviceBinding();
                        rippleBackground.setVisibility(GONE);
                        rippleBackground.stopRippleAnimation();
                        silenceBackground.setVisibility(VISIBLE);
                        actionIcon.setImageResource(R.mipmap.ss_pausing);
                    }
                } else {
                    showDeviceState(deviceBean);
                }
            }
        }
    }

    /**
     * 重置绑定状态
     */
    private void resetDeviceBinding() {
        if (deviceBean == null) {
            return;
        }
        // Clearing yhid makes a later setDataToView with zt "1" on this same bean take the unbound
        // branch.
        deviceBean.setYhid("");
        deviceBean.setBfzt("0");

        showDeviceState(deviceBean);
    }

    /**
     * 开始倒计时
     */
    public void startCountDown(long millionFinish) {
        // Any running timer is cancelled and nulled first, so the null check below holds and each
        // call builds a new timer for the full given duration.
        if (countDownTimer != null) {
            cancelCountDown();
        }
        if (countDownTimer == null) {
            //时间间隔为1秒
            countDownTimer = new PlayCountDownTimer(millionFinish, 1000);
        }
        countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling lets startCountDown tell whether a timer is live. Calling this with no timer
            // does nothing.
            countDownTimer = null;
        }
    }

    /**
     * Shared fallback for an unbound or finished session. It stops the timer and ripple, hides the
     * controls and shows the dl and yl lines. zt "3" replaces the dl line with a green charging
     * label, and other values reset the colour because the same TextView is reused.
     */
    private void showDeviceState(ShanShanDeviceBean deviceBean) {
        cancelCountDown();
        rippleBackground.setVisibility(GONE);
        rippleBackground.stopRippleAnimation();
        silenceBackground.setVisibility(VISIBLE);
        batteryText.setVisibility(View.VISIBLE);
        volumeText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        actionIcon.setVisibility(View.GONE);
        if (TextUtils.equals(deviceBean.getZt(), "3")) {
            batteryText.setText("充电中...");
            batteryText.setTextColor(Color.parseColor("#24C73E"));
        } else {
            batteryText.setTextColor(Color.parseColor("#0F1E34"));
            if (TextUtils.isEmpty(deviceBean.getDl())) {
                batteryText.setText("电量：--");
            } else {
                batteryText.setText("电量：" + deviceBean.getDl() + "%");
            }
        }
        volumeText.setText("音量：" + deviceBean.getYl());
    }

    /**
     * Only overlays the retry panel and stops the timer. The ripple and other panels stay as they
     * are until the next setDataToView.
     */
    public void setError() {
        errorView.setVisibility(View.VISIBLE);
        cancelCountDown();
    }



    /**
     * 播放协议
     */
    public interface PlayListener {
        void onRetry();

        void onPause(String ssid, String uHeadId);

        /**
         * timeDuration is the remaining time in whole seconds, as a decimal string.
         */
        void onPlay(String ssid, String uHeadId, String timeDuration);
    }

    /**
     * Overloads View.setOnClickListener by parameter type and only stores the listener for the
     * retry and play/pause callbacks. The view clicks themselves are bound in bindClicks.
     */
    public void setOnClickListener(PlayListener playListener) {
        this.playListener = playListener;
    }
}
