/*
 * Wraps a Dialog that shows a horizontal progress bar above a line of text, built through a
 * chained Builder. build() calls the private constructor, which copies the Builder values and at
 * once inflates and configures the dialog, so the text and cancel flags must be set before
 * build(). After that, callers show or dismiss it and push progress through setProgress(), which
 * goes straight to the bar in the inflated layout, while getDialog() exposes the underlying
 * Dialog.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rensarix.lib_widget.R;
import com.rensarix.lib_widget.view.HorizontalProgressBar;

public class ProgressDialog {

    private Dialog progressDialog;
    private Context context;
    private HorizontalProgressBar progressBar;
    private TextView contentTv;
    private String content;
    private float progress;
    private float maxProgress;
    boolean cancelable;
    boolean outSideCancelable;


    /**
     * The progressBar copied here is replaced by the bar found in the layout during
     * createProgressDilog().
     */
    private ProgressDialog(Builder builder){
        this.context = builder.context;
        this.progressBar = builder.progressBar;
        this.content = builder.content;
        this.cancelable = builder.cancelable;
        this.outSideCancelable = builder.outSideCancelable;

        createProgressDilog();
    }

    /**
     * Views are looked up before setContent() and initSetting(), which rely on them and on the
     * Dialog.
     */
    private void createProgressDilog(){
        progressDialog = new Dialog(context, R.style.AppTheme_ConfirmDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_bar_show,null);
        progressDialog.setContentView(view);
        progressBar = view.findViewById(R.id.progress_bar);
        contentTv = view.findViewById(R.id.tv_content);
        setContent();
        initSetting();
    }

    public void show(){
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
    public void dismiss(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isShowing(){
        return progressDialog != null && progressDialog.isShowing();
    }


    /**
     * Null or empty content shows as empty text.
     */
    private void setContent() {
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        } else {
            contentTv.setText("");
        }
    }

    /**
     * Both values are passed to the bar on every call; the bar exists once construction has
     * finished, which build() ensures.
     */
    public void setProgress(float progress,float maxProgress) {
        progressBar.setCurrentProgress(progress, maxProgress);
    }

    /**
     * Both flags default to false, so back presses and outside taps leave the dialog open unless
     * the Builder enabled them.
     */
    private void initSetting(){
        if(progressDialog != null){
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(outSideCancelable);
        }
    }

    /**
     * Gives callers the live Dialog for listeners or window settings this wrapper does not offer.
     */
    public Dialog getDialog(){
        return progressDialog;
    }

    public static class Builder{
        private Context context;

        private HorizontalProgressBar progressBar;
        private String content;
        private float progress;
        private float maxProgress;
        private boolean cancelable;
        private boolean outSideCancelable;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * The string is resolved through the Builder's Context when this is called.
         */
        public Builder setContent(int resId){
            this.content = context.getString(resId);
            return this;
        }
        public Builder setContent(String content){
            this.content = content;
            return this;
        }

        public Builder setProgress(float progress){
            this.progress = progress;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable =  cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean outSideCancelable){
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public ProgressDialog build(){
            return new ProgressDialog(this);
        }
    }

    public interface OnClickListener{
        void onClick();
    }

}
