/*
 * Serializable record with a nullable tjrq and three mutable count strings that default to "0"
 * when not passed.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class BigQuanPullResultBean(
    val tjrq: String?,
    var cdrs: String? = "0",
    var ddrs: String? = "0",
    var ddyye: String? = "0",
) : Serializable {
    companion object {
        private const val serialVersionUID = -102L
    }
}
