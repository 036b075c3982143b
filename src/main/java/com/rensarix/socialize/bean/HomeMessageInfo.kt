/*
 * Serializable page of home messages with totals and the count since the last update; dataList is
 * a var, so callers can replace the list.
 */
package com.rensarix.socialize.bean

import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

data class HomeMessageInfo(
    val cxsj: String? = "",//查询时间
    val zys: String? = "",//总页数
    val zsl: String? = "",//总数量
    val zjgxts: String? = "",//距离上次更新条数
    var dataList: List<MessageBean>?
) : Serializable {
    fun getPageCount(): Int = zys.toIntOrZero()

}
