/*
 * Serializable holder of one nullable string, kdhje, with a fixed serialVersionUID.
 */
package com.rensarix.lanzhi_liuliang.bean

import java.io.Serializable

data class RightMoneyBean (
    val kdhje : String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -29L
    }
}
