/*
 * Sets a TextView's color, selected state and text from one of three status codes, and wires text
 * changes on several TextViews to a single callback.
 */
package com.rensarix.lanzhi.submit.business.view.utils;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaravel.libs.common.support.ErrorConsumer;
import com.rensarix.lanzhi.submit.R;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 文本状态工具类
 */
public class TextStatusUtils {

    public static void applyStatusById(View root, int viewId, int changeStatus) {
        View v = root.findViewById(viewId);
        // A missing view, or one that is not a TextView, is skipped silently.
        if (v != null && v instanceof TextView) {
            applyStatus((TextView) v, changeStatus);
        }
    }

    public static void applyStatus(TextView textView, int changeStatus) {

        // Codes other than 100, 101 and 102 leave the view unchanged; only 102 marks it selected,
        // so the color state list shows its selected color there.
        if (changeStatus == 102) {
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), R.color.selector_haspic_text_hint_color));
            textView.setSelected(true);
            String str = textView.getContext().getResources().getString(R.string.go_check);
            textView.setText(str);
        } else if (changeStatus == 101) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_wait_complete));
            textView.setSelected(false);
            String str = textView.getContext().getResources().getString(R.string.go_complete);
            textView.setText(str);
        } else if (changeStatus == 100) {
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), R.color.selector_haspic_text_hint_color));
            textView.setSelected(false);
            textView.setText("");
        }
    }

    // 文本变化时触发回调
    public static void bindClickActions(ClickAction action, TextView... textViews) {
        for (TextView textView : textViews) {
            // RxBinding emits the current text on subscribe, so the action runs once per view
            // right away and then on every edit; errors go to ErrorConsumer.
            RxTextView.textChanges(textView).subscribe(r -> action.action(), new ErrorConsumer());
        }
    }

    public interface ClickAction {
        void action();
    }
}
