/*
 * Defines the single-letter ddlx codes that a day-list usage record's order type is matched
 * against.
 */
package com.rensarix.right.bean

import java.io.Serializable

/**
 * 共享权益额度使用记录（日列表）
 */
data class ShareRightUsedDayBean(
    val sj: String?,
    //订单类型（L=银联订单；W=微信订单；Z=支付宝订单；）
    val ddlx: String?,
    //订单金额
    val ddje: String?,
    //抵扣金额
    val dkje: String?
) : Serializable {
    companion object {
        const val TYPE_YL = "L" //银联

        const val TYPE_ZFB = "Z" //支付宝

        const val TYPE_WX = "W" //微信

        /**
         * A fixed UID keeps serialized records readable across rebuilds.
         */
        private const val serialVersionUID = -885569735L
    }
}
