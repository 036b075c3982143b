/*
 * Keeps a map from file id to local path in memory and mirrors it as JSON in the default KvStore.
 * The map is loaded once, on first use. Each put rewrites the whole JSON, and clear empties both
 * copies and the MediaPicker cache.
 */
package com.rensarix.business_common.helper

import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.mediapicker.metadata.MediaPicker

/**
 * 中文描述:文件id与本地地址的缓存
 */
object FileIdMapCache {
    private val FILE_ID_MAP_KEY = "fileIdMap"

    /**
     * map的键存放文件的id，值存放文件在本地手机的地址
     */
    private val fileIdMap by lazy {
        // Read from the store only on first access; the store is not read again after that.
        GsonUtils.jsonToMapOrEmpty(KvStore.getDefaultStore().decodeString(FILE_ID_MAP_KEY)) as MutableMap<String, String>
    }

    /**
     * map添加后保存到本地缓存
     */
    fun putFilePath(id: String, path: String) {
        fileIdMap[id] = path
        KvStore.getDefaultStore().encode(FILE_ID_MAP_KEY, GsonUtils.toJson(fileIdMap))
    }

    /**
     * 根据文件id获取文件地址
     */
    fun getFilePath(id: String?) = if (id.isNullOrEmpty()) {
        null
    } else {
        fileIdMap[id]
    }

    /**
     * 清空缓存
     */
    fun clear() {
        fileIdMap.clear()
        KvStore.getDefaultStore().encode(FILE_ID_MAP_KEY, "")
        //同时清理媒体选择器的缓存
        MediaPicker.clearCache(BaseCleanApplication.application)
    }
}
