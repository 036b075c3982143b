/*
 * Holds one system notification as a Java-serializable data class; only xxid is non-null, and
 * exposeState defaults to "0".
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoNotificationSystemBean(
    var xxid: String,
    var uid: String?,
    var zdhId: String?,
    var jsZdhId: String?,
    var fbsj: String?,
    var jgid: String?,
    val bt: String?,
    val nr: String?,
    val lj: String?,
    val tc: String?,
    var exposeState: String? = "0"
) : Serializable {

    companion object {
        /**
         * Deserializing data written under a different serialVersionUID throws
         * InvalidClassException.
         */
        private const val serialVersionUID: Long = -5084050
    }
}
