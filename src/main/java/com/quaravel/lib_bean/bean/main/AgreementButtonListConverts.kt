/*
 * Static Gson helpers that turn an AgreementButton list into JSON text and back, creating a new
 * Gson for each call.
 */
package com.quaravel.lib_bean.bean.main

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AgreementButtonListConverts {
    companion object {
        @JvmStatic
        fun fromStrToBean(str: String?): List<AgreementButton>? {
            // The TypeToken keeps the generic List<AgreementButton> type, which erasure would
            // drop, so Gson builds AgreementButton elements.
            val type = object : TypeToken<List<AgreementButton>>() {}.type
            return Gson().fromJson<List<AgreementButton>>(str, type)
        }

        @JvmStatic
        fun beanToJson(sources: List<AgreementButton>?): String? {
            return Gson().toJson(sources)
        }
    }
}
