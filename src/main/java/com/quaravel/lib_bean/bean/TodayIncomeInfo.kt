/*
 * Carries nullable income summary strings plus two non-null lists, with a fixed serialVersionUID
 * so Java serialization does not compute one from the class shape.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

/**
 * jyList 交易列表
 * jljList 环比图
 * */
data class TodayIncomeInfo(
    val ddze: String?, val ddbs: String?, val jlje: String?, val zxtz: String?, val jb: String?, val fdsl: String?,
    val jyList: List<TodayTradeItem>, val jljList: List<CircleBiBiItem>
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -184195
    }
}
