/*
 * Small UI and app helpers: a build-flavor flag read by isProduct and isCmcc, app-name
 * substitution, date formatting, an AutoDispose converter that ends subscriptions at ON_DESTROY,
 * soft-keyboard show and hide variants, underline toggling and window brightness. FLAVOR is static
 * shared state, and setFLAVOR must run before either flavor check because both call contains on it
 * directly.
 */
package com.quaravel.libs.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.app.BaseCleanApplication;

import java.util.List;

public class CommonUtils {
    /**
     * Stored lowercased, so the flavor checks ignore the case of the original value.
     */
    private static String FLAVOR;
    /**
     * 设置构建渠道(转为小写保存)
     */
    public static void setFLAVOR(String FLAVOR) {
        // A null flavor throws NullPointerException here.
        CommonUtils.FLAVOR = FLAVOR.toLowerCase();
    }



    public static boolean isProduct() {
        // Substring match, so any flavor containing "pro" anywhere, such as "prorelease", counts.
        return CommonUtils.FLAVOR.contains("pro");
    }

    public static boolean isCmcc() {
        return CommonUtils.FLAVOR.contains("cmcc");
    }

    /**
     * 转换简称
     *
     * @return 转换后的名称
     */
    public static String convertAppName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            // Replaces every occurrence of the placeholder word with the app_name string resource.
            return name.replace("示例", BaseCleanApplication.getApplication().getString(R.string.res_app_name));
        }
    }

    /**
     * @param time 时间
     * @param pattern 格式
     * @return 格式化后的时间
     */
    public static CharSequence formatData(String pattern, long time) {
        // Zero or negative timestamps give an empty string instead of an epoch date; time is in
        // milliseconds and is formatted in the default time zone.
        if (time <= 0) {
            return "";
        }
        if (TextUtils.isEmpty(pattern)) {
            //如果传入的格式为空,则默认返回格式
            pattern = "yyyy-MM-dd HH:mm";
        }
        //毫秒
        return DateFormat.format(pattern, time);
    }

    /**
     * 绑定生命周期
     */
    public static <T> com.uber.autodispose.AutoDisposeConverter<T> bindLifecycle(LifecycleOwner lifecycleOwner) {

        if (lifecycleOwner == null) {
            // The explicit check fails fast with a clear message rather than later inside
            // AutoDispose.
            throw new NullPointerException("lifecycleOwner == null");
        }

        // Streams converted with this are disposed when the owner reaches ON_DESTROY, whenever
        // they were subscribed.
        return com.uber.autodispose.AutoDispose.autoDisposable(
                com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
    }


    /**
     * 隐藏键盘
     *
     * @param act Activity
     */
    public static void hideSoftKeyboard(Activity act) {
        View currentFocus = act.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden;
        // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
        if (null != currentFocus) {
            /* 拿到InputMethodManager */
            InputMethodManager imm = (InputMethodManager)
                    act.getSystemService(Context.INPUT_METHOD_SERVICE);
            /* 如果window上view获取焦点 && view不为空 */
            /* 拿到view的token 不为空 */
            imm.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘【强制隐藏】
     *
     * @param act Activity
     */
    public static void hideForceSoftKeyboard(Activity act) {
        View currentFocus = act.getCurrentFocus();
        // Same as hideSoftKeyboard but with flags 0, which also hides a keyboard the user opened
        // explicitly.
        if (null != currentFocus) {
            /* 拿到InputMethodManager */
            InputMethodManager imm = (InputMethodManager)
                    act.getSystemService(Context.INPUT_METHOD_SERVICE);
            /* 如果window上view获取焦点 && view不为空 */
            /* 拿到view的token 不为空 */
            imm.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), 0);
        }
    }

    //隐藏键盘
    public static void hideSoftKeyboard(Context context, List<View> views) {

        // Returns early when ListUtils.isEmpty reports no views.
        if (ListUtils.isEmpty(views)) {
            return;
        }

        /* 拿到InputMethodManager */
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        /* 拿到view的token */
        for (View view : views) {
            // One hide request per view; views sharing a window repeat the same request.
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭键盘
     *
     * @param act Activity
     * @param v   View
     */
    public static void hideInput(Activity act, View v) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's own window token, unlike the other hide methods, which use the
        // application window token.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * 弹出或隐藏键盘
     *
     * @param context context
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 弹出键盘
     *
     * @param context context
     */
    public static void toggleKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request; the view normally needs focus for the keyboard to
        // appear.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * 设置下划线
     *
     * @param textView            控件
     * @param isShowUnderLineLine 是否显示
     */
    public static void setTextViewUnderline(TextView textView, boolean isShowUnderLineLine) {
        // setFlags replaces every paint flag, so switching underline off also clears
        // anti-aliasing, which the next line restores.
        textView.getPaint().setFlags(isShowUnderLineLine ? Paint.UNDERLINE_TEXT_FLAG : 0);
        textView.getPaint().setAntiAlias(true);
    }


    /**
     * 亮度设置
     */
    public static void setBright(Activity activity) {
        //设置当前屏幕的亮度，范围：0~1.0，数值越大，屏幕也就越亮。
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Applies to this window only; the range is 0 to 1, and the system setting is used again
        // only when a negative value is set.
        lp.screenBrightness = 0.8f;
        window.setAttributes(lp);
    }

}
