/*
 * Derives display values from nullable string fields, with strToInt reading counts leniently.
 */
package com.quaravel.lib_bean.bean.lanzhi

import java.io.Serializable

class StoreMemberCardStateBean2(
    val fxzt: String?,
    val ljje: String?,
    val ye: String?,
    val ljczrs: String?,
    val fxsl: String?,
    val dbczzdz: String = "5000",
    val zdyhszsl: String = "9"
) : Serializable {

    val isFxsl0: Boolean
        get() = strToInt(fxsl) == 0

    fun isShowNone(): Boolean {
        return fxzt == "1"
    }

    /**
     * Only "2" and "3" count here, and "1" makes isShowNone true; any other value, including null,
     * makes both false.
     */
    fun isShowCard(): Boolean {
        return fxzt == "2" || fxzt == "3"
    }

    fun getCheckText(): String {
        return if (strToInt(fxsl) == 0)
            "暂无正在发行的会员卡，快去发行吧～"
        else "查看您正在发行的${fxsl}种会员卡"
    }

    /**
     * Null, non-numeric or out-of-range input such as "12a" returns 0 instead of throwing.
     */
    fun strToInt(str: String?): Int {
        return try {
            if (str == null) 0 else Integer.parseInt(str)
        } catch (e: Exception) {
            0
        }
    }

    fun getAmount(): String {
        return if (ye == null || ye.isEmpty()) "¥0" else "¥$ye"
    }

    fun getRest(): String? {
        return if (ye == null || ye.isEmpty()) "0" else ye
    }

    fun getPeopleCount(): String? {
        return if (ljczrs == null || ljczrs.isEmpty()) "0" else ljczrs
    }

    /**
     * Unlike getRest, only null becomes "0"; an empty string is returned as is.
     */
    fun getFxzCardNum(): String? {
        return fxsl ?: "0"
    }

}
