/*
 * Holds one market notification as a Java-serializable data class; only xxid must be non-null, and
 * exposeState defaults to "0" when omitted.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoNotificationMarketBean(
    var xxid: String,
    var uid: String?,
    var zdhId: String?,
    var jsZdhId: String?,
    var fbsj: String?,
    var jgid: String?,
    val bt: String?,
    val nr: String?,
    val lj: String?,
    val tplj: String?,
    var zsys: String?,
    var qbt: String?,
    var sxq: String?,
    var unsxq: String?,
    var qje: String?,
    var sytj: String?,
    var ffid: String?,
    var dpid: String?,
    var exposeState: String? = "0"
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore qypfid, and
     * copy() resets it to null.
     */
    var qypfid: String ?= null

    companion object {
        private const val serialVersionUID: Long = -25581L
    }
}
