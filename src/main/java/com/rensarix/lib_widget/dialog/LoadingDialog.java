/*
 * Offers static entry points that show and hide a loading indicator, each delegating to the shared
 * LoadingDialogManager instance and printing, rather than rethrowing, any exception it raises. The
 * show overloads differ only in which manager method and text they use, and close() and release()
 * both just dismiss.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.rensarix.commonui.dialog.LoadingDialogManager;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog {

    private final static String TAG = LoadingDialog.class.getSimpleName();

    private static Dialog loadingDialog;
    private static Timer timer;
    private static TimerTask timerTask;

    public static void show(Context context) {
        try {
            LoadingDialogManager.INSTANCE.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, int resId) {
        try {
            LoadingDialogManager.INSTANCE.showResId(context,resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, String message) {
        try {
            LoadingDialogManager.INSTANCE.showMessage(context,message,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like show(Context, String) with a fixed two-line loading message, except that it
     * passes true instead of false as the third argument.
     */
    public static void showDelay(Context context) {
        try {
            LoadingDialogManager.INSTANCE.showMessage(context, "正在加载...\n请稍后",true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        try {
            LoadingDialogManager.INSTANCE.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release() {
        try {
            LoadingDialogManager.INSTANCE.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
