package com.rensarix.doodle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 涂鸦的对话框：文字输入框，确定时把输入放在按钮的 tag 里交给确定监听
 */
public class DialogController {

    public static Dialog showInputTextDialog(Activity activity, String text, View.OnClickListener enterClick,
                                             View.OnClickListener cancelClick) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        final EditText input = new EditText(activity);
        input.setText(text);
        input.setSelection(input.getText().length());
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        TextView enter = new TextView(activity);
        enter.setText("确定");
        enter.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(cancel);
        buttons.addView(enter);
        root.addView(buttons);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelClick != null) {
                cancelClick.onClick(v);
            }
        });
        enter.setOnClickListener(v -> {
            dialog.dismiss();
            if (enterClick != null) {
                v.setTag(input.getText().toString());
                enterClick.onClick(v);
            }
        });
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
