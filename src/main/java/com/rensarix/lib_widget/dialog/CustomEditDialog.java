/*
 * Shows a dialog with a single-line text field that the user edits and then confirms or cancels,
 * passing the trimmed text to whichever button's listener is set. A Builder collects the title,
 * the initial text, the button labels, the listeners and the cancel flags, and build() runs the
 * private constructor, which inflates the layout and wires the views straight away. Input is
 * limited twice: once by the shared filter helper, which is given the error hint view, and once by
 * a TextWatcher that shows a toast and removes a character when the text grows past five
 * characters. show() and dismiss() only forward to the underlying Dialog.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rensarix.lib_widget.R;
import com.rensarix.lib_widget.utils.InputFilterUtil;

public class CustomEditDialog {

    private Context context;
    private String title;
    private String content;
    private String negativeButtonText;
    private String positiveButtonText;

    private TextView titleTv;
    /**
     * It is an editable field despite its name; both button listeners read its current text.
     */
    private EditText contentTv;
    private TextView positiveBtn;
    private TextView negativeBtn;
    private LinearLayout buttonLayout;
    private View horizontalLine;
    private View verticalLine;
    private OnClickListener onPositiveClickListener;
    private OnClickListener onNegativeClickListener;
    private Dialog confirmDialog;
    boolean cancelable;
    boolean outSideCancelable;

    public interface OnClickListener {
        void onClick(String content);
    }

    /**
     * Mirrors the other dialog's builder but has no delay or styled-content options, and its
     * content setter takes only a String.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private String negativeButtonText;
        private String positiveButtonText;
        private OnClickListener onPositiveClickListener;
        private OnClickListener onNegativeClickListener;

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

        public Builder setContent(String content) {
            this.content = content;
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

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public CustomEditDialog build() {
            return new CustomEditDialog(this);
        }
    }

    /**
     * All views are built here, so the text field holds the initial content before the dialog is
     * first shown.
     */
    private CustomEditDialog(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.positiveButtonText = builder.positiveButtonText;
        this.negativeButtonText = builder.negativeButtonText;
        this.cancelable = builder.cancelable;
        this.outSideCancelable = builder.outSideCancelable;
        this.onPositiveClickListener = builder.onPositiveClickListener;
        this.onNegativeClickListener = builder.onNegativeClickListener;
        createCustomDialog();
    }

    private void createCustomDialog() {
        confirmDialog = new Dialog(context, R.style.AppTheme_ConfirmDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
        confirmDialog.setContentView(layout);
        titleTv = layout.findViewById(R.id.tv_title);
        contentTv = layout.findViewById(R.id.tv_content);
        positiveBtn = layout.findViewById(R.id.btn_positive);
        negativeBtn = layout.findViewById(R.id.btn_negative);
        buttonLayout = layout.findViewById(R.id.layout_button);
        TextView errorTV = layout.findViewById(R.id.tv_error_hint);
        horizontalLine = layout.findViewById(R.id.horizontalLine);
        verticalLine = layout.findViewById(R.id.verticalLine);
        // 设置过滤器
        InputFilterUtil.limitChinese(errorTV,contentTv,5);
        // Set after the filter helper is applied and before the watcher is added, so the initial
        // text does not trigger the toast.
        contentTv.setText(content);
        contentTv.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            private int editStart;
            private int editEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence given before the edit so afterTextChanged can check its
                // length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                editStart = contentTv.getSelectionStart();
                editEnd = contentTv.getSelectionEnd();
                // The editStart > 0 check keeps delete from getting a negative start. With a
                // collapsed cursor at index 6, delete(5, 6) removes the sixth character just
                // typed; with a selection, everything from one before its start to its end is
                // removed.
                if (temp.length() > 5 && editStart > 0) {
                    Toast.makeText(context, R.string.out_of_word_count_5_info, Toast.LENGTH_SHORT).show();
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Writes the changed Editable back into the field and then puts the cursor
                    // back at the index saved before the deletion.
                    contentTv.setText(s);
                    contentTv.setSelection(tempSelection);
                }
            }
        });
        setTitleView();
        setButtonView();
        initSetting();
    }

    /**
     * Does nothing when the dialog was never created; the same dialog can be shown again after a
     * dismiss.
     */
    public void show() {
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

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

    /**
     * Follows the same visibility rules as the confirm dialog: the horizontal line goes only when
     * both labels are empty, and the vertical divider goes when either one is empty.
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

        positiveBtn.setOnClickListener(view -> {
            if (onPositiveClickListener != null) {
                confirmDialog.dismiss();
                // Trims the text before passing it on, so input made only of spaces reaches the
                // listener as an empty string; both buttons pass the text the same way.
                onPositiveClickListener.onClick(contentTv.getText().toString().trim());
            }
        });

        // As with the positive button, a tap with no listener set neither dismisses the dialog nor
        // reports the text.
        negativeBtn.setOnClickListener(view -> {
            if (onNegativeClickListener != null) {
                confirmDialog.dismiss();
                onNegativeClickListener.onClick(contentTv.getText().toString().trim());
            }
        });
    }

    /**
     * Sets only the cancel flags; unlike the confirm dialog, it adds no dismiss listener because
     * there is no countdown to stop.
     */
    private void initSetting() {
        if (confirmDialog != null) {
            confirmDialog.setCancelable(cancelable);
            confirmDialog.setCanceledOnTouchOutside(outSideCancelable);
        }
    }
}
