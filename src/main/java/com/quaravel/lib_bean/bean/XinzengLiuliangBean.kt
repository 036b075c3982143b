/*
 * Serializable set of string counts; its getters replace a null or empty count with "0" and build
 * "+"-prefixed forms of three of them.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

data class XinzengLiuliangBean(
    val xzfss: String? = "0",
    val xzgks: String? = "0",
    val xzhtks: String? = "0",
    val xks: String? = "0",
    val hys: String? = "0",
    val ddzrs: String? = "0",
    val tswa: String? = "0"
) : Serializable {

    /**
     * The "0" defaults only cover omitted arguments, so a null or empty value passed in still
     * reaches this check.
     */
    val htk: String
        get() = if (xzhtks.isNullOrEmpty()) "0" else xzhtks

    val new: String
        get() = if (xks.isNullOrEmpty()) "0" else xks

    val vip: String
        get() = if (hys.isNullOrEmpty()) "0" else hys

    /**
     * For example, "12" gives "+12", while null or "" gives "+0".
     */
    val htkPlus: String
        get() = if (xzhtks.isNullOrEmpty()) "+0" else "+$xzhtks"

    val newPlus: String
        get() = if (xks.isNullOrEmpty()) "+0" else "+$xks"

    val vipPlus: String
        get() = if (hys.isNullOrEmpty()) "+0" else "+$hys"

    companion object {
        private const val serialVersionUID = -2734982720847867996L
    }
}
