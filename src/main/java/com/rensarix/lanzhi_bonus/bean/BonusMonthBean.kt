/*
 * Carries one month's header totals, keyed by month in SERVER_TIME_FORMAT_MONTH so it can be
 * matched against BonusItem.getYearMonth.
 */
package com.rensarix.lanzhi_bonus.bean

import android.text.TextUtils
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.StringUtils

/**
 * 用于标题的盒子
 */
data class BonusMonthBean(
    val month: String?,  // 年月 yyyyMM
    val zcje: String?,   // [O] 当月积分总支出金额
    val srje: String?,   // [I] 当月积分总收益金额
) {
    companion object{
        const val SERVER_TIME_FORMAT_MONTH = "yyyyMM"
    }

    fun isSameMonth(item: BonusItem) = TextUtils.equals(month, item.getYearMonth())
    fun getIncomeAmount(): String = StringUtils.formatTwoDecimals(srje)
    fun getUseAmount(): String = StringUtils.formatTwoDecimals(zcje)
    /**
     * False for null, empty, zero or negative srje, so the income line can be hidden when nothing
     * was earned.
     */
    fun hasIncomeData() = !TextUtils.isEmpty(srje) && srje.toFloatOrZero() > 0
    fun hasUseData() = !TextUtils.isEmpty(zcje) && zcje.toFloatOrZero() > 0
    /**
     * Turns "202403" into "2024年03月"; a null or empty month, or any conversion exception, returns
     * "".
     */
    fun getMonthDis(): String {
        try {
            if (!TextUtils.isEmpty(month)) {
                return DateUtils.convertDateFormat(month, SERVER_TIME_FORMAT_MONTH, "yyyy年MM月")
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return ""
    }
}
