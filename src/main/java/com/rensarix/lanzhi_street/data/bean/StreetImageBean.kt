/*
 * Wraps a single nullable image address and serializes as an element of detail image lists.
 */
package com.rensarix.lanzhi_street.data.bean

import java.io.Serializable

/**
图片列表
*/

data class StreetImageBean(
    val tpUrl: String?,//图片
) : Serializable {
    companion object {

        private const val serialVersionUID: Long = -25
    }
}
