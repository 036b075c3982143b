/*
 * Holds a store's member-card summary as nullable strings and turns them into display values: fxzt
 * picks which view is shown, while the balance, recharge-count and issued-count helpers put "0" in
 * place of missing values.
 */
package com.rensarix.business_common.bean

import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

data class StoreMemberCardStateBean(
    val fxzt: String?,
    val ljje: String?,
    val ye: String?,
    val ljczrs: String?,
    val fxsl: String?,
    val dbczzdz: String = "5000",
    val zdyhszsl: String = "9"
) : Serializable {
    companion object {
        private const val serialVersionUID = -16L
    }

    fun isFxsl0(): Boolean {
        return fxsl.toIntOrZero() == 0
    }

    fun isShowNone(): Boolean {
        return fxzt == "1"//1-没有发行
    }

    /**
     * If fxzt is null or any other value, both this and isShowNone return false, so neither view
     * applies.
     */
    fun isShowCard(): Boolean {
        return fxzt == "2" || fxzt == "3"//2-正在发行 3-发行完成
    }

    fun getCheckText(): String {
        return if (fxsl.toIntOrZero() == 0) {
            "暂无正在发行的会员卡，快去发行吧～"
        } else {
            "查看您正在发行的" + fxsl + "种会员卡"
        }
    }

    fun getAmount(): String {
        return if (ye.isNullOrEmpty()) {
            "¥0"
        } else {
            "¥$ye"
        }
    }

    fun getRest(): String? {
        return if (ye.isNullOrEmpty()) {
            "0"
        } else {
            ye
        }
    }

    fun getPeopleCount(): String? {
        return if (ljczrs.isNullOrEmpty()) {
            "0"
        } else {
            ljczrs
        }
    }

    /**
     * Only null is replaced here. An empty fxsl is returned as it is, unlike in getRest and
     * getPeopleCount.
     */
    fun getFxzCardNum(): String? {
        return fxsl ?: "0"
    }
}
