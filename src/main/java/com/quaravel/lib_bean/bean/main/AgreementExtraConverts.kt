/*
 * Static Gson helpers that map one AgreementExtra to JSON and back; a plain class literal is
 * enough because no generic type is involved.
 */
package com.quaravel.lib_bean.bean.main

import com.google.gson.Gson

class AgreementExtraConverts {
    companion object {
        @JvmStatic
        fun fromStrToBean(str: String?): AgreementExtra? {
            // Gson returns null for null input.
            return Gson().fromJson(str, AgreementExtra::class.java)
        }

        @JvmStatic
        fun beanToJson(sources: AgreementExtra?): String? {
            return Gson().toJson(sources)
        }
    }
}
