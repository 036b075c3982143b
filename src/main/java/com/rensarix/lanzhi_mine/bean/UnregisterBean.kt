/*
 * Serializable pair of nullable strings, jg and tsxx, with a fixed serialVersionUID.
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

data class UnregisterBean(val jg: String?, val tsxx: String?) : Serializable {

    companion object {
        private const val serialVersionUID = -34L
    }

}
