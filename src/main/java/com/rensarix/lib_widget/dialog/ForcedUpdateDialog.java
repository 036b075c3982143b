/*
 * Shows a non-cancelable update prompt with two buttons and reports actions to one optional
 * listener. The layout is inflated in onCreate. The dismiss override notifies onDismiss on every
 * dismissal routed through it, so the update button yields toUpdate followed by onDismiss.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.rensarix.lib_widget.R;

public class ForcedUpdateDialog extends Dialog {


    private OnUpdateClickListener mListener=null;
    public ForcedUpdateDialog(Context context) {
        this(context, R.style.common_dialog_style);
    }

    public ForcedUpdateDialog(Context context, int theme){
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_force_update);
        // Back presses and outside touches are both blocked, leaving the two buttons as the way to
        // close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A transparent window leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvUpdate = findViewById(R.id.tv_update);
        tvCancel.setOnClickListener(v -> {
            ForcedUpdateDialog.this.dismiss();
        });
        tvUpdate.setOnClickListener(v -> {
            if (mListener!=null){
                mListener.toUpdate();
            }
            ForcedUpdateDialog.this.dismiss();
        });
    }

    @Override
    public void dismiss() {
        // The listener is read at call time, so a listener set after the dialog is shown is still
        // notified.
        if (mListener!=null){
            mListener.onDismiss();
        }
        super.dismiss();
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener){
        this.mListener=listener;
    }

    public interface OnUpdateClickListener{
        void toUpdate();
        void onDismiss();
    }
}
