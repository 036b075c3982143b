/*
 * Serializable holder of five nullable RightValidItem lists; only lzqList can be reassigned, and
 * only it is a read-only List.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class RightValidInfo(
    val dzqList: MutableList<RightValidItem>?,
    val lbList: MutableList<RightValidItem>?,
    val zkqList: MutableList<RightValidItem>?,
    val jljList: MutableList<RightValidItem>?,
    var lzqList : List<RightValidItem>?) : Serializable {
    companion object {
        private const val serialVersionUID = -12L
    }
}
