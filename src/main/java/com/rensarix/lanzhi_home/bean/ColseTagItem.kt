/*
 * A Serializable pair of nullable strings, yybm and yyms, with a fixed serialVersionUID.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 停用标签子项
 *
 */
data class ColseTagItem(val yybm: String?, val yyms: String?) : Serializable {
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID: Long = -16002L
    }
}
