/*
 * Wraps a full-width bottom dialog that shows a title, an image and a hidden button row. Two
 * seconds after construction the button row and close icon appear and the image is swapped. The
 * positive button opens VoiceAccessibilitySettingActivity and then dismisses; any dismissal
 * removes pending handler callbacks, so the delayed reveal cannot fire afterwards. The context is
 * cast to LifecycleOwner for click binding, so it has to be one.
 */
package com.rensarix.function_accessibility.ui.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.function_accessibility.R;
import com.rensarix.function_accessibility.ui.activity.VoiceAccessibilitySettingActivity;

public class PicConfigDialog {
    private Dialog dialog;
    private Context context;
    /**
     * The no-argument Handler binds to the constructing thread's Looper and throws if that thread
     * has none, so the dialog must be built on a Looper thread such as the main thread.
     */
    private Handler handler = new Handler();
    private TextView contentText;
    private TextView positiveButton;
    private LinearLayout buttonLayout;
    private ImageView contentImage;
    private ImageView closeImage;

    public PicConfigDialog(Context context) {
        this.context = context;
        setupDialog();
    }

    private void setupDialog() {
        this.dialog = new Dialog(context, R.style.BottomDialog);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_config, null);
        // Both dismiss() and a cancel by the user end here, so the pending two-second reveal is
        // dropped either way.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                clearHandler();
            }
        });
        dialog.setContentView(view);
        contentText = view.findViewById(R.id.tv_title);
        buttonLayout = view.findViewById(R.id.layout_button);
        positiveButton = view.findViewById(R.id.btn_positive);
        contentImage = view.findViewById(R.id.image_content);
        closeImage = view.findViewById(R.id.image_close);

        // A context that is not a LifecycleOwner makes this cast throw ClassCastException during
        // construction.
        RxViews.bindClick(positiveButton, (LifecycleOwner) context, this::onPositiveClick);
        RxViews.bindClick(closeImage, (LifecycleOwner) context, this::dismiss);

        // The timer starts at construction, not when the dialog is shown, so a dialog shown later
        // gets less than two seconds before the reveal.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                buttonLayout.setVisibility(View.VISIBLE);
                closeImage.setVisibility(View.VISIBLE);
                contentImage.setImageResource(R.mipmap.voice_setting_test_weak);
            }
        }, 2000L);
    }

    private void onPositiveClick() {
        VoiceAccessibilitySettingActivity.start(context);

        dismiss();
    }

    public void setTitle(String content) {
        // A null title leaves the layout's current text in place.
        if (null != content) {
            contentText.setText(content);
        }
    }

    public void dismiss() {
        // Nothing happens when the dialog is not showing, so this can be called more than once.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void clearHandler() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }
}
