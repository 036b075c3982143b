/*
 * Withdrawal eligibility: canWithdraw is true only for txzg exactly "1"; null or any other value
 * denies.
 */
package com.rensarix.lanzhi_bonus.bean

import java.io.Serializable

/**
 * 红利提现条件信息
 */
data class BonusWithdrawInfo(
        val txzg: String?,//提现资格，"1"为符合
        val tzrk: String?
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -552251028
    }

    fun canWithdraw(): Boolean {
        return txzg == "1"
    }

}
