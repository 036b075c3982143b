/*
 * Holds one page of messages with the query time and totals; getPageCount gives 0 when zys is
 * null.
 */
package com.rensarix.socialize.bean

import com.quaravel.libs.common.kotlin.util.toIntOrZero

/**
 * 老板留言信息
 */
data class BossMessageInfo(
    val cxsj: String?,//查询时间
    val zys: String?,//总页数
    val zsl: String?,//总数量
    val dataList: List<MessageSimpleBean>? = null,
) {
    fun getPageCount(): Int = zys?.toIntOrZero()?:0

}
