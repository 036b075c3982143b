/*
 * Wraps a list of ColseTagItem entries as one Serializable value with a fixed serialVersionUID.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 停用标签信息
 *
 */
data class CloseTagInfo(val dataList: List<ColseTagItem>): Serializable {
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID: Long = -16001L
    }
}
