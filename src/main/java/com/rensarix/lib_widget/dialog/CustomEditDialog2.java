/*
 * Builds and owns a dialog with a title, a single editable text field and up to two buttons.
 * Builder collects the texts, flags and two callbacks, and build() hands them to the private
 * constructor. The constructor copies them and at once inflates the layout, fills the views and
 * applies the cancel settings, so each build() creates a fresh Dialog that the caller must then
 * show(). A text watcher trims input back once it grows past five characters. Each button click
 * passes the trimmed field text to its callback. Whether the title, buttons and divider lines are
 * visible depends on whether their texts are empty.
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

public class CustomEditDialog2 {

    private Dialog confirmDialog;
    private Context context;
    private String title;
    private String content;

    private String positiveButtonText;
    private String negativeButtonText;
    /**
     * Copied from Builder, which leaves it false unless setCancelable is called; initSetting
     * applies it to the dialog.
     */
    boolean cancelable;
    boolean outSideCancelable;
    private TextView titleTv;

    private EditText contentTv;
    private TextView positiveBtn;
    private TextView negativeBtn;

    private View horizontalLine;
    private View verticalLine;
    private LinearLayout buttonLayout;
    /**
     * When true, blank input (after trim) keeps the dialog open on a positive click, but the
     * callback still receives the empty string.
     */
    private boolean isNoNull = false;
    private String tsMSG = "";

    private OnClickListener onPositiveClickListener;
    private OnClickListener onNegativeClickListener;

    /**
     * Reachable only through Builder.build(). The fields must be copied before createCustomDialog
     * runs, because that method reads them.
     */
    private CustomEditDialog2(Builder builder){
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.positiveButtonText = builder.positiveButtonText;
        this.negativeButtonText = builder.negativeButtonText;
        this.cancelable = builder.cancelable;
        this.outSideCancelable = builder.outSideCancelable;
        this.isNoNull = builder.isNoNull;
        this.tsMSG = builder.tsMSG;
        this.onPositiveClickListener = builder.onPositiveClickListener;
        this.onNegativeClickListener = builder.onNegativeClickListener;

        createCustomDialog();
    }

    private void createCustomDialog(){
        confirmDialog = new Dialog(context,R.style.AppTheme_ConfirmDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout2,null);
        confirmDialog.setContentView(view);

        titleTv = (TextView)view.findViewById(R.id.tv_title);
        contentTv = (EditText)view.findViewById(R.id.tv_content);
        positiveBtn = (TextView)view.findViewById(R.id.btn_positive);
        negativeBtn = (TextView)view.findViewById(R.id.btn_negative);
        buttonLayout = (LinearLayout)view.findViewById(R.id.layout_button);
        TextView textView = (TextView) view.findViewById(R.id.tv_error_hint);
        horizontalLine = view.findViewById(R.id.horizontalLine);
        verticalLine = view.findViewById(R.id.verticalLine);
        // The content is set before the watcher is attached, so a preset content longer than five
        // characters is not cut here.
        contentTv.setText(content);
        contentTv.addTextChangedListener(new TextWatcher() {

            private int editStart;
            private int editEnd;
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Kept so afterTextChanged can check the length of the field text.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection is read after the edit, so for a typed character the cursor sits just
                // past it.
                editStart = contentTv.getSelectionStart();
                editEnd = contentTv.getSelectionEnd();
                // limit the input to 5 characters
                if (temp.length() > 5 && editStart > 0) {
                    Toast.makeText(context, R.string.out_of_word_count_5_info, Toast.LENGTH_SHORT).show();
                    // Removes the text from the character before the cursor up to the selection
                    // end. With "abcde" and "f" typed at the end, editStart and editEnd are 6, so
                    // delete(5, 6) drops the "f". The editStart > 0 check keeps the start index
                    // from going negative.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    contentTv.setText(s);
                    contentTv.setSelection(tempSelection);
                }
            }
        });
        // These run after the view lookups above, since each one dereferences the view fields.
        setTitleView();
        setButtonView();
        initSetting();
    }

    public void show(){
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }
    /**
     * The isShowing check makes a call on a hidden dialog do nothing.
     */
    public void dismiss(){
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public boolean isShowing(){
        return confirmDialog != null && confirmDialog.isShowing() ;
    }

    private void setTitleView(){
        if(!TextUtils.isEmpty(title)){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }else{
            titleTv.setVisibility(View.GONE);
        }
    }
    private void setButtonView(){
        // With no button text at all, the whole button row and the line above it are hidden.
        if(TextUtils.isEmpty(positiveButtonText)
                && TextUtils.isEmpty(negativeButtonText)){
            buttonLayout.setVisibility(View.GONE);
            horizontalLine.setVisibility(View.GONE);
        }else{
            buttonLayout.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(positiveButtonText)){
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(positiveButtonText);
        }else{
            positiveBtn.setVisibility(View.GONE);
            // The vertical divider only separates two buttons, so it is hidden as soon as either
            // button is missing.
            verticalLine.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(negativeButtonText)){
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(negativeButtonText);
        }else{
            negativeBtn.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden buttons. With a null callback, a click neither
        // dismisses the dialog nor reports anything.
        positiveBtn.setOnClickListener((view)-> {
                if (onPositiveClickListener != null) {
                    if (isNoNull) {
                        // With isNoNull true, input "  " trims to "", so the dialog stays open and
                        // the callback gets "". Input " ab " closes the dialog and passes "ab".
                        if (contentTv.getText().toString().trim().length() > 0) {
                            // Dismissing first means the callback runs with the dialog already
                            // closed.
                            confirmDialog.dismiss();
                            onPositiveClickListener.onClick(contentTv.getText().toString().trim());
                        } else {
                            onPositiveClickListener.onClick(contentTv.getText().toString().trim());
                        }
                    } else {
                        confirmDialog.dismiss();
                        onPositiveClickListener.onClick(contentTv.getText().toString().trim());
                    }
                }
            });
        negativeBtn.setOnClickListener((view)-> {
                if (onNegativeClickListener != null) {
                        confirmDialog.dismiss();
                        onNegativeClickListener.onClick(contentTv.getText().toString().trim());
                }
            });
    }
    /**
     * Reads the flags copied in the constructor. Both default to false, so without the matching
     * Builder calls the dialog ignores back presses and outside touches.
     */
    private void initSetting(){
        if(confirmDialog != null){
            confirmDialog.setCancelable(cancelable);
            confirmDialog.setCanceledOnTouchOutside(outSideCancelable);
        }
    }

    /**
     * Mutable collector of dialog settings. Setters return this for chaining, and build() may be
     * called repeatedly, each call producing a separate dialog.
     */
    public static class Builder{
        private Context context;

        private String title;
        private String content;

        private String positiveButtonText;
        private String negativeButtonText;
        private boolean cancelable;
        private boolean outSideCancelable;

        private boolean isNoNull = false;
        private String tsMSG = "";

        private OnClickListener onPositiveClickListener;
        private OnClickListener onNegativeClickListener;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * The string is resolved immediately, using the context given to the constructor.
         */
        public Builder setTitle(int resId){
            this.title = context.getString(resId);
            return this;
        }
        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setContent(String content){
            this.content = content;
            return this;
        }

        public Builder setisNoNull(boolean isNoNull){
            this.isNoNull = isNoNull;
            return this;
        }

        public Builder setTsMSG(String tsMSG){
            this.tsMSG = tsMSG;
            return this;
        }

        public Builder setPositiveButton(int resId, OnClickListener onClickListener){
            this.positiveButtonText = context.getString(resId);
            this.onPositiveClickListener = onClickListener;
            return this;
        }
        public Builder setPositiveButton(String text, OnClickListener onClickListener){
            this.positiveButtonText = text;
            this.onPositiveClickListener = onClickListener;
            return this;
        }


        public Builder setNegativeButton(int resId, OnClickListener onClickListener){
            this.negativeButtonText = context.getString(resId);
            this.onNegativeClickListener = onClickListener;
            return this;
        }
        public Builder setNegativeButton(String text, OnClickListener onClickListener){
            this.negativeButtonText = text;
            this.onNegativeClickListener = onClickListener;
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

        public CustomEditDialog2 build(){
            return new CustomEditDialog2(this);
        }
    }

    /**
     * Receives the trimmed text of the edit field when a button with a non-null callback is
     * clicked.
     */
    public interface OnClickListener{

        void onClick(String str);
    }

}
