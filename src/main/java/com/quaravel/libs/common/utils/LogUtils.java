/*
 * Logs message at error level with tag "initializer" only while CommonUtils.isProduct() returns
 * false.
 */
package com.quaravel.libs.common.utils;

import android.util.Log;

public class LogUtils {

    public static void logError(String message) {
        if(!CommonUtils.isProduct()) {
            Log.e("initializer", message);
        }
    }

}
