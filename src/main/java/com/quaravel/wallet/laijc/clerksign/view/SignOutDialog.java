/*
 * A sign-out summary dialog assembled with a Builder. It shows an income count, a summed amount
 * and up to two buttons. build copies the Builder's values into a new instance, and the
 * constructor immediately creates the Dialog, inflates its layout and binds every view. Only
 * show() is left for the caller. A blank value hides its text or button, and the divider lines are
 * hidden to match. A button click dismisses the dialog and runs its callback only if a callback
 * was given.
 */
package com.quaravel.wallet.laijc.clerksign.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.wallet.laijc.R;

public class SignOutDialog {

    /**
     * Copied once from the Builder and never changed afterwards; later Builder calls do not affect
     * a dialog already built.
     */
    private Context context;
    private String numIncome;
    private String sumIncome;
    private String positiveText;
    private String negativeText;
    private ButtonCallback positiveCallback;
    private ButtonCallback negativeCallback;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;

    private Dialog dialog;

    private TextView numIncomeTv;
    private TextView sumIncomeTv;
    private TextView positiveBtn;
    private TextView negativeBtn;
    private LinearLayout buttonLayout;
    private View horizontalLine;
    private View verticalLine;

    /**
     * Building does the full layout work here, so the context must be able to host a dialog at
     * build() time.
     */
    private SignOutDialog(SignOutDialog.Builder builder) {
        this.context = builder.context;
        this.numIncome = builder.numIncome;
        this.sumIncome = builder.sumIncome;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.positiveCallback = builder.positiveCallback;
        this.negativeCallback = builder.negativeCallback;

        create();
    }

    private void create() {
        dialog = new Dialog(context, R.style.AppTheme_ConfirmDialog);
        // Inflated with no parent because setContentView attaches it to the dialog window.
        View decorView = LayoutInflater.from(context).inflate(R.layout.dialog_sing_out_layout, null);
        dialog.setContentView(decorView);
        numIncomeTv = decorView.findViewById(R.id.tv_num_income);
        sumIncomeTv = decorView.findViewById(R.id.tv_sum_income);
        positiveBtn = decorView.findViewById(R.id.btn_positive);
        negativeBtn = decorView.findViewById(R.id.btn_negative);
        buttonLayout = decorView.findViewById(R.id.layout_button);
        horizontalLine = decorView.findViewById(R.id.horizontalLine);
        verticalLine = decorView.findViewById(R.id.verticalLine);

        bindIncomeCount();
        bindSumIncome();
        bindButtons();
        applyDismissOptions();
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    /**
     * A blank count removes its line entirely. The sum below instead stays visible with empty
     * text.
     */
    private void bindIncomeCount() {
        if (!StringUtils.isBlankObject(numIncome)) {
            numIncomeTv.setVisibility(View.VISIBLE);
            numIncomeTv.setText(numIncome);
        } else {
            numIncomeTv.setVisibility(View.GONE);
        }
    }

    private void bindSumIncome() {
        if (!StringUtils.isBlankObject(sumIncome)) {
            sumIncomeTv.setText(sumIncome);
        } else {
            sumIncomeTv.setText("");
        }
    }

    private void bindButtons() {
        // With both labels blank the whole button bar and the line above it are hidden. Otherwise
        // the bar is shown, and the line keeps whatever visibility the layout gives it.
        if (StringUtils.isBlankObject(positiveText) && StringUtils.isBlankObject(negativeText)) {
            buttonLayout.setVisibility(View.GONE);
            horizontalLine.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        // If either button is missing, the vertical divider between them is hidden as well.
        if (!StringUtils.isBlankObject(positiveText)) {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(positiveText);
        } else {
            positiveBtn.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlankObject(negativeText)) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(negativeText);
        } else {
            negativeBtn.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }

        // Listeners are attached even to hidden buttons. A hidden button cannot be clicked, so
        // this is harmless.
        positiveBtn.setOnClickListener(view -> onPositiveClick(view));
        negativeBtn.setOnClickListener(view -> onNegativeClick(view));
    }

    /**
     * The dialog is dismissed before the callback runs. If no callback was passed, the click does
     * nothing and the dialog stays open.
     */
    private void onPositiveClick(View view) {
        if (positiveCallback != null) {
            dialog.dismiss();
            positiveCallback.onClick();
        }
    }

    private void onNegativeClick(View view) {
        if (negativeCallback != null) {
            dialog.dismiss();
            negativeCallback.onClick();
        }
    }

    /**
     * Uses the Builder's flags, which default to false. Unless they are set, the dialog cannot be
     * closed with back or by touching outside it.
     */
    private void applyDismissOptions() {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public interface ButtonCallback {
        void onClick();
    }

    /**
     * Each setter returns the Builder, so calls can be chained. Unset text stays null, which the
     * dialog treats as blank.
     */
    public static class Builder {

        private Context context;
        private String numIncome;
        private String sumIncome;
        private String positiveText;
        private String negativeText;
        private ButtonCallback positiveCallback;
        private ButtonCallback negativeCallback;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public SignOutDialog.Builder setNumIncome(String numIncome) {
            this.numIncome = numIncome;
            return this;
        }

        public SignOutDialog.Builder setSumIncome(String sumIncome) {
            this.sumIncome = sumIncome;
            return this;
        }

        /**
         * Label and callback are set together. A blank label hides the button even if a callback
         * is given.
         */
        public SignOutDialog.Builder setPositiveButton(String positiveText, ButtonCallback positiveCallback) {
            this.positiveText = positiveText;
            this.positiveCallback = positiveCallback;
            return this;
        }

        public SignOutDialog.Builder setNegativeButton(String negativeText, ButtonCallback negativeCallback) {
            this.negativeText = negativeText;
            this.negativeCallback = negativeCallback;
            return this;
        }

        public SignOutDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SignOutDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Each call builds a new, separate dialog from the current values.
         */
        public SignOutDialog build() {
            return new SignOutDialog(this);
        }

    }
}
