/*
 * Pairs nullable totals and an Int page count zys with the ShareRightUsedDayBean day rows,
 * serializable as one object.
 */
package com.rensarix.right.bean

import java.io.Serializable

/**
 * 共享权益额度使用记录
 */

data class ShareRightUsedDayInfo(
        val cxsj: String?,
        val zys: Int?,
        val ddzje: String?,
        val dkzje: String?,
        val dataList: List<ShareRightUsedDayBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -4057L
    }
}
