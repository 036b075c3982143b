/*
 * Builds a themed dialog from a fixed layout with an optional title, an optional message and up to
 * two buttons. The Builder setters only record values, and nothing touches a view until create().
 * create() inflates the layout, hides each part whose text is missing, applies sizes, colours and
 * gravity, and wires each tap to its listener with the dialog and a button constant. Each create()
 * call makes a new dialog from the builder's current state. Buttons never dismiss the dialog by
 * themselves, so listeners receive the dialog and must close it.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensarix.lib_widget.R;
import com.rensarix.lib_widget.utils.DensityUtils;

/**
 * create custom dialog windows for your application custom layout
 * adjust style by set different theme
 */
public class CommonDialog extends Dialog {

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;
        /**
         * Title and message start empty, so create() hides both views unless a setter supplies
         * text. A null value also counts as empty, through TextUtils.isEmpty.
         */
        private String title = "", message = "";
        /**
         * messageColor is applied to the message after msgColor and replaces it whenever the two
         * differ. titleColorRes is passed straight to setTextColor, and a value of 0 keeps the
         * layout's own title colour.
         */
        private int messageColor = Color.BLACK, titleColor = Color.BLACK, titleColorRes, msgColor;
        private String positiveButtonText, negativeButtonText;
        /**
         * Both sizes are applied in sp through COMPLEX_UNIT_SP. messageGravity is set to centre in
         * the constructor.
         */
        private int titleSizeSp = 16, msgSizeSp = 15, messageGravity;
        private OnClickListener positiveButtonClickListener,
                negativeButtonClickListener, messageClickListener;
        /**
         * This stays false unless setCancelable is called, so by default the back key does not
         * cancel the dialog.
         */
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
            // This is the default message colour. create() applies it first, but messageColor can
            // replace it afterwards.
            msgColor = Color.parseColor("#989BA3");
            messageGravity = Gravity.CENTER;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            // This also writes titleColorRes, because create() colours the title from that field.
            // A later setTitleColorRes call replaces the colour set here.
            this.titleColorRes = color;
            return this;
        }

        /**
         * create() hands this value to TextView.setTextColor, so it must be a colour int and not a
         * resource id.
         */
        public Builder setTitleColorRes(int color) {
            this.titleColorRes = color;
            return this;
        }

        public Builder setTitleSize(int sizeSp) {
            this.titleSizeSp = sizeSp;
            return this;
        }

        public Builder setMsgSize(int sizeSp) {
            this.msgSizeSp = sizeSp;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog message color
         *
         * @param color
         */
        public Builder setMsgColor(int color) {
            this.msgColor = color;
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * A null text hides the button in create(). The listener is optional, and without it the
         * button is shown but gets no click handler from this class.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * create() attaches this listener to the message view and calls it with the dialog and a
         * which value of 0.
         */
        public Builder setMessageClickListener(OnClickListener listener) {
            this.messageClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CommonDialog create() {
            // The layout is inflated without a parent, so its root layout params are ignored. The
            // root is then attached with WRAP_CONTENT in both directions.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommonDialog dialog = new CommonDialog(context,
                    R.style.widget_dialog);
            View layout = inflater.inflate(R.layout.widget_dialog_common, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView titleTxtView = ((TextView) layout.findViewById(R.id.title));
            // This must run before the message section, because that section reads the title's
            // visibility to decide on an extra top margin.
            if (TextUtils.isEmpty(title)) {
                titleTxtView.setVisibility(View.GONE);
            } else {
                titleTxtView.setText(title);
                // Only a non-zero value is applied. Otherwise the title keeps the colour from the
                // layout.
                if (titleColorRes != 0) {
                    titleTxtView.setTextColor(titleColorRes);
                }
                titleTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp);
                titleTxtView.setVisibility(View.VISIBLE);
            }
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // With a null listener no click handler is set, so tapping the button neither
                // calls anything nor closes the dialog.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(view ->
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                // Mirrors the positive button, except the listener receives BUTTON_NEGATIVE.
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(view ->
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            TextView tvMessage = ((TextView) layout.findViewById(R.id.message));
            if (!TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgSizeSp);
                tvMessage.setGravity(messageGravity);
                tvMessage.setTextColor(msgColor);
                // When the title is hidden, the message gets a 30dp top margin converted by
                // DensityUtils.dip2px. The margin is applied only if the message sits in a
                // LinearLayout.
                if (View.GONE == titleTxtView.getVisibility()) {
                    ViewGroup.LayoutParams lp = tvMessage.getLayoutParams();
                    if (lp instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) lp).topMargin = DensityUtils.dip2px(context, 30d);
                        tvMessage.setLayoutParams(lp);
                    }
                }
                // This comparison runs against the colour msgColor just set, so messageColor wins
                // whenever the two differ. With neither setter called, the message ends up
                // Color.BLACK.
                if (messageColor != tvMessage.getCurrentTextColor()) {
                    tvMessage.setTextColor(messageColor);
                }
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            // The handler is attached even when the message is hidden. The which argument is 0,
            // not one of the DialogInterface button constants.
            if (tvMessage != null && messageClickListener != null) {
                tvMessage.setOnClickListener(view -> messageClickListener.onClick(dialog, 0));
            }
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout);
            return dialog;
        }
    }

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * create() uses this constructor with the widget_dialog style.
     */
    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }
}
