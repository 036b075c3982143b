package com.rensarix.business_common.bean

import java.io.Serializable

data class RightValidInfo(
    val dzqList: List<RightValidItem>?,
    val lbList: List<RightValidItem>?,
    val zkqList: List<RightValidItem>?,
    val jljList: List<RightValidItem>?,
    var lzqList : List<RightValidItem>?) : Serializable {
    companion object {
        /**
         * Keep fixed so instances serialized earlier remain readable after class changes.
         */
        private const val serialVersionUID = -12L
    }
}
