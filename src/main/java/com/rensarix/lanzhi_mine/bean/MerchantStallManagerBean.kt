/*
 * Serializable stall-management entry pairing a label with icon and tag integers.
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

/**摊位管理*/
data class MerchantStallManagerBean(
    val label: String,
    val icon: Int,
    val tag: Int
) : Serializable {

    companion object {
        private const val serialVersionUID = -63L
    }
}
