/*
 * Holds one goods line of a mall bill, with every field as a nullable string, and can be stored or
 * passed through Java serialization.
 */
package com.rensarix.business_mall.bean

import java.io.Serializable

/**
 * Only vipFlag is a var, so it is the one field that can change after construction.
 */
data class MallBillGoodBean(
    val orderId: String?,
    val goodsId: String?,
    val skuId: String?,
    val goodsPrice: String?,
    val goodsPreferentialPrice: String?,
    val goodsPayPrice: String?,
    /**
     * 无给用户打折或者优惠的原单价
     */
    val goodsPriceSingle: String?,
    /**
     * 抵扣金额
     */
    val deductSum: String?,
    val orderNum: String?,
    val goodsName: String?,
    val goodsDesc: String?,
    val goodsStandard: String?,
    val goodsImagUrl: String?,
    var vipFlag: String?,
    val elzpDpId: String?
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization compatible; changing it makes
         * previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = -108L
    }
}
