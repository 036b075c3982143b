/*
 * Serializable pair of nullable lists, one of CustomerRecommendItem and one of CustomerStoreItem;
 * either may be null.
 */
package com.rensarix.lanzhi_liuliang.bean

import java.io.Serializable

data class CustomerRecommendInfo(val wzList: MutableList<CustomerRecommendItem>?,
                                 val dpList: MutableList<CustomerStoreItem>?
): Serializable {
    companion object {
        private const val serialVersionUID = -60L
    }
}
