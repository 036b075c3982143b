/*
 * Holds one poster entry as six nullable strings and supports Java serialization.
 */
package com.rensarix.lanzhi_street.data.bean

import java.io.Serializable

data class LanzhiStreetStorePosterInfo(
    val tpUrl: String?,//图片
    val hbid: String?,//红包id
    val bt: String?,//标题
    val ms: String?,//描述
    val bgsj: String?,
    val dzs: String?,//点赞数
) : Serializable {
    companion object {

        /**
         * A fixed version id keeps stored copies readable after compatible field changes.
         */
        private const val serialVersionUID: Long = -3775467
    }
}
