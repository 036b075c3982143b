/*
 * Keeps one progress listener per image address for the whole process. addListener ignores a null
 * address or listener and replaces any listener already held for that address, and removeListener
 * drops it.
 */
package com.quaravel.libs.common.imageloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片下载进度监听，按地址登记；ProgressResponseBody 建立时按地址取出
 */
public class ProgressManager {

    /**
     * A ConcurrentHashMap rejects null keys and values, so the null checks below keep put and
     * remove from throwing.
     */
    public static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }
}
