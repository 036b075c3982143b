/*
 * Holds three nullable strings as a Java-serializable value with its own version id.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

data class HomeHotState(val tpUrl: String?, val cywa: String?, val qydm: String?) :
    Serializable {
    companion object {
        private const val serialVersionUID: Long = -29148L
    }
}
