/*
 * Serializable holder for an optional list of YellItem entries.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

//ktlint-disable filename
data class ShanShanYellInfo(
    val dataList: List<YellItem>?
): Serializable {
    companion object {
        private const val serialVersionUID = -17L
    }
}
