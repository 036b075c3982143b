/*
 * Pixel conversions and screen metrics read from DisplayMetrics. The conversions and status-bar
 * lookup use the given context's resources, or system resources when the context is null; screen
 * width and height always come from system resources.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        // The cast truncates, so 1.5 dp at density 2.75 (4.125 px) becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metricsOf(context).getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metricsOf(context).getDisplayMetrics());
    }

    public static int pxToDp(Context context, float px) {
        // Adding 0.5 before truncation rounds to nearest: at density 3.0, 46 px gives 15 (15.33 +
        // 0.5) and 47 px gives 16 (15.67 + 0.5).
        return (int) (px / metricsOf(context).getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = metricsOf(context);
        // Looks up the framework's own dimen resource by name; an unknown name yields id 0 and the
        // method returns 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 字体大小不随系统设置缩放
     */
    public static Resources resetFontScale(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            // The configuration is changed in place and pushed back with updateConfiguration so
            // that sp sizes use a scale of 1.0.
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private static Resources metricsOf(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }
}
