/*
 * Holds one coupon record as three nullable strings and supports Java serialization with a pinned
 * version id.
 */
package com.rensarix.lanzhi_street.data.bean

import java.io.Serializable

/**
查询优惠券
*/

data class StreetCouponBean(
    val qydm: String?,//编号
    val qme: String?,//总额
    val zdyqje: String?,//自定义金额
) : Serializable {
    companion object {

        private const val serialVersionUID: Long = -97
    }
}
