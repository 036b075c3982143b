/*
 * Immutable serializable record of three nullable strings with its own fixed serialVersionUID.
 */
package com.quaravel.lib_bean.bean.main

import java.io.Serializable

data class AgreementLink(
    val cljnr: String?,
    val tzlj: String?,
    val cljwz: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -1111538
    }
}
