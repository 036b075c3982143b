/*
 * Serializable holder for an order's delivery address, recipient and contact numbers; only the
 * name and mobile can be reassigned.
 */
package com.rensarix.business_mall.bean

import java.io.Serializable

data class MallOrderAddrBean(
    val orderId: String?,
    var receiveName: String?,
    val receiveCountry: String?,
    val receiveProvince: String?,
    val receiveCity: String?,
    val receiveCounty: String?,
    val receiveAddress: String?,
    var receiveMobile: String?,
    val receiveLandline: String?,
    val receivePostcode: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -30031518858989567L
    }

    /**
     * Joins province and city with no separator; a null part renders as the text "null".
     */
    fun getAreaText() = "$receiveProvince$receiveCity"
}
