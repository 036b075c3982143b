/*
 * Holds one stored-value member row as nullable strings and derives display values from it: a
 * name, a phone text and two tag flags. Being Serializable, it can be written to and read back
 * from a Java serialization stream.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 储值会员列表项数据结构
 */
data class MemberChargeBean(
    // 头像
    val txUrl: String?,
    // 名称
    val mc: String?,
    // 备注
    val bz: String?,
    // 手机号
    val sjh: String?,
    // 充值标签
    val czbq: String?,
    // 消费标签
    val xfbq: String?,
    // 存客id
    val ckUid: String?,
    // 存客pjid
    val ckPjid: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -124L
    }

    // 优先使用备注，其次名称，都为空时使用默认名称
    fun getName(): String? {
        // isNullOrEmpty treats null and "" alike, so bz = "" falls through to mc, and bz = null
        // with mc = "" gives the fixed default name.
        return if (bz.isNullOrEmpty()) {
            if (mc.isNullOrEmpty()) "蓝知用户" else mc
        } else {
            bz
        }
    }

    /**
     * An empty or null sjh gives placeholder text, so phone is never null.
     */
    val phone: String
        get() = if (sjh.isNullOrEmpty()) "未绑定手机号" else sjh

    // 是否带有消费标签
    val isHighFrequency: Boolean
        get() = "1" == xfbq

    // 是否带有充值标签
    val isHighQuota: Boolean
        get() = "1" == czbq
}
