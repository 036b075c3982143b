/*
 * Holds a serializable record of nullable strings and derives display values from it. The open and
 * closed flags compare ktze with "1". The text getters map tffw and jllx codes to fixed Chinese
 * labels, and unknown tffw codes give empty text. The count getters pair a number from
 * AmountFormatter with a unit that switches at 10000. Numeric fields are read through the OrZero
 * helpers, so callers get plain values rather than nullable ones.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.kotlin.util.toLongOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import java.io.Serializable

data class BigQuanInfo(
    val dpzs: String?,
    val jljljs: String?,
    val tsxx: String?,
    val ddkhs: String?,
    val cdkh: String?,
    val yyetss: String?,
    val zxdt: String?,
    val zxdtsj: String?,
    val kqzt: String?,
    val ktze: String?, // "1" 表示已开通
    val tffw: String?,
    val sccxsj: String?,
    val xzdpzs: String?,
    val wsyjljye: String?,
    val dqdpjd: String?,
    val dqdpwd: String?,
    val jllx: String? // "010" 表示优惠券，其余为奖励金
) : Serializable {
    companion object {
        /**
         * Java serialization checks this fixed value, so changing it makes earlier serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = -1220L
    }


    fun hasMsg(): Boolean {
        return !this.zxdt.isNullOrEmpty()
    }

    /**
     * isOpen and isClosed are exact complements, so a null or any other ktze value counts as
     * closed.
     */
    val isOpen: Boolean
        get() = "1" == this.ktze

    val isClosed: Boolean
        get() = "1" != this.ktze

    /**
     * The combined codes join two labels, so "2" yields the D label followed by the B label; null
     * or unlisted codes give "".
     */
    fun getAroundText(): String {
        val tffw = this.tffw
        when (tffw) {
            "A" -> return "全城蓝知店"
            "B" -> return "周边蓝知店"
            "D" -> return "指定店铺"
            "J" -> return "蓝知街"
            "1" -> return "指定店铺、全城蓝知店"
            "2" -> return "指定店铺、周边蓝知店"
            "3" -> return "指定店铺、蓝知街"
            else -> return ""
        }
    }

    fun getAroundText2(): String {
        val tffw = this.tffw
        when (tffw) {
            "A" -> return "全城蓝知店"
            "B" -> return "周边蓝知店"
            "D" -> return "指定店铺"
            "J" -> return "蓝知街"
            "1" -> return "指定店铺、全城蓝知店"
            "2" -> return "指定店铺、周边蓝知店"
            "3" -> return "指定店铺、蓝知街"
            else -> return ""
        }
    }

    /**
     * For ddkhs "12345", 12345 >= 10000 picks 万人次, while "9999" or null picks 人次; the same rule
     * applies to cdkh below.
     */
    fun getCustomUnit(): String {
        return if (this.ddkhs.toLongOrZero() >= 10000L) "万人次" else "人次"
    }

    fun getCustomNumber(): String {
        // The elvis fallback turns a null formatter result into empty text.
        return AmountFormatter.formatWanWithoutUnit(this.ddkhs) ?: ""
    }

    fun getTouchUnit(): String {
        return if (this.cdkh.toLongOrZero() >= 10000L) "万人次" else "人次"
    }

    fun getTouchNumber(): String {
        return AmountFormatter.formatWanWithoutUnit(this.cdkh) ?: ""
    }

    /**
     * True only when the parsed amount is strictly above zero.
     */
    fun showUnused(): Boolean {
        return wsyjljye.toDoubleOrZero() > 0.0
    }


    /**
     * A positive xzdpzs shows nothing unless ktze also marks the record open.
     */
    fun showNewAdd(): Boolean {
        return isOpen &&xzdpzs.toIntOrZero()>0
    }

    fun getAwardText(): String {
        return if ("010" == this.jllx) "优惠券" else "奖励金"
    }
}
