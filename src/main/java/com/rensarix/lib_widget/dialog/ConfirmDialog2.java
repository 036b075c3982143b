/*
 * Shows a confirmation dialog with an optional title, text or styled content and up to two
 * buttons, and can hold either button disabled behind a per-second countdown. A Builder collects
 * the settings, and build() runs the private constructor, which inflates and fills the views at
 * once. show() displays the dialog and starts any countdown: a Handler re-posts a one-second tick
 * that counts the button's Integer tag down to zero, reports each value to a listener and then
 * enables the button. Dismissing the dialog clears the Handler, and the next show() creates a new
 * one and restarts the countdown from the full value.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensarix.lib_widget.R;

public class ConfirmDialog2 {

    private Context context;
    private String title;
    private CharSequence content;
    private String negativeButtonText;
    /**
     * Styled content from setRicherContent; when non-empty it replaces content in the text view.
     */
    private CharSequence charSequence;
    private String positiveButtonText;

    private TextView titleTv;
    private TextView contentTv;
    private TextView positiveBtn;
    private TextView negativeBtn;
    private LinearLayout buttonLayout;
    private View horizontalLine;
    private View verticalLine;
    private OnClickListener onPositiveClickListener;
    private OnClickListener onNegativeClickListener;

    private OnActionDelayListener onPositiveDelayListener;
    private OnActionDelayListener onNegativeDelayListener;

    /**
     * Stays null unless a delay is positive, and the dismiss listener sets it back to null; every
     * tick is posted through it.
     */
    private Handler handler;

    /**
     * Countdown lengths in seconds; zero or a negative value leaves the button enabled with no
     * ticks.
     */
    private int positiveDelaySeconds;
    private int negativeDelaySeconds;
    private Dialog confirmDialog;
    /**
     * Both flags default to false when the builder never sets them, so the dialog then ignores
     * back presses and outside touches.
     */
    boolean cancelable;
    boolean outSideCancelable;

    public interface OnClickListener {
        void onClick();
    }

    /**
     * Every setter is optional and returns the builder for chaining; the resource-id overloads
     * resolve the string through context at once, so the context must be non-null by then.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence content;
        private CharSequence charSequence;
        private String negativeButtonText;
        private String positiveButtonText;
        private OnClickListener onPositiveClickListener;
        private OnClickListener onNegativeClickListener;

        private OnActionDelayListener onPositiveDelayListener;
        private OnActionDelayListener onNegativeDelayListener;
        private int positiveDelaySeconds;
        private int negativeDelaySeconds;

        private boolean cancelable;
        private boolean outSideCancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(int resId) {
            this.content = context.getString(resId);
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setRicherContent(CharSequence charSequence) {
            this.charSequence = charSequence;
            return this;
        }

        public Builder setPositiveButton(int resId, OnClickListener onPositiveClickListener) {
            this.positiveButtonText = context.getString(resId);
            this.onPositiveClickListener = onPositiveClickListener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener onPositiveButtonClickListener) {
            this.positiveButtonText = text;
            this.onPositiveClickListener = onPositiveButtonClickListener;
            return this;
        }

        public Builder setNegativeButton(int resId, OnClickListener onNegativeClickListener) {
            this.negativeButtonText = context.getString(resId);
            this.onNegativeClickListener = onNegativeClickListener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener onNegativeButtonClickListener) {
            this.negativeButtonText = text;
            this.onNegativeClickListener = onNegativeButtonClickListener;
            return this;
        }

        /**
         * The time is in seconds, and the listener may be null, in which case the button is still
         * disabled and re-enabled but nothing is told about the ticks.
         */
        public Builder setPositiveDelay(int time, OnActionDelayListener onPositiveDelayListener) {
            this.positiveDelaySeconds = time;
            this.onPositiveDelayListener = onPositiveDelayListener;
            return this;
        }

        public Builder setNegativeDelay(int time, OnActionDelayListener onNegativeDelayListener) {
            this.negativeDelaySeconds = time;
            this.onNegativeDelayListener = onNegativeDelayListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public ConfirmDialog2 build() {
            return new ConfirmDialog2(this);
        }
    }

    /**
     * The views are inflated and filled here, so build() alone does all the view work and later
     * changes to the Builder have no effect on this dialog.
     */
    private ConfirmDialog2(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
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
        // The no-argument Handler binds to the calling thread's Looper, so with a positive delay
        // build() must run on a thread that has one, usually the main thread.
        if(positiveDelaySeconds > 0 || negativeDelaySeconds > 0){
            handler = new Handler();
        }
        createCustomDialog();
    }

    private void createCustomDialog() {
        confirmDialog = new Dialog(context, R.style.AppTheme_ConfirmDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout2, null);
        confirmDialog.setContentView(layout);
        titleTv = layout.findViewById(R.id.tv_title);
        contentTv = layout.findViewById(R.id.tv_content);
        positiveBtn = layout.findViewById(R.id.btn_positive);
        negativeBtn = layout.findViewById(R.id.btn_negative);
        buttonLayout = layout.findViewById(R.id.layout_button);
        horizontalLine = layout.findViewById(R.id.horizontalLine);
        verticalLine = layout.findViewById(R.id.verticalLine);
        setTitleView();
        setContentView();
        setButtonView();
        initSetting();
        setRicherContent();
    }

    public void show() {
        if (confirmDialog != null) {
            confirmDialog.show();
            // the handler is released on dismiss, so recreate it when shown again
            if (handler == null && (positiveDelaySeconds > 0 || negativeDelaySeconds > 0)) {
                handler = new Handler();
            }
            // Each call resets the button tags to the full delay, so a dialog shown again counts
            // down from the start.
            dealDealyAction();
        }
    }

    /**
     * Each button runs its own countdown, and the two can differ in length.
     */
    private void dealDealyAction() {
        if(positiveDelaySeconds > 0){
            positiveBtn.setEnabled(false);
            // The remaining seconds live in the view's tag, which the tick below reads and
            // decrements.
            positiveBtn.setTag(positiveDelaySeconds);
            dealDealyAction(positiveBtn, onPositiveDelayListener);
        }

        if(negativeDelaySeconds > 0){
            negativeBtn.setEnabled(false);
            negativeBtn.setTag(negativeDelaySeconds);
            dealDealyAction(negativeBtn, onNegativeDelayListener);
        }
    }

    /**
     * Handles one tick. It reads the remaining seconds from the tag, reports them, and either
     * enables the button at zero or schedules the next tick one second later. For a delay of 3,
     * the listener receives 3, 2, 1 and 0 about a second apart, and the button becomes clickable
     * about three seconds after show().
     */
    private void dealDealyAction(TextView triggerView, OnActionDelayListener onActionDelayListener){
        Integer tag = (Integer) triggerView.getTag();
        if(onActionDelayListener != null){
            onActionDelayListener.onActionDelay(triggerView, tag);
        }
        // The tag is unboxed here, so the tag must have been set by the caller before the first
        // tick.
        if(tag == 0){
            triggerView.setEnabled(true);
        }else{
            // Uses the handler field, which dismiss sets to null after removing every pending
            // tick, so no posted tick survives a dismiss.
            handler.postDelayed(() -> {
                triggerView.setTag(tag - 1);
                dealDealyAction(triggerView, onActionDelayListener);
            }, 1000);
        }
    }

    /**
     * Does nothing if the dialog is not showing, so calling it twice is harmless.
     */
    public void dismiss() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public boolean isShowing(){
        return confirmDialog != null && confirmDialog.isShowing();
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
        if (!TextUtils.isEmpty(this.content)) {
            contentTv.setText(this.content);
        } else {
            // Clears the text so that no layout default remains when no content is given.
            contentTv.setText("");
        }
    }

    /**
     * The horizontal line is hidden only when both buttons are missing, while the vertical divider
     * is hidden when either one is missing, because a single button needs no separator.
     */
    private void setButtonView() {
        if (TextUtils.isEmpty(positiveButtonText) && TextUtils.isEmpty(negativeButtonText)) {
            buttonLayout.setVisibility(View.GONE);
            horizontalLine.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(positiveButtonText)) {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(this.positiveButtonText);

        } else {
            positiveBtn.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeButtonText)) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(this.negativeButtonText);

        } else {
            negativeBtn.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }

        // When no listener is set, a tap neither dismisses the dialog nor calls anything.
        positiveBtn.setOnClickListener(view -> {
            if (onPositiveClickListener != null) {
                // Dismisses before calling back, so the dismiss listener has already cleared the
                // handler when the callback runs.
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

    /**
     * Applies the cancel flags and attaches the dismiss hook. It runs after the views are set up
     * but before any show(), so the first dismiss is already covered.
     */
    private void initSetting() {
        if (confirmDialog != null) {
            confirmDialog.setCancelable(cancelable);
            confirmDialog.setCanceledOnTouchOutside(outSideCancelable);
            // 释放掉Handler跟View的引用关系 防止产生内存泄漏
            confirmDialog.setOnDismissListener(dialog -> {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            });
        }
    }

    /**
     * Runs after setContentView, so non-empty styled content overrides plain content; if it is
     * empty, the plain text stays.
     */
    private void setRicherContent() {
        if (!TextUtils.isEmpty(charSequence)) {
            contentTv.setText(charSequence);
        }
    }

    /**
     * Called once per tick with the seconds still left, ending with 0 when the button is enabled.
     */
    public interface OnActionDelayListener {
        void onActionDelay(TextView actionTriggerView, int time);
    }

}
