/*
 * Turns a button into a countdown: startCountDown runs an inner CountDownTimer that, on each
 * one-second tick, disables the button, may write the seconds left plus a tip text, and reports
 * the time to an optional listener. When the timer ends, or releaseCountDown forces the end, the
 * button is re-enabled and shows finishText. Settings kept on the button are copied into the timer
 * on each start, while the timer itself is created once and reused until released.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 倒计时按钮
 *
 */

public class CountDownTimerButton extends AppCompatButton {

    private static final int COUNT_DOWN_INTERVAL = 1000;//倒计时时间间隔 1秒
    /**
     * Held in milliseconds; setCountDownDuration takes seconds and multiplies by 1000.
     */
    private int countDownDuration = 60 * 1000;//倒计时总时间 1分钟
    private String beforeText;//点击前文本
    private String countdownText;//倒计时中文本
    private String finishText;//点击结束后文本
    /**
     * Copied into the timer on each startCountDown; when false, ticks leave the text alone and
     * only the listener sees them.
     */
    private boolean autoUpdateText = true;//自动更新文本内容，默认更新

    private String endTipText;
    private CountDownTime countDownTime;
    private OnCountDownTimeListener mOnCountDownTimeListener;

    public CountDownTimerButton(Context context) {
        super(context);
        init();
    }

    /**
     * Only this constructor sets beforeText before init, so only it shows a preset text; the
     * others keep whatever text the attributes gave.
     */
    public CountDownTimerButton(Context context, String text) {
        super(context);
        beforeText = text;
        init();
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setOnCountDownTimeListener(OnCountDownTimeListener onCountDownTimeListener) {
        mOnCountDownTimeListener = onCountDownTimeListener;
    }


    private void init() {
        if (beforeText != null) {
            setText(beforeText);
        }
    }

    public void setAutoUpdateText(boolean autoUpdateText) {
        this.autoUpdateText = autoUpdateText;
    }

    public void setEndTipText(String endTipText) {
        this.endTipText = endTipText;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // The timer is built once and reused, so a duration set after the first start takes effect
        // only after releaseCountDown clears it.
        if (countDownTime == null) {
            countDownTime = new CountDownTime(countDownDuration, COUNT_DOWN_INTERVAL);
        }
        countDownTime.setEndTipText(endTipText);
        countDownTime.start();
        // CountDownTimer.start posts its ticks through a Handler, so when called on the main
        // thread these settings are in place before the first tick runs.
        countDownTime.setAutoUpdateText(autoUpdateText);
        // A null listener is not passed on, so one set on an earlier start stays attached to the
        // reused timer.
        if (mOnCountDownTimeListener != null) {
            countDownTime.setOnCountDownTimeListener(mOnCountDownTimeListener);
        }
    }

    /**
     * 取消倒计时
     */
    public void cancleCountDown() {
        // Stops ticks without calling onFinish, so the button stays disabled and keeps its last
        // tick text.
        if (countDownTime != null) {
            countDownTime.cancel();
        }
    }

    /**
     * 取消并释放倒计时
     */
    public void releaseCountDown() {
        if (countDownTime != null){
            countDownTime.cancel();
            // Calling onFinish directly re-enables the button, shows finishText and notifies the
            // listener, which cancel alone does not do.
            countDownTime.onFinish();
            countDownTime = null;
        }
    }

    public void setCountDownDuration(int countDownDuration) {
        // Seconds in, e.g. 90 becomes 90000; above 2147483 seconds the int product wraps.
        this.countDownDuration = countDownDuration * 1000;
    }

    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
        setText(beforeText);
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
    }

    public int getCountDownDuration() {
        return countDownDuration;
    }

    public String getBeforeText() {
        return beforeText;
    }

    public String getCountdownText() {
        return countdownText;
    }

    public String getFinishText() {
        return finishText;
    }

    /**
     * Inner and non-static, so setEnabled and setText act on the enclosing button.
     */
    class CountDownTime extends CountDownTimer {
        private OnCountDownTimeListener mOnCountDownTimeListener;
        private boolean autoUpdateText = true;
        private String endTipText = "";

        public CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setEndTipText(String endTipText) {
            this.endTipText = endTipText;
        }

        @Override
        public void onTick(long l) {
            setEnabled(false);
            if (autoUpdateText) {
                // Whole seconds left, truncated: 59500 ms shows as 59s followed by the tip text.
                setText(l / 1000 + "s" + endTipText);
            }
            if (mOnCountDownTimeListener != null) {
                mOnCountDownTimeListener.onCountDownTime(l);
            }
        }

        @Override
        public void onFinish() {
            setEnabled(true);
            setText(finishText);
            if (mOnCountDownTimeListener != null) {
                mOnCountDownTimeListener.onFinish();
            }
        }

        public void setOnCountDownTimeListener(OnCountDownTimeListener onCountDownTimeListener) {
            mOnCountDownTimeListener = onCountDownTimeListener;
        }

        public void setAutoUpdateText(boolean autoUpdateText) {
            this.autoUpdateText = autoUpdateText;
        }
    }

    public interface OnCountDownTimeListener{
        void onCountDownTime(long time);
        void onFinish();
    }
}
