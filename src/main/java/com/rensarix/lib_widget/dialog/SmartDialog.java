/*
 * Builds an alert from an inflated layout that holds title, message and two button views. Every
 * setter changes those views or stores a listener and returns this for chaining, and show() or
 * create() picks the content view before display. A static weak map keyed by context remembers the
 * latest dialog made through with(), and that dialog is the one dismiss(context) closes; a later
 * with() on the same context replaces the entry. Instance dismiss() hides the dialog and drops the
 * map entry only if the entry still points at this instance. Button clicks run the stored listener
 * with the underlying Dialog, or close the dialog when no listener is set.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.rensarix.lib_widget.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 通用提示框：标题、内容（或自定义视图）、一个或两个按钮。
 * with() keeps the dialog as the context's current one, so dismiss(context) closes it; single()
 * makes one that is not kept. A button with no listener closes the dialog; a listener decides.
 */
public class SmartDialog {

    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    /**
     * Weak keys let a context and its entry be collected without an explicit dismiss. Only one
     * dialog per context is tracked, so an earlier with() dialog on the same context can no longer
     * be reached through dismiss(context).
     */
    private static final Map<Context, SmartDialog> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final Dialog dialog;
    private final View contentView;
    private final TextView titleTv;
    private final TextView messageTv;
    private final TextView positiveBtn;
    private final TextView negativeBtn;
    private View customView;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private OnClickListener cancelListener;

    private SmartDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_smart, null);
        titleTv = contentView.findViewById(R.id.smart_dialog_title);
        messageTv = contentView.findViewById(R.id.smart_dialog_message);
        positiveBtn = contentView.findViewById(R.id.smart_dialog_positive);
        negativeBtn = contentView.findViewById(R.id.smart_dialog_negative);
        // The lambdas read the listener fields at click time, so setPositive and setNegative can
        // be called after construction and in any order.
        positiveBtn.setOnClickListener(v -> click(positiveListener));
        negativeBtn.setOnClickListener(v -> click(negativeListener));
        // Only a cancel (back key or outside tap, when allowed) reaches cancelListener; closing
        // through a button or through dismiss() does not.
        dialog.setOnCancelListener(d -> {
            if (cancelListener != null) cancelListener.onClick(dialog);
        });
    }

    /** A new dialog, kept as the context's current one. */
    public static SmartDialog with(Context context) {
        SmartDialog smartDialog = new SmartDialog(context);
        CURRENT.put(context, smartDialog);
        return smartDialog;
    }

    /**
     * Same as with(context) followed by setMessage; the resource is resolved against this context.
     */
    public static SmartDialog with(Context context, @StringRes int message) {
        return with(context).setMessage(message);
    }

    public static SmartDialog with(Context context, CharSequence message) {
        return with(context).setMessage(message);
    }

    /** A new dialog that dismiss(context) does not reach. */
    public static SmartDialog single(Context context) {
        return new SmartDialog(context);
    }

    /** Closes the context's current dialog, if any. */
    public static void dismiss(Context context) {
        // The entry is removed before dismissing, so the instance dismiss() finds no entry and
        // skips its own removal.
        SmartDialog smartDialog = CURRENT.remove(context);
        if (smartDialog != null) smartDialog.dismiss();
    }

    private void click(OnClickListener listener) {
        // With no listener the button closes through dismiss(), which also clears the context
        // entry. A listener gets only the Dialog, and calling dismiss on that Dialog leaves the
        // context entry in place.
        if (listener == null) dismiss();
        else listener.onClick(dialog);
    }

    public SmartDialog setTitle(CharSequence title) {
        titleTv.setText(title);
        // A null or empty title hides the title view, so it takes no space; setMessage treats the
        // message the same way.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SmartDialog setTitle(@StringRes int title) {
        return setTitle(context.getString(title));
    }

    public SmartDialog setTitleSize(int sizeSp) {
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public SmartDialog setTitleTextColor(String color) {
        // An empty colour leaves the current colour unchanged; otherwise Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(color)) titleTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public SmartDialog setTitleTextTypeface(Typeface typeface) {
        titleTv.setTypeface(typeface);
        return this;
    }

    public SmartDialog setTitlePaddingTop(int paddingDp) {
        // Converts dp to px by truncation: at density 3, 5 dp gives 15 px. The other three
        // paddings are kept.
        int px = (int) (paddingDp * context.getResources().getDisplayMetrics().density);
        titleTv.setPadding(titleTv.getPaddingLeft(), px, titleTv.getPaddingRight(), titleTv.getPaddingBottom());
        return this;
    }

    public SmartDialog setMessage(CharSequence message) {
        messageTv.setText(message);
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SmartDialog setMessage(@StringRes int message) {
        return setMessage(context.getString(message));
    }

    public SmartDialog setMessageTextColor(int color) {
        messageTv.setTextColor(color);
        return this;
    }

    public SmartDialog setMessageTextSize(int sizeSp) {
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public SmartDialog setMessageGravity(int gravity) {
        messageTv.setGravity(gravity);
        return this;
    }

    public SmartDialog setMessageMovementMethod(MovementMethod method) {
        messageTv.setMovementMethod(method);
        return this;
    }

    /** The custom view takes the whole dialog: title, message and buttons give way to it. */
    public SmartDialog setCustomView(View view) {
        // The view is only stored here and takes effect in create(). The title, message and button
        // setters still change the built-in layout, which is not shown while a custom view is set.
        customView = view;
        return this;
    }

    public SmartDialog setPositive(CharSequence text) {
        return setPositive(text, null);
    }

    public SmartDialog setPositive(@StringRes int text) {
        return setPositive(context.getString(text), null);
    }

    public SmartDialog setPositive(@StringRes int text, OnClickListener listener) {
        return setPositive(context.getString(text), listener);
    }

    public SmartDialog setPositive(CharSequence text, OnClickListener listener) {
        positiveBtn.setText(text);
        positiveListener = listener;
        return this;
    }

    /** A positive button in the warning colour, for deleting and unbinding. */
    public SmartDialog setDeletePositive(@StringRes int text, OnClickListener listener) {
        // The colour is set before setPositive, so a later setPositiveColor call overrides it.
        positiveBtn.setTextColor(Color.parseColor("#FF3333"));
        return setPositive(text, listener);
    }

    public SmartDialog setPositiveColor(String color) {
        positiveBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public SmartDialog setNegative(OnClickListener listener) {
        negativeListener = listener;
        return this;
    }

    public SmartDialog setNegative(CharSequence text, OnClickListener listener) {
        negativeBtn.setText(text);
        return setNegative(listener);
    }

    public SmartDialog setNegative(@StringRes int text, OnClickListener listener) {
        return setNegative(context.getString(text), listener);
    }

    public SmartDialog setNegativeColor(String color) {
        negativeBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    /** With false the dialog has the positive button only. */
    public SmartDialog setShowNegaText(boolean show) {
        // Hiding uses GONE, so the positive button can take the freed space.
        negativeBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SmartDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public SmartDialog setCancelableOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Called when the dialog is cancelled by back or an outside tap. */
    public SmartDialog setCancelListener(OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SmartDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    /** Sets the dialog's content without showing it (for callers that show getDialog() later). */
    public SmartDialog create() {
        // The getParent checks skip setContentView when the view is already attached, so a
        // create() followed by show(), which calls create() again, does not add the view twice.
        if (customView != null) {
            if (customView.getParent() == null) dialog.setContentView(customView);
        } else if (contentView.getParent() == null) {
            dialog.setContentView(contentView);
        }
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public SmartDialog show() {
        create();
        dialog.show();
        return this;
    }

    public void dismiss() {
        // The isShowing guard means dismissing a dialog that never showed, or has already closed,
        // only runs the map check.
        if (dialog.isShowing()) dialog.dismiss();
        // The identity check keeps a newer with() dialog on the same context tracked after this
        // one closes.
        if (CURRENT.get(context) == this) CURRENT.remove(context);
    }
}
