/*
 * Converts a button bean to and from JSON text with default Gson settings, using a fresh Gson per
 * call.
 */
package com.rensarix.zhidao_core.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ZhiDaoButtonConverts {

    companion object{
        @JvmStatic
        fun fromStrToBean(buttonStr: String?): ZhiDaoButtonBean {
            val type: Type = object :
                TypeToken<ZhiDaoButtonBean?>() {}.type
            return Gson().fromJson(buttonStr, type)
        }

        @JvmStatic
        fun beanToJson(buttonBean: ZhiDaoButtonBean?): String {
            // A null bean serializes to the JSON literal null.
            return Gson().toJson(buttonBean)
        }
    }
}
