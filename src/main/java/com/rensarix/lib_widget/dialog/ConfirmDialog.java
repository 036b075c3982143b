/*
 * Wraps a platform Dialog showing a title, content and one or two buttons, all configured through
 * Builder. build() passes the builder to the private constructor, which copies every setting and
 * inflates and configures the views at once, so later builder changes do not affect an existing
 * instance. show() displays the dialog and, for each button with a positive delay, disables it and
 * counts down once per second on a Handler, enabling it again at zero. A tap on a button that has
 * a listener dismisses the dialog before calling that listener, and every dismissal clears pending
 * countdown ticks.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.rensarix.lib_widget.R;

/**
 * 确认提示框，包含标题，内容，一个或两个按钮
 */
public class ConfirmDialog {
    /**
     * setButtonView calls this only after it has dismissed the dialog.
     */
    public interface OnClickListener {
        void onClick();
    }
    /**
     * This is called on each countdown tick with the button and the seconds left, including a
     * final call with 0.
     */
    public interface OnActionDelayListener {
        void onActionDelay(TextView btn,int remainTime);
    }

    private LinearLayout buttonLayout;
    private Context context;
    private Dialog confirmDialog;
    private String title;
    private CharSequence content;
    private String contentType;
    private String contentColor;
    private String negativeColor;
    private String positiveColor;
    private String positiveButtonText;
    private String negativeButtonText;
    private CharSequence charSequence;
    private OnClickListener onPositiveClickListener;
    private OnClickListener onNegativeClickListener;
    private TextView positiveBtn;
    private TextView negativeBtn;
    private TextView titleTv;
    private TextView contentTv;
    boolean cancelable;
    boolean outSideCancelable;
    /**
     * Delays are in seconds; 0 or a negative value means no countdown for that button.
     */
    private int negativeDelaySeconds;
    private int positiveDelaySeconds;
    /**
     * The handler is created only when a delay is set. The dismiss listener sets it to null, and
     * show() creates a new one.
     */
    private Handler handler;
    private OnActionDelayListener onNegativeDelayListener;
    private OnActionDelayListener onPositiveDelayListener;
    private View horizontalLine;
    private View verticalLine;

    private ConfirmDialog(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.contentType = builder.contentType;
        this.contentColor = builder.contentColor;
        this.negativeColor = builder.negativeColor;
        this.positiveColor = builder.positiveColor;
        this.positiveButtonText = builder.positiveButtonText;
        this.negativeButtonText = builder.negativeButtonText;
        this.cancelable = builder.cancelable;
        this.outSideCancelable = builder.outSideCancelable;
        this.charSequence = builder.charSequence;
        this.onPositiveClickListener = builder.onPositiveClickListener;
        this.onNegativeClickListener = builder.onNegativeClickListener;

        this.onNegativeDelayListener = builder.onNegativeDelayListener;
        this.onPositiveDelayListener = builder.onPositiveDelayListener;
        this.negativeDelaySeconds = builder.negativeDelaySeconds;
        this.positiveDelaySeconds = builder.positiveDelaySeconds;
        // The no-argument Handler binds to the calling thread's Looper, so build() must run on a
        // thread that has one when a delay is set.
        if (positiveDelaySeconds > 0 || negativeDelaySeconds > 0) {
            handler = new Handler();
        }
        // Every view is inflated and configured here, at build time, rather than in show().
        createCustomDialog();
    }

    private void createCustomDialog() {
        confirmDialog = new Dialog(context, R.style.AppTheme_ConfirmDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.dialog_confirm_layout, null);
        confirmDialog.setContentView(view);
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        contentTv = (TextView) view.findViewById(R.id.tv_content);
        positiveBtn = (TextView) view.findViewById(R.id.btn_positive);
        negativeBtn = (TextView) view.findViewById(R.id.btn_negative);
        buttonLayout = (LinearLayout) view.findViewById(R.id.layout_button);
        horizontalLine = view.findViewById(R.id.horizontalLine);
        verticalLine = view.findViewById(R.id.verticalLine);
        // Only the exact string "1" makes the content bold; any other value leaves the layout's
        // typeface.
        if (contentType != null && contentType.equals("1")) {
            contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Each colour string goes through Color.parseColor. One that cannot be parsed throws, the
        // exception is ignored, and the view keeps its layout colour.
        if (contentColor != null && contentColor.length() > 0) {
            try {
                contentTv.setTextColor(Color.parseColor(contentColor));
            } catch (Exception exception) {
            }
        }
        if (negativeColor != null && negativeColor.length() > 0) {
            try {
                negativeBtn.setTextColor(Color.parseColor(negativeColor));
            } catch (Exception exception) {
            }
        }
        if (positiveColor != null && positiveColor.length() > 0) {
            try {
                positiveBtn.setTextColor(Color.parseColor(positiveColor));
            } catch (Exception exception) {
            }
        }
        setTitleView();
        setContentView();
        setButtonView();
        initSetting();
        // This runs after setContentView, so non-empty rich content replaces the plain content
        // text.
        setRicherContent();
    }

    public void show() {
        if (confirmDialog != null) {
            confirmDialog.show();
            // The handler can be null here if an earlier dismissal cleared it, so showing again
            // creates a fresh one.
            if (handler == null && (positiveDelaySeconds > 0 || negativeDelaySeconds > 0)) {
                handler = new Handler();
            }
            // Each show restarts both countdowns from the full configured number of seconds.
            dealDealyAction();
        }
    }

    private void dealDealyAction() {
        if (positiveDelaySeconds > 0) {
            positiveBtn.setEnabled(false);
            positiveBtn.setTag(positiveDelaySeconds);
            dealDealyAction(positiveBtn, onPositiveDelayListener);
        }
        if (negativeDelaySeconds > 0) {
            negativeBtn.setEnabled(false);
            negativeBtn.setTag(negativeDelaySeconds);
            dealDealyAction(negativeBtn, onNegativeDelayListener);
        }
    }

    /**
     * The remaining seconds live in the button's tag as an Integer. Each tick reports the value,
     * then either enables the button at 0 or posts the next tick 1000ms later with the value one
     * lower. For a delay of 2, the listener sees 2 at show, 1 after one second, and 0 after two
     * seconds, when the button is enabled.
     */
    private void dealDealyAction(TextView btn, OnActionDelayListener onActionDelayListener) {
        final int remainTime = (int) btn.getTag();
        if (onActionDelayListener != null) {
            onActionDelayListener.onActionDelay(btn, remainTime);
        }
        if (remainTime == 0) {
            btn.setEnabled(true);
        } else {
            // Ticks go through the handler field. Once the dismiss listener has removed the queued
            // callbacks, no further tick runs, and the button stays disabled until the next show.
            handler.postDelayed(() -> {
                btn.setTag(remainTime - 1);
                dealDealyAction(btn, onActionDelayListener);
            }, 1000);
        }
    }

    /**
     * This does nothing when the dialog is not showing.
     */
    public void dismiss() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 当前dialog是否正在显示
     *
     * @return 是否显示
     */
    public boolean isShowing() {
        return (confirmDialog != null) && confirmDialog.isShowing();
    }

    private void setTitleView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }

    private void setContentView() {
        // Empty content clears the text view instead of hiding it.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        } else {
            contentTv.setText("");
        }
    }

    private void setButtonView() {
        // When both texts are empty, the button row and the horizontal line above it are hidden.
        if (TextUtils.isEmpty(positiveButtonText) && TextUtils.isEmpty(negativeButtonText)) {
            buttonLayout.setVisibility(View.GONE);
            horizontalLine.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(positiveButtonText)) {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(positiveButtonText);
        } else {
            // If either button is missing, the vertical divider between the two is hidden.
            positiveBtn.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeButtonText)) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(negativeButtonText);
        } else {
            negativeBtn.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }

        // With a null listener a tap does nothing and the dialog stays open. Otherwise the
        // dismissal runs first, so its listener has already cleared the countdown before the
        // callback runs.
        positiveBtn.setOnClickListener(view -> {
            if (onPositiveClickListener != null) {
                confirmDialog.dismiss();
                onPositiveClickListener.onClick();
            }
        });
        negativeBtn.setOnClickListener(view -> {
            if (onNegativeClickListener != null) {
                confirmDialog.dismiss();
                onNegativeClickListener.onClick();
            }
        });
    }

    private void initSetting() {
        if (confirmDialog != null) {
            // Both flags default to false in Builder, so by default neither the back key nor an
            // outside touch closes the dialog.
            confirmDialog.setCancelable(cancelable);
            confirmDialog.setCanceledOnTouchOutside(outSideCancelable);
            // The dismiss listener removes every queued countdown tick and releases the handler.
            confirmDialog.setOnDismissListener(di -> {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            });
        }
    }

    private void setRicherContent() {
        // When non-empty, this text replaces whatever setContentView put in the content view.
        if (!TextUtils.isEmpty(charSequence)) {
            contentTv.setText(charSequence);
        }
    }

    /**
     * Unset fields stay null, false or zero, which leaves the matching part hidden, the dialog not
     * cancelable and no countdown running.
     */
    public static class Builder {
        private String title;
        private CharSequence content;
        private CharSequence charSequence;
        private String contentType;
        private String contentColor;
        private String negativeColor;
        private String positiveColor;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener onPositiveClickListener;
        private OnClickListener onNegativeClickListener;
        private OnActionDelayListener onNegativeDelayListener;
        private OnActionDelayListener onPositiveDelayListener;
        private Context context;
        private boolean cancelable;
        private boolean outSideCancelable;
        private int negativeDelaySeconds;
        private int positiveDelaySeconds;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int titleResId) {
            this.title = context.getString(titleResId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * getString resolves the resource to a plain String at call time.
         */
        public Builder setContent(@StringRes int contentResId) {
            this.content = context.getString(contentResId);
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Only the value "1" has an effect, making the content bold.
         */
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Takes any string Color.parseColor accepts; an invalid one is ignored at build time.
         */
        public Builder setContentColor(String color) {
            this.contentColor = color;
            return this;
        }

        public Builder setNegativeColor(String color) {
            this.negativeColor = color;
            return this;
        }

        public Builder setPositiveColor(String color) {
            this.positiveColor = color;
            return this;
        }

        /**
         * This text is shown instead of the content whenever it is non-empty.
         */
        public Builder setRicherContent(CharSequence linkText) {
            this.charSequence = linkText;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textResId, OnClickListener listener) {
            this.positiveButtonText = context.getString(textResId);
            this.onPositiveClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveButtonText = text;
            this.onPositiveClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textResId, OnClickListener listener) {
            this.negativeButtonText = context.getString(textResId);
            this.onNegativeClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeButtonText = text;
            this.onNegativeClickListener = listener;
            return this;
        }

        /*开启确认按钮延时（秒），并设置倒计时回调*/
        public Builder setPositiveDelay(int time, OnActionDelayListener actionDelayListener) {
            this.positiveDelaySeconds = time;
            this.onPositiveDelayListener = actionDelayListener;
            return this;
        }

        /*开启取消按钮延时（秒），并设置倒计时回调*/
        public Builder setNegativeDelay(int time, OnActionDelayListener actionDelayListener) {
            this.negativeDelaySeconds = time;
            this.onNegativeDelayListener = actionDelayListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable){
            this.outSideCancelable = cancelable;
            return this;
        }

        /**
         * Each call builds and configures a new dialog and view tree from the builder's current
         * values.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }
}
