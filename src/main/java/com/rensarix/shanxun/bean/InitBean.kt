/*
 * Holds ten nullable string settings as a Serializable value and prints them as JSON.
 */
package com.rensarix.shanxun.bean

import com.google.gson.Gson
import java.io.Serializable

data class InitBean(
    val qybs: String?,
    val jstopic: String?,
    val sbtopic: String?,
    val qos: String?,
    val clientId: String?,
    val hostname: String?,
    val yhm: String?,
    val mm: String?,
    val gbz: String?,
    val bqz: String?
) :
    Serializable {
    companion object {
        private const val serialVersionUID = -5L
    }

    /**
     * Builds a fresh Gson per call, so logging the bean shows its fields as JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
