/*
 * Serializable record for one entry of TodayTradeInfo's dataList. Every field is a nullable
 * string, and two methods turn flag strings into booleans.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

data class TodayTradeItem(
    val ddId: String?,
    val ckUid: String?,
    val ckPjid: String?,
    val mc: String?,
    val tx: String?,
    val ddje: String?,
    val xfzje: String?,
    var xb: String?,
    val lx: String?,
    val xkly: String?,
    val htkly: String?,
    val htklybs: String?,
    val mdmbs: String?,
    val gxzjbs: String?,
    val dqqbs: String?,
    val lkbs: String?,
    val ddlx: String?,
    val xfsj: String?,
    val jlje: String?,
    var zxfqbs: String?,
    var jzyhbs: String?,
    val ts: String?,
    val bczfddlx: String?,
    val acceptmethod: String?,
    val mixorderid: String?,
    val dkje: String?
) : Serializable {

    /**
     * Null or empty zxfqbs gives false, and any other value except "0" gives true, so "2" counts.
     * zxfqbs is a var, so the result follows later reassignment.
     */
    fun showSend(): Boolean {
        return if (zxfqbs.isNullOrEmpty()) {
            false
        } else {
            zxfqbs != "0"
        }
    }

    /**
     * Only the exact string "1" gives true, and null gives false. The literal comes first, so a
     * null jzyhbs needs no separate check.
     */
    fun hasJz(): Boolean {
        return "1" == jzyhbs
    }

    companion object {
        private const val serialVersionUID: Long = -111282610169L
        const val TYPE_WX = "W"
        const val TYPE_ZFB = "Z"
        const val TYPE_VIP = "V"
        const val TYPE_XK = "X"
        const val TYPE_LK = "O"
        const val TYPE_HTK = "H"
        /**
         * This holds the same "V" as TYPE_VIP, so a comparison against either constant matches the
         * same items.
         */
        const val TYPE_HYK = "V"
        const val TYPE_YL = "L"
    }
}
