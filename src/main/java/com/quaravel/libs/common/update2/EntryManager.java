/*
 * Singleton that looks up one function-entry configuration by position code. It searches the
 * dynamic-config JSON kept in the key-value store and parses the stored list on every call.
 */
package com.quaravel.libs.common.update2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaravel.lib_bean.bean.FuntionEntryListInfo;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.utils.KvStore;

import java.util.List;

/**
 * 功能入口配置：服务器下发的动态配置（资源 02003，保存在 "dynamicconfig"）中按位置编号 wz 取入口
 */
public class EntryManager {

    private static final String KEY_DYNAMIC_CONFIG = "dynamicconfig";
    private static final EntryManager INSTANCE = new EntryManager();

    public static EntryManager getInstance() {
        return INSTANCE;
    }

    /**
     * 位置 wz 的入口，没有配置或解析失败时为 null
     */
    public FuntionEntryListInfo.FuntionEntryInfo getEntryInfo(Context context, String wz) {
        String content = KvStore.getDefaultStore().decodeString(KEY_DYNAMIC_CONFIG, "");
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Malformed JSON is caught and gives null, the same as a missing entry.
        try {
            List<FuntionEntryListInfo.FuntionEntryInfo> list = GsonUtils.fromJson(content,
                    new TypeToken<List<FuntionEntryListInfo.FuntionEntryInfo>>() {
                    }.getType());
            if (list != null) {
                for (FuntionEntryListInfo.FuntionEntryInfo info : list) {
                    // The first match wins when several entries share a code. A null wz matches an
                    // entry whose wz is null, because TextUtils.equals treats two nulls as equal.
                    if (info != null && TextUtils.equals(wz, info.wz)) {
                        return info;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
