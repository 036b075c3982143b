/*
 * Carries one notification dialog's data and is Serializable so it can be passed whole; tcmbId
 * decides whether it is local, and jssj (in milliseconds) decides whether it has expired.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoNotificationDialogBean(
    var id: String,
    var jsZdhId: String?,
    var jssj: Long, // 接收时间，有效期1天
    var jgid: String?,
    var xxid: String?,
    val yxj: String?,
    val tcmbId: String?,
    val bt: String?,
    val nr: String?,
    val jhms: String?,
    val lj: String?,
    val fjan: ZhiDaoNotificationDialogBean?,
    var mblj: String?,
    val zswz: String?,
    val bjt: String?
) : Serializable{

    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = -330035376L
    }

    /**
     * 是否是本地通知
     */
    fun isLocal(): Boolean {
        // Null or any other tcmbId gives false.
        return when (tcmbId) {
            "JL0001", "HD0001", "XT0001", "TP0001" -> true
            else -> false
        }
    }

    /**
     * 通知是否已过期
     * 接收时间与过期天数
     */
    fun isUnValid(): Boolean {
        // Expires only after more than 86,400,000 ms; exactly 24 hours still counts as valid.
        return System.currentTimeMillis() - jssj > 3600 * 24 * 1000
    }
}
