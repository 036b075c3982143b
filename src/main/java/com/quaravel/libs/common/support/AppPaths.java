/*
 * Holds the app's private storage root and its subdirectory paths, computed once at class load,
 * plus mutable in-memory session strings.
 */
package com.quaravel.libs.common.support;

import android.content.Context;

import com.quaravel.libs.common.base.app.BaseCleanApplication;

import java.io.File;

/**
 * 应用私有目录，以及登录后保存在内存里的几项会话值
 */
public class AppPaths {

    /**
     * 应用私有根目录：外部私有目录不可用时退回到内部 files 目录
     */
    public static final String ROOT = rootDir();

    /**
     * 日志与崩溃日志目录
     */
    public static final String LOG_DIR = ROOT + "/log";

    /**
     * 语音播报缓存目录
     */
    public static final String ttsDir = ROOT + "/tts";

    /**
     * 动态资源（活动配置等）下载目录
     */
    public static final String DYNAMIC_DIR = ROOT + "/dynamic";

    /**
     * 当前店铺的知道号 id，登录后写入，退出登录或切换店铺时清空
     */
    public static String userDataRoot = "";

    /**
     * 当前店铺的 mm 值，登录后写入，退出登录时清空
     */
    public static String logRoot = "";

    /**
     * 启动页带来的待跳转链接，主页打开后跳转并清空
     */
    public static String docRoot = "";

    /**
     * Runs during static initialisation, so the application must already be available when this
     * class is first used. getExternalFilesDir returns null when external storage is unavailable,
     * which is why the code falls back to the internal files directory.
     */
    private static String rootDir() {
        Context context = BaseCleanApplication.getApplication();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
