/*
 * Serializable holder of three nullable strings, whose isSuccess is true only when zcjg is exactly
 * "1".
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class AxqRegisterBean(val zcjg: String?, val sbyy: String?, val axquid: String?) :
    Serializable {
    val isSuccess: Boolean
        get() = "1" == zcjg

    companion object {
        private const val serialVersionUID = -69L
    }
}
