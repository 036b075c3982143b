/*
 * Serializable holder of seven nullable string fields, six of them mutable, plus a nullable
 * mutable list of StoreMemberCardBean rows.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreMemberCardInfo(
    val fxsx: String?,
    var zjczzkkrs: String?,
    var zjffzkkrs: String?,
    var zjmzkrs: String?,
    var zdspzssl: String?,
    var dbzdczje: String?,
    var zdyhszsl: String?,
    val dataList: MutableList<StoreMemberCardBean>?
) : Serializable {

    companion object {
        private const val serialVersionUID = -4570L
    }
}
