/*
 * Stores the server-supplied H5 page paths, keyed by code, as one JSON map in the key-value store.
 * It turns a code into a full URL, keeping absolute URLs as they are and prefixing relative ones
 * with ServerUrls.baseUrl.
 */
package com.quaravel.libs.common.update2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaravel.lib_bean.bean.H5PathInfo;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.support.ServerUrls;
import com.quaravel.libs.common.utils.KvStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器下发的 H5 页面路径（编号 → 路径），保存在本地，按编号取完整地址
 */
public class UrlUtils {

    private static final String KEY_H5_PATHS = "KEY_H5_PATHS";

    public static void saveH5Paths(List<H5PathInfo> list) {
        // Each save replaces the whole map. Entries with an empty code are dropped, a repeated
        // code keeps its last path, and a null list stores an empty map.
        Map<String, String> paths = new HashMap<>();
        if (list != null) {
            for (H5PathInfo info : list) {
                if (info != null && !TextUtils.isEmpty(info.bh)) {
                    paths.put(info.bh, info.lj);
                }
            }
        }
        KvStore.getDefaultStore().encode(KEY_H5_PATHS, GsonUtils.toJson(paths));
    }

    public static void clearH5Paths() {
        KvStore.getDefaultStore().removeValueForKey(KEY_H5_PATHS);
    }

    /**
     * 编号对应的页面地址：相对路径拼在服务器地址后，没有该编号时为 ""
     */
    public static String getUrl(String code) {
        String json = KvStore.getDefaultStore().decodeString(KEY_H5_PATHS, "");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        Map<String, String> paths = GsonUtils.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        String path = paths == null ? null : paths.get(code);
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Example: "page/a.html" gives baseUrl + "/page/a.html", and "/page/a.html" gives the same
        // result, because no extra slash is added.
        return ServerUrls.baseUrl + (path.startsWith("/") ? "" : "/") + path;
    }
}
