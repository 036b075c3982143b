package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: an optional title and message, or a custom view, above a negative
 * and a positive button. Built with with(context), set up by chained setters, opened by show().
 * A button without a listener closes the dialog.
 */
public class SmartDialog {

    /** Called with the dialog when one of its buttons is tapped. */
    public interface OnClickListener {
        void onClick(SmartDialog dialog);
    }

    private final Context context;
    private Dialog dialog;
    private CharSequence title;
    private CharSequence message;
    private View customView;
    private CharSequence positiveText = "确定";
    private CharSequence negativeText = "取消";
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private boolean showNegative = true;
    private boolean cancelable = true;
    private boolean cancelableOnTouchOutside = true;
    private int titleColor = Color.parseColor("#0F1E34");
    private int messageColor = Color.parseColor("#5C6370");
    private int positiveColor = Color.parseColor("#1882FB");
    private int titleSize = 17;
    private int messageSize = 14;
    private int messageGravity = Gravity.CENTER;
    private Typeface titleTypeface = Typeface.DEFAULT;

    private SmartDialog(Context context) {
        this.context = context;
    }

    public static SmartDialog with(Context context) {
        return new SmartDialog(context);
    }

    public static SmartDialog with(Context context, CharSequence message) {
        return new SmartDialog(context).setMessage(message);
    }

    public static SmartDialog with(Context context, int messageRes) {
        return new SmartDialog(context).setMessage(context.getString(messageRes));
    }

    public SmartDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public SmartDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SmartDialog setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public SmartDialog setPositive(CharSequence text) {
        return setPositive(text, null);
    }

    public SmartDialog setPositive(CharSequence text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public SmartDialog setPositive(int textRes) {
        return setPositive(context.getString(textRes), null);
    }

    public SmartDialog setPositive(int textRes, OnClickListener listener) {
        return setPositive(context.getString(textRes), listener);
    }

    public SmartDialog setNegative(CharSequence text) {
        return setNegative(text, null);
    }

    public SmartDialog setNegative(CharSequence text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public SmartDialog setNegative(int textRes) {
        return setNegative(context.getString(textRes), null);
    }

    public SmartDialog setNegative(int textRes, OnClickListener listener) {
        return setNegative(context.getString(textRes), listener);
    }

    /** false leaves only the positive button. */
    public SmartDialog setShowNegaText(boolean show) {
        this.showNegative = show;
        return this;
    }

    public SmartDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SmartDialog setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public SmartDialog setTitleTextColor(String color) {
        this.titleColor = Color.parseColor(color);
        return this;
    }

    public SmartDialog setTitleTextTypeface(Typeface typeface) {
        this.titleTypeface = typeface;
        return this;
    }

    public SmartDialog setTitleSize(int sp) {
        this.titleSize = sp;
        return this;
    }

    public SmartDialog setMessageTextColor(int color) {
        this.messageColor = color;
        return this;
    }

    public SmartDialog setMessageTextSize(int sp) {
        this.messageSize = sp;
        return this;
    }

    /** 0 left, 1 centre, 2 right. */
    public SmartDialog setMessageGravity(int gravity) {
        this.messageGravity = gravity == 0 ? Gravity.START : gravity == 2 ? Gravity.END : Gravity.CENTER;
        return this;
    }

    public SmartDialog setPositiveColor(String color) {
        this.positiveColor = Color.parseColor(color);
        return this;
    }

    public SmartDialog show() {
        dialog = new Dialog(context);
        dialog.setContentView(buildContent());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(12));
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            root.addView(customView);
            return root;
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(title, titleColor, titleSize, Gravity.CENTER);
            titleView.setTypeface(titleTypeface);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = text(message, messageColor, messageSize, messageGravity);
            messageView.setPadding(0, dp(8), 0, 0);
            root.addView(messageView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, dp(16), 0, 0);
        if (showNegative) {
            buttons.addView(button(negativeText, Color.parseColor("#5C6370"), negativeListener));
        }
        buttons.addView(button(positiveText, positiveColor, positiveListener));
        root.addView(buttons);
        return root;
    }

    private TextView button(CharSequence label, int color, OnClickListener listener) {
        TextView view = text(label, color, 16, Gravity.CENTER);
        view.setMinHeight(dp(40));
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
        return view;
    }

    private TextView text(CharSequence value, int color, float sp, int gravity) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(gravity);
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
