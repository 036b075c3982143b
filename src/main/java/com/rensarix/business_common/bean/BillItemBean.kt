/*
 * A serializable bill row for a multi-type list adapter, holding raw string fields for order,
 * amount, time and refund status. The secondary constructor fills those fields from a
 * TodayTradeItem and uses fixed defaults for fields it has no source for. itemType chooses a row
 * layout from which fields are filled. The helper methods format amounts, times and refund labels
 * from the same fields. setRefundSuccess changes recordtype, which changes what the refund helpers
 * return afterwards.
 */
package com.rensarix.business_common.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quaravel.lib_bean.bean.TodayTradeItem
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.DateUtils3
import java.io.Serializable

class BillItemBean() : MultiItemEntity, Serializable {
    @JvmField
    var ddlx: String? = null//订单类型
    var mix: String? = null
        private set
    @JvmField
    var ddje: String? = null//订单金额
    @JvmField
    var jyrq: String? = null//交易日期
    @JvmField
    var username: String? = null//用户名称
    @JvmField
    var skbs: String? = null//收款标识
    @JvmField
    var ddze: String? = null//订单总额
    @JvmField
    var ddbs: String? = null//订单标识
    @JvmField
    var ztmc: String? = null//主题名称
    @JvmField
    var ddid: String? = null//订单ID
    @JvmField
    var jlje: String? = null//奖励金额
    @JvmField
    var ddsj: String? = null//订单时间
    @JvmField
    var ddzt: String? = null//订单状态(00:成功)
    var dkje: String? = null//抵扣金额，用户优惠金额
    var acceptmethod: String? = null//收款方式
    var hyhybs: String? = null//会员和用户关联标识
    @JvmField
    var ddType: Int = 0
    var hyjyze: String? = null
    var recordtype: String? = null//退款状态，A-未退款  X-退款中  B-已全额退款
    var cjsj: String? = null //当该字段有值时，页面展示为该字段值，否则仍然展示jyrq字段值
    var desc: String? = null
    var mixordertype: String? = null//混合支付订单类型
    var mixorderid: String? = null//混合支付订单ID
    /**
     * xfsj is copied into jyrq, ddsj and cjsj, so both time paths read the same source. recordtype
     * "A" makes isNormalOrder true. Because ddbs, ztmc and skbs are left blank, itemType gives
     * HEAD when xfzje is non-empty, ITEM when only ddje is set, and EMPTY when neither is set.
     */
    constructor(todayTradeInfo: TodayTradeItem) : this() {
        ddlx = todayTradeInfo.ddlx
        ddje = todayTradeInfo.ddje
        jyrq = todayTradeInfo.xfsj
        username = todayTradeInfo.mc
        skbs = ""
        ddze = todayTradeInfo.xfzje
        ddbs = ""
        ztmc = ""
        ddid = todayTradeInfo.ddId ?: ""
        jlje = todayTradeInfo.jlje
        ddsj = todayTradeInfo.xfsj
        ddzt = "00"
        dkje = ""
        acceptmethod = ""
        hyhybs = ""
        hyjyze = ""
        recordtype = "A"
        cjsj = todayTradeInfo.xfsj
        desc = ""
        mixordertype = todayTradeInfo.bczfddlx
        mixorderid = todayTradeInfo.mixorderid
        dkje = todayTradeInfo.dkje
    }


    /**
     * The first matching branch wins. For example, ddze "100" with ddbs, ztmc and skbs empty skips
     * the two DAY checks and gives HEAD. Missing amounts give EMPTY even when ddbs and ztmc are
     * set.
     */
    override val itemType: Int
        get() = when {
            ddze.isNullOrEmpty() && ddje.isNullOrEmpty() -> ITEM_TYPE_EMPTY
            !ddbs.isNullOrEmpty() && !ztmc.isNullOrEmpty() -> ITEM_TYPE_DAY
            !skbs.isNullOrEmpty() -> ITEM_TYPE_DAY
            !ddze.isNullOrEmpty() && ztmc.isNullOrEmpty() -> ITEM_TYPE_HEAD
            else -> ITEM_TYPE_ITEM
        }

    fun showRefund(): Boolean {
        return recordtype == "X" || recordtype == "B"
    }

    fun isRefunding(): Boolean {
        return recordtype == "X"
    }

    fun getRefundAmount(): String {
        return "¥${AmountFormatter.formatDoubleString(ddje)}"
    }

    /**
     * cjsj is parsed in the compact yyyyMMddHHmmss form and jyrq in the dashed form, so each field
     * must keep its own format.
     */
    fun getRefundTime(): String {
        return if (cjsj.isNullOrEmpty()) {
            DateUtils2.convertDateString(jyrq, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")
        } else {
            DateUtils2.convertDateString(cjsj, "yyyyMMddHHmmss", "yyyy/MM/dd")
        }
    }

    /**
     * Unlike getRefundTime, cjsj is used only while a refund is in progress. Otherwise jyrq is
     * used. Any parse exception is caught, and an empty string is returned.
     */
    fun getCreateTime(format: String): String {
        var createTime = ""
        try {
            createTime = if (isRefunding() && !TextUtils.isEmpty(cjsj)) {
                DateUtils2.convertDateString(cjsj ?: "", "yyyyMMddHHmmss", format)
            } else {
                DateUtils2.convertDateString(jyrq ?: "", "yyyy-MM-dd HH:mm:ss", format)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return createTime
    }

    fun getOrderTime(): String {
        return if (!TextUtils.isEmpty(jyrq)) jyrq ?: "" else ""
    }

    fun getRefundState(): String {
        return when (recordtype) {
            "X" -> "退款中"
            "B" -> "已全额退款"
            else -> ""
        }
    }

    fun getOrderState(): String {
        return "成功"
    }

    /**
     * The order is matched by substring against today in both dashed and slashed forms, so jyrq in
     * either separator style counts. A null jyrq gives false.
     */
    fun isTodayOrder(): Boolean {
        val todayTime = DateUtils.getCurrentDateTime("yyyy-MM-dd")
        val todayTimeSlash = todayTime.replace("-", "/")
        val orderTime = jyrq ?: ""
        return orderTime.contains(todayTime) || orderTime.contains(todayTimeSlash)
    }

    fun isNormalOrder(): Boolean {
        return recordtype == "A"
    }

    /**
     * An unknown ddlx code drops the "含" channel prefix. Minus signs are stripped from ddje, so a
     * negative amount shows as positive. The discount part appears only when dkje parses above
     * zero. Example: ddlx "W", ddje "-12.5" and dkje "2" give "(含微信¥" + the formatted 12.5 +
     * "，优惠¥" + the formatted 2 + ")".
     */
    fun getPayDesc(): String? {
        val ddlxEntryDesc = when (ddlx) {
            "C" -> "中行卡"
            "L" -> "银联"
            "N" -> "内部交易"
            "P" -> "POS"
            "W" -> "微信"
            "Z" -> "支付宝"
            else -> ""
        }
        val payMoney = ddje?.replace("-", "") ?: ""
        val discount = dkje?.toFloatOrZero() ?: 0f
        return if (!TextUtils.isEmpty(ddlxEntryDesc)) {
            if (discount > 0) {
                "(含${ddlxEntryDesc}¥${AmountFormatter.formatDoubleString(payMoney)}，优惠¥${AmountFormatter.formatDoubleString(dkje)})"
            } else {
                "(含${ddlxEntryDesc}¥${AmountFormatter.formatDoubleString(payMoney)})"
            }
        } else {
            if (discount > 0) {
                "(¥${AmountFormatter.formatDoubleString(payMoney)}，优惠¥${AmountFormatter.formatDoubleString(dkje)})"
            } else {
                "(¥${AmountFormatter.formatDoubleString(payMoney)})"
            }
        }
    }

    fun isThreeDayLimit(): Boolean {
        val orderTime = jyrq ?: ""
        // A null or empty jyrq returns false without calling the date check.
        if (!TextUtils.isEmpty(orderTime)) {
            return DateUtils3.isWithinDays(orderTime, "yyyy-MM-dd HH:mm:ss", 3)
        }
        return false
    }

    /**
     * After this call, showRefund stays true, isRefunding becomes false and getRefundState reports
     * a full refund.
     */
    fun setRefundSuccess() {
        recordtype = "B"
    }

    companion object {
        /**
         * A fixed value keeps previously serialized instances readable as long as it stays
         * unchanged.
         */
        private const val serialVersionUID = -3666074L
        /**
         * These are the values itemType returns.
         */
        const val ITEM_TYPE_HEAD = 1
        const val ITEM_TYPE_ITEM = 2
        const val ITEM_TYPE_EMPTY = 3
        const val ITEM_TYPE_DAY = 4
    }
}
