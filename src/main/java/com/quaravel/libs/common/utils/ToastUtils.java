/*
 * Shows toast messages: plain-text and string-resource toasts are handed to ActivityTracker, while
 * the icon and failure variants inflate a custom layout through ToastBuilder, put the message into
 * its tv_toast view and show it centred for a short duration. Each method catches and prints any
 * exception instead of passing it on.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.quaravel.libs.common.R;

/**
 * toast工具类
 */
public class ToastUtils {
    /**
     * 显示一个Toast消息
     *
     * @param text 文本
     */
    public static void showToast(String text) {
        try {
            // Null or empty text shows nothing.
            if (text != null && !TextUtils.isEmpty(text)) {
                ActivityTracker.showToast(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示一个Toast消息
     */
    public static void showToast(int strResourceId) {
        try {
            ActivityTracker.showToastById(strResourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示带图标的toast
     *
     * @param context 上下文
     * @param msg     提示
     */
    public static void showIconToast(Context context, String msg) {
        try {
            // A null or empty message returns before any toast view is built.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            ToastBuilder.create(context)
                    .setLayout(R.layout.common_layout_with_icon_toast)
                    .setTextById(R.id.tv_toast, msg)
                    .setGravity(Gravity.CENTER)
                    .show(Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示失败的Toast消息
     *
     * @param context 上下文
     * @param msg     提示
     */
    public static void showFailToast(Context context, String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Differs from showIconToast only in the layout it inflates.
            ToastBuilder.create(context)
                    .setLayout(R.layout.common_layout_with_fail_icon_toast)
                    .setTextById(R.id.tv_toast, msg)
                    .setGravity(Gravity.CENTER)
                    .show(Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
