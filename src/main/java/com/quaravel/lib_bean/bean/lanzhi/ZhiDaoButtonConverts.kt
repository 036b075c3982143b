/*
 * Converts ZhiDaoButtonBean to and from JSON, creating a new Gson instance on each call.
 */
package com.quaravel.lib_bean.bean.lanzhi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ZhiDaoButtonConverts {
    companion object {
        @JvmStatic
        fun fromStrToBean(value: String?): ZhiDaoButtonBean? {
            val type = object : TypeToken<ZhiDaoButtonBean?>() {}.type
            return Gson().fromJson<ZhiDaoButtonBean>(value, type)
        }

        @JvmStatic
        fun beanToJson(bean: ZhiDaoButtonBean?): String {
            return Gson().toJson(bean)
        }
    }
}
