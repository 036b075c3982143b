/*
 * Serializable data holder pairing a nullable list of TodayTradeItem records with two string
 * fields.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

data class TodayTradeInfo(
    val dataList: List<TodayTradeItem>?,
    val cxsj: String?,
    val zys: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -111282610168L
    }
}
