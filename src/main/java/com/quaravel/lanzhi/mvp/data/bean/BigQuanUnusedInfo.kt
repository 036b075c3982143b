/*
 * Serializable page of unclaimed items with totals and page count, whose two methods build
 * bracketed summary texts, formatting amounts through AmountFormatter.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.utils.AmountFormatter
import java.io.Serializable

data class BigQuanUnusedInfo(
    val yhqzs: String?,// 未领取优惠券总数
    val yhqze: String?,// 未领取优惠券总额
    val jljze: String?,// 未领取奖励金总额
    var cxsj: String?,
    var zys: Int?, // 总页数
    val dataList: List<BigQuanUnusedBean>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -20L
    }

    /**
     * 未领取券列表描述
     */
    fun getCouponText(): String {
        // A null or empty count gives the fixed zero text even if yhqze has a value; otherwise
        // yhqzs "3" gives (共3张，合计…元) with the formatted total.
        return if (yhqzs.isNullOrEmpty()) {
            "(共0张，合计0元)"
        } else {
            "(共$yhqzs" + "张，合计${AmountFormatter.formatDoubleString(yhqze)}" + "元)"
        }
    }

    /**
     * 未领取奖励金列表描述
     */
    fun getBonusText(): String {
        // No null check here, so whatever AmountFormatter returns for a null jljze is embedded as
        // it is.
        return "(合计${AmountFormatter.formatDoubleString(jljze)}" + "元)"
    }

}
