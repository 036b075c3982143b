/*
 * Builds its layout in code inside onCreate: a centred message above a row of two equally wide
 * text buttons, with close on the left and retry on the right. Each button first dismisses the
 * dialog and then calls the matching listener method, if a listener is set. setOnClickListener can
 * be called before or after show, since the click lambdas read the field when tapped.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网页加载失败：提示文字，"重新加载"与"关闭"两个按钮
 */
public class WebLoadErrorDialog extends Dialog {

    public interface OnClickListener {
        void onRetryLoad();

        void onClose();
    }

    private OnClickListener onClickListener;

    public WebLoadErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20 dp converted to px by truncation; it serves as the outer padding and as the gap above
        // the button row.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("网页加载失败，请检查网络后重试");
        message.setTextColor(Color.parseColor("#333333"));
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        TextView close = button(context, "关闭", Color.parseColor("#999999"));
        close.setOnClickListener(v -> {
            // The dialog is already dismissed when onClose or onRetryLoad runs.
            dismiss();
            if (onClickListener != null) {
                onClickListener.onClose();
            }
        });
        TextView retry = button(context, "重新加载", Color.parseColor("#1882FB"));
        retry.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onRetryLoad();
            }
        });
        // A width of 0 with weight 1 gives each button half of the row, whatever the length of its
        // text.
        buttons.addView(close, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(retry, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // 10 dp of padding on every side gives each text button a larger touch area than its text.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
