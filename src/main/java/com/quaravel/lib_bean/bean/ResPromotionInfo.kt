/*
 * Serializable data class whose three strings all default to empty, so Kotlin also generates a
 * no-argument constructor for it.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

/**
 * 推广位信息
 */
data class ResPromotionInfo
constructor(
    var userId: String = "", //用户id
    var tgwId: String = "", //推广位ID
    var zynr: String = "" //资源内容
) : Serializable {

    companion object {
        private const val serialVersionUID = -5183221885932449891L
    }

}
