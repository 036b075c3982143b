/*
 * Serializable state whose flags are true only when their field is exactly "1". It also builds a
 * count message from xksl and picks a background color from zdshqx.
 */
package com.rensarix.business_common.bean

import android.graphics.Color
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

data class BigQuanStateInfo(val sfkq: String?,val ktzt: String?, val xksl:String?, var zdshqx:String?): Serializable {
    companion object {
        private const val serialVersionUID = -3390431L
    }

    /**
     * 是否开通
     */
    fun isKaiTong(): Boolean {
        return sfkq == "1"
    }

    /**
     * 是否已开启
     */
    fun isOpen(): Boolean {
        return ktzt == "1"
    }

    fun getXkText(): String {
        // xksl is parsed twice with toIntOrZero. For example, "3" gives the message with 3
        // inserted, while any value that does not parse above 0 gives an empty string.
        return if ((xksl.toIntOrZero()) > 0) {
            "有${xksl.toIntOrZero()}人收到你的优惠奖励啦"
        }else{
            ""
        }
    }

    fun couldCare() = zdshqx == "1"

    fun getOpenBgColor(): Int {
        // "#FF9C7D" is used when couldCare is true, and "#3876EA" otherwise, including when zdshqx
        // is null.
        return Color.parseColor(if (couldCare()) "#FF9C7D" else "#3876EA")
    }
}
