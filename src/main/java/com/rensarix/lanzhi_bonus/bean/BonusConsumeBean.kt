/*
 * Holds one real-time consumption record (amount jljze, time gqr, and a settable type string), is
 * serializable, and orders records by gqr read as a number.
 */
package com.rensarix.lanzhi_bonus.bean

import com.quaravel.libs.common.kotlin.util.toDoubleOrZero

import java.io.Serializable

/**
 * 实时消费行为数据
 */
data class BonusConsumeBean(
    /**
     * 金额
     */
    val jljze: String?,
    /**
     * 时间
     */
    val gqr: String?
) : Comparable<BonusConsumeBean>, Serializable {
    /**
     * 消费类型
     */
    var type: String = ""

    override fun compareTo(other: BonusConsumeBean): Int {
        return (gqr.toDoubleOrZero() - other.gqr.toDoubleOrZero()).toInt()
    }

    companion object {
        private const val serialVersionUID: Long = -31479
    }
}
