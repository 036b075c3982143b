/*
 * Builds a URL by adding each top-level key of a JSON object as a key=value query parameter. It
 * uses "&" if the URL already has "?", and "?" otherwise.
 */
package com.rensarix.business_common.helper

import org.json.JSONObject

/**
 * URL 参数追加工具类。
 */
object UrlParamBuilder {

    /**
     * 传入 json 字符串 输出 url+json 参数
     */
    fun appendUrlParams(url: String, json: String): String {
        var out = url
        // An empty url gives "" whatever the json holds.
        if (url.isEmpty()) return ""
        var query = ""
        try {
            val root = JSONObject(json)
            val keys = root.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (query.isNotEmpty()) {
                    query += "&"
                }
                val value = root.getString(key)
                // Values that are empty or the text "null" are left out.
                if (value.isNotEmpty() && value != "null") {
                    query += "$key=" + root.getString(key)
                }
            }
        } catch (e: Exception) {
        }
        // For example, url "a" with {"k":"v"} gives "a?k=v", and "a?x=1" gives "a?x=1&k=v".
        out += (if (out.contains("?")) "&" else "?") + query
        return out
    }
}
