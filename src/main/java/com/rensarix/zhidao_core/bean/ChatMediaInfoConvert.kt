/*
 * Converts ChatMediaInfo to and from JSON with a new Gson instance per call.
 */
package com.rensarix.zhidao_core.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ChatMediaInfoConvert {

    companion object {
        @JvmStatic
        fun fromStrToBean(str: String?): ChatMediaInfo? {
            val type: Type = object : TypeToken<ChatMediaInfo?>() {}.type
            // A null input string yields null rather than an exception.
            return Gson().fromJson(str, type)
        }

        @JvmStatic
        fun beanToJson(bean: ChatMediaInfo?): String {
            // A null bean serializes to the text "null".
            return Gson().toJson(bean)
        }
    }

}
