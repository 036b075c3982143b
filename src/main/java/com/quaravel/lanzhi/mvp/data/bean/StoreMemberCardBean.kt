/*
 * Holds one store member card's discount, balance, card counts and daily and running totals, and
 * sorts the card into a type by its kzsx code. The type checks, the card name and the validity
 * flag all compare kzsx with the companion constants. The card rule stays as JSON text in kgz and
 * is parsed only when getDiscountCzje is called.
 */
package com.quaravel.lanzhi.mvp.data.bean

import android.text.TextUtils
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.utils.StringUtils
import java.io.Serializable

data class StoreMemberCardBean(
    val zk: String?,///折扣
    val ljje: String?,///累计金额
    val ye: String?,///余额
    val yfkrs: String?,///已分卡人数
    val czkId: String?,///会员卡ID
    val kmc: String?,///卡名称
    var kbm: String?,///卡编码
    val kgz: String?,///卡规则
    var kzsx: String?,///卡属性 2-储值满赠卡；3-付费折扣卡；8-储值折扣卡；其他-会员卡
    var jrczje: String?,////今日储值金额
    var jrksr: String?,////今日开卡数
    var jrfkrs: String?,////今日分卡人数
    var jrsmbs: String?,////今日扫码笔数
    var jrxfje: String?,////今日消费金额
    var ljsmje: String?,////累计扫码金额
    var ljsmbs: String?,////累计扫码笔数
    var yxq:String?,//有效期
    var ljxfje:String?//累计消费金额
): Serializable{
    var isOff: Boolean = false

    val isValid: Boolean
        get() {
            // Only codes "3", "8" and "2" count as valid. Any other code, or null, is an ordinary
            // member card.
            return isFFzkCard() || isDiscountCard() || isManZeng()
        }

    /**
     *  Describe 是否是付费折扣卡
     *
     */
    fun isFFzkCard() = kzsx == TYPE_PAY_DISCOUNT

    /**
     *  Describe 是否是储值折扣卡
     *
     */
    fun isDiscountCard() = kzsx == TYPE_DISCOUNT

    /**
     *  Describe 是否是满赠卡
     *
     */
    fun isManZeng() = kzsx == TYPE_FULL_GIFT

    /**
     * Describe 获取折扣卡展示文本
     *
     */
    fun getDiscountDisplayText(): String = StringUtils.multiply(zk, "10")

    fun getCardName(): String {
       // Both discount types use zk multiplied by 10 as the label prefix. An empty zk falls back
       // to the generic name for that type.
       return when (kzsx) {
            TYPE_PAY_DISCOUNT -> {
                if (TextUtils.isEmpty(zk)) "付费折扣卡" else "${StringUtils.multiply(zk, "10")}折折扣卡"
            }
            TYPE_DISCOUNT -> {
                if (TextUtils.isEmpty(zk)) "储值折扣卡" else "${StringUtils.multiply(zk, "10")}折折扣卡"
            }
            TYPE_FULL_GIFT -> {
                "储值满赠卡"
            }
            else -> "会员卡"
        }
    }

    fun getDiscountCzje(): String {
        var data: CardRuleBean? = null
        // Any exception from parsing is swallowed, so data stays null and the method returns an
        // empty string.
        try {
            data = GsonUtils.fromJson(kgz, CardRuleBean::class.java)
        } catch (e: Exception) {
            // 卡规则解析失败时按无规则处理
        }
        return data?.getDiscountCzje() ?: ""
    }

    companion object {
        const val TYPE_PAY_DISCOUNT: String = "3"
        const val TYPE_DISCOUNT: String = "8"
        const val TYPE_FULL_GIFT: String = "2"

        private const val serialVersionUID = -9465L
    }
}
