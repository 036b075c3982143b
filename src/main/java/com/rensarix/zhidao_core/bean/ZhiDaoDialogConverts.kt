/*
 * Parses JSON text into a notification dialog bean and back, each call using a new default Gson.
 */
package com.rensarix.zhidao_core.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ZhiDaoDialogConverts {

    companion object{
        @JvmStatic
        fun fromStrToBean(dialogStr: String?): ZhiDaoNotificationDialogBean {
            // The anonymous TypeToken subclass captures the target type for Gson at runtime.
            val type: Type = object :
                TypeToken<ZhiDaoNotificationDialogBean?>() {}.type
            return Gson().fromJson(dialogStr, type)
        }

        @JvmStatic
        fun beanToJson(dialogBean: ZhiDaoNotificationDialogBean?): String {
            return Gson().toJson(dialogBean)
        }
    }
}
