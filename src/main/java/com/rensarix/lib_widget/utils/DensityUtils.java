/*
 * Converts dp to px using the context's display density and reads the screen width in pixels.
 */
package com.rensarix.lib_widget.utils;

import android.content.Context;

/**
 * dp 与 px 换算及屏幕宽度
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5 +
        // 0.5, which is 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5d);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
