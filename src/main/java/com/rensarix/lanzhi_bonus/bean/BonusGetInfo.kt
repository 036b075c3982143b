/*
 * Serializable page of bonus rows for one searchTime, with totalPage giving the page count for
 * further requests.
 */
package com.rensarix.lanzhi_bonus.bean

import java.io.Serializable

data class BonusGetInfo (
    /**
     * 交易月份
     */
    val searchTime: String?,

    /**
     * 奖励列表数据
     */
    val incomeList: List<BonusGetBean>?,

    /**
     * 奖励列表总页数
     */
    val totalPage: Int
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -6850
    }
}
