/*
 * Stand-in for NewbieGuide's LogUtil (com.github.huburt-Hu:NewbieGuide, served only by JitPack):
 * writes the message to the Android log under the library's tag.
 */
package com.app.hubert.guide.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "NewbieGuide";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
