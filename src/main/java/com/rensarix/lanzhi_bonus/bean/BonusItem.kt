/*
 * Holds one bonus ledger record for a multi-type list, where records with isMonth true render as
 * month headers and the rest as normal rows. getYearMonth reformats sj from "yyyy/MM/dd HH:mm:ss"
 * into the yyyyMM pattern that BonusMonthBean.month uses, so grouping rows under headers compares
 * equal strings; any exception yields "", so two unparsable records count as the same month.
 */
package com.rensarix.lanzhi_bonus.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.StringUtils
import java.io.Serializable

/**
 * 红利积分的记录盒子
 */
data class BonusItem(
    val mc: String?,
    val sj: String?,
    val je: String?,
    var crbs: String?, // 流向 I进 O出
    var crsx: String?, // 分类
    var pfmc: String?,     //批发渠道名称
    var pfgz: String?,     //批发规则名称
    var pftp: String?,
    var qydm: String?,
    var pfpch: String?     //发放批次号
) : MultiItemEntity, Serializable {
    companion object {
        const val ITEM_TYPE_HEAD = 1
        const val ITEM_TYPE_NORMAL = 2
    }

    var monthBean: BonusMonthBean? = null
    /**
     * Nullable, and only true picks the header type; null and false both give a normal row.
     */
    var isMonth: Boolean? = false

    override val itemType: Int get() {
        return if (isMonth == true) ITEM_TYPE_HEAD else ITEM_TYPE_NORMAL
    }

    fun getTime(): String = sj ?: ""
    fun getTitle(): String = mc ?: ""
    fun getAmountDisplay(): String {
        // Only crbs exactly "I" gets a plus sign; "O", null or anything else shows minus, e.g.
        // crbs "I", je "5" gives "+¥" then formatted 5.
        return if (TextUtils.equals("I", crbs))
            "+¥${StringUtils.formatTwoDecimals(je)}"
        else
            "-¥${StringUtils.formatTwoDecimals(je)}"
    }

    fun getYearMonth(): String {
        return try {
            DateUtils2.convertDateString(sj, "yyyy/MM/dd HH:mm:ss", BonusMonthBean.SERVER_TIME_FORMAT_MONTH)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun isSameMonth(item: BonusItem?): Boolean {
        return item?.let {
            TextUtils.equals(getYearMonth(), item.getYearMonth())
        } ?: false
    }

    /**
     * Depends only on monthBean being attached, not on isMonth.
     */
    fun hasTitle(): Boolean {
        return monthBean != null
    }

}
