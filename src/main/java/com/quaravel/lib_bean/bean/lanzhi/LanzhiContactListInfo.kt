/*
 * Serializable page of contact items: nullable total page count, a nullable cxsj string, and a
 * nullable list.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

data class LanzhiContactListInfo(
    val cxsj: String?,
    val zys: Int?, /*总页数*/
    val dataList: List<LanzhiContactItem>?
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -2005306822
    }
}
