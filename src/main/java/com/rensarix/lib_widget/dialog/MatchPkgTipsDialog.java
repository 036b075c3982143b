/*
 * Builds a tips dialog with an icon, tip text, an optional title, an optional message and a
 * clickable button area. Builder holds the settings with defaults: a black 18sp title, a 14sp
 * centred message, and not cancelable. create() inflates the layout and fills each view from those
 * settings. It hides the title or message when its text is empty and returns the dialog without
 * showing it. A button-area click is forwarded to the given listener, and that click alone does
 * not dismiss the dialog.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.rensarix.lib_widget.R;

public class MatchPkgTipsDialog extends Dialog {

    public MatchPkgTipsDialog(Context context) {
        super(context);
    }

    public MatchPkgTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String title = "";
        private String message = "";
        private String tips = "";
        private int titleColor = Color.BLACK;
        /**
         * A colour resource id; when it is non-zero, create() uses it in place of titleColor.
         */
        @ColorRes
        private int titleColorRes;
        /**
         * Size in sp units, applied with COMPLEX_UNIT_SP so it scales with the user's font-size
         * setting.
         */
        private int titleSizeSp = 18;
        private int msgSizeSp = 14;
        private int messageGravity = Gravity.CENTER;
        private boolean cancelable;
        /**
         * Drawable resource for the icon; it stays 0 unless setIconRes is called.
         */
        private int iconRes;
        private DialogInterface.OnClickListener btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public Builder setTitleColor(@ColorInt int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleColorRes(@ColorRes int titleColorRes) {
            this.titleColorRes = titleColorRes;
            return this;
        }

        public Builder setTitleSize(int titleSizeSp) {
            this.titleSizeSp = titleSizeSp;
            return this;
        }

        public Builder setMsgSize(int msgSizeSp) {
            this.msgSizeSp = msgSizeSp;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setMessage(int message) {
            // getText can return styled text, but toString drops its spans, so only the plain
            // characters are stored.
            this.message = context.getText(message).toString();
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title).toString();
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setBtnListener(DialogInterface.OnClickListener listener) {
            this.btnClickListener = listener;
            return this;
        }

        public MatchPkgTipsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each create() call makes a new dialog and inflates a new layout, so one builder can
            // produce several dialogs.
            final MatchPkgTipsDialog dialog = new MatchPkgTipsDialog(context, R.style.widget_dialog);
            View layout = inflater.inflate(R.layout.widget_dialog_match_pkg_tips, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            AppCompatImageView icon = layout.findViewById(R.id.aiv_icon);
            // Set unconditionally, so with iconRes still 0 the icon view is given no drawable.
            icon.setImageResource(iconRes);

            TextView tips = layout.findViewById(R.id.tips);
            tips.setText(this.tips);

            TextView titleTv = layout.findViewById(R.id.title);
            if (TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(title);
                // If both setTitleColorRes with any non-zero resource and setTitleColor(Color.RED)
                // are called, the resource colour is shown. titleColor is used only while the
                // resource id is zero.
                titleTv.setTextColor(titleColorRes != 0 ? ContextCompat.getColor(context, titleColorRes) : titleColor);
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp);
                titleTv.setVisibility(View.VISIBLE);
            }

            // Without a listener no click handler is attached, so the button area does nothing.
            // With one, the dialog is passed so the listener can dismiss it, and the click is
            // reported as BUTTON_NEGATIVE.
            if (btnClickListener != null) {
                layout.findViewById(R.id.ll_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            TextView messageTv = layout.findViewById(R.id.message);
            if (!TextUtils.isEmpty(message)) {
                messageTv.setVisibility(View.VISIBLE);
                messageTv.setText(message);
                messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgSizeSp);
                messageTv.setGravity(messageGravity);
            } else {
                messageTv.setVisibility(View.GONE);
            }
            // Defaults to false, so back presses do not close the dialog unless
            // setCancelable(true) was called.
            dialog.setCancelable(this.cancelable);
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
