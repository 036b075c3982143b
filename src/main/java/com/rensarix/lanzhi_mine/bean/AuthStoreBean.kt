/*
 * Serializable store record with two nullable string fields, dpmc and elzpDpId.
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

/**
 * 门店信息
 * */
data class AuthStoreBean(
    val dpmc: String?,
    val elzpDpId: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -85L
    }
}
