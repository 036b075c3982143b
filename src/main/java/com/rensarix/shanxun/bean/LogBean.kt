/*
 * Records a client id, an error and an optional description, stamps the creation time and prints
 * as JSON.
 */
package com.rensarix.shanxun.bean

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class LogBean(
    val clientId: String,
    val error: String,
    val desc: String? = null,
    val time: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(Date())
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
