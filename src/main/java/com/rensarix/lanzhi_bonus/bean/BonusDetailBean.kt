/*
 * Holds one month of bonus activity: income total srje, usage total zcje, the yyyyMM month and its
 * transaction items. The formatting and check methods only read these fields, while addAllItem is
 * the single mutator and grows dataList as further item batches arrive.
 */
package com.rensarix.lanzhi_bonus.bean

import android.text.TextUtils

import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.StringUtils

/**
 * 类说明：兰智通来源/使用的明细数据
 *      接口字段：month、zcje、srje、dataList
 *
 */
data class BonusDetailBean(
    /**
     * 交易月份，接口返回值为"yyyyMM"格式，需要转换一下
     */
    val month: String?,
    /**
     * 使用金额
     */
    val zcje: String?,
    /**
     * 兰智通来源金额
     */
    val srje: String?,
    /**
     * 交易记录
     */
    var dataList: MutableList<BonusItem>?
) {

    /**
     * 来源金额，格式化为金额字符串
     */
    fun getIncomeAmount(): String {
        // The raw string is passed straight to StringUtils.formatTwoDecimals, with no emptiness
        // check here.
        return StringUtils.formatTwoDecimals(srje)
    }

    /**
     * 使用金额，格式化为金额字符串
     */
    fun getUseAmount(): String {
        return StringUtils.formatTwoDecimals(zcje)
    }

    /**
     * 是否存在来源信息
     */
    fun hasIncomeData(): Boolean {
        // Both conditions must hold, so an empty string, "0" or a negative amount reports no
        // income data.
        return !TextUtils.isEmpty(srje) && srje.toFloatOrZero() > 0
    }

    /**
     * 是否存在消费信息
     */
    fun hasUseData(): Boolean {
        return !TextUtils.isEmpty(zcje) && zcje.toFloatOrZero() > 0
    }

    /**
     * 用于页面显示的月份信息
     */
    fun getMonthDis(): String {
        // Conversion errors are caught and printed, and execution falls through to the
        // empty-string return, the same result as an empty month.
        try {
            if (!TextUtils.isEmpty(month)) {
                //将"yyyyMM"格式变成"yyyy年MM月"
                return DateUtils.convertDateFormat(month, SERVER_TIME_FORMAT, "yyyy年MM月")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 判断是否存在数据列表
     */
    fun hasData(): Boolean {
        return !ListUtils.isEmpty(dataList)
    }

    /**
     * 获取第一条数据的交易日期
     */
    fun getFirstItemSj(): String {
        // Relies on hasData, so a null or empty dataList yields an empty string rather than
        // throwing.
        return if (hasData()) {
            //有交易记录，则返回第一条交易记录的时间
            dataList?.firstOrNull()?.sj.orEmpty()
        } else {
            //没有交易记录，则返回空
            ""
        }
    }

    /**
     * 获取最后一条数据的交易日期
     */
    fun getLastItemSj(): String {
        return if (hasData()) {
            //有交易记录，则返回最后一条交易记录的时间
            dataList?.lastOrNull()?.sj.orEmpty()
        } else {
            //没有交易记录，则返回空
            ""
        }
    }

    /**
     * 添加列表item
     * @param list 被添加的列表
     */
    fun addAllItem(list: MutableList<BonusItem>?) {
        // A null argument is ignored. Otherwise dataList is created on first use and appended to,
        // so repeated calls concatenate batches without removing duplicates.
        list?.let {
            if (dataList == null) {
                dataList = mutableListOf()
            }
            dataList?.addAll(it)
        }
    }

    companion object {
        /**
         * Source pattern that getMonthDis hands to DateUtils for the month field.
         */
        const val SERVER_TIME_FORMAT = "yyyyMM"
    }

}
