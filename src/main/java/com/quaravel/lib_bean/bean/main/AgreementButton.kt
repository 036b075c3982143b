/*
 * Immutable serializable record of three nullable strings, converted in lists to and from JSON by
 * AgreementButtonListConverts.
 */
package com.quaravel.lib_bean.bean.main

import java.io.Serializable

data class AgreementButton(
    val anbt: String?,
    val anlx: String?,
    val tzlj: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -1111539
    }
}
