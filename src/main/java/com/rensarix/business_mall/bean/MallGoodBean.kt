/*
 * Holds one mall goods record as nullable strings, so prices, flags and times stay text for
 * callers to parse. As a data class, equality and hashing use every constructor property.
 */
package com.rensarix.business_mall.bean

import java.io.Serializable

/**
 * Only goodsVipPrice and goodsSalePrice are var, so they can be reassigned after construction,
 * which also changes equals and hashCode.
 */
data class MallGoodBean(  val id: String?,
                          val brandId: String?,
                          val categoryId: String?,
                          val goodsName: String?,
                          val goodsSellPoint: String?,
                          val onTime: String?,
                          val shelfTime: String?,
                          val ephotoXcId: String?,
                          val ephotoZpgsId: String?,
                          val tags: String?,
                          val tagsUrl: String?,
                          val ephotoZpZpdm: String?,
                          val goodsState: String?,
                          val isTop: String?,
                          val goodsPrice: String?,
                          val spreadWay: String?,
                          val deliveryMode: String?,
                          val goodsSource: String?,
                          val goodsCollects: String?,
                          val photoUrl: String?,
                          var goodsVipPrice: String?,
                          var goodsSalePrice: String?) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps the serialized form compatible. Changing it makes earlier
         * serialized instances fail with InvalidClassException.
         */
        private const val serialVersionUID = -107L
    }
}
