/*
 * Refund permission flag; only tkqx exactly "Y" grants it, and null denies it.
 */
package com.rensarix.lanzhi_mine.bean

/**退款权限Bean*/
data class RefundPermBean(
    val tkqx: String?
) {

    /**是否拥有退款权限*/
    fun hasPermission(): Boolean {
        return "Y" == tkqx
    }
}
