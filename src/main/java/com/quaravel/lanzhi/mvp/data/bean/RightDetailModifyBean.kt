/*
 * Serializable data class of nullable strings that turns its raw fields into display text and
 * flags. A qylx of "1" swaps the name, description, date text and button rule for fixed
 * alternatives. Only zdyqje and qme can be reassigned.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import java.io.Serializable

data class RightDetailModifyBean(
    val qylx: String? = null,
    val qydm: String? = null,
    val qzdyid: String? = null,
    val qyze: String? = null,
    val dpzje: String? = null,
    var zdyqje: String? = null,
    var qme: String? = null,
    val yxsjcs: String? = null,
    val sxsjcs: String? = null,
    val kffzs: String? = null,
    val qymc: String? = null,
    val qysm: String? = null,
    val qzbt: String? = null,
    val qgz: String? = null,
    val qylj: String? = null
): Serializable {

    /*券面额*/
    fun getCouponAmount(): String{
        // Formatting of qme, null included, is left entirely to AmountFormatter.
        return AmountFormatter.formatDoubleString(qme)
    }

    /*限制金额*/
    fun getLimitAmount(): String{
        return zdyqje ?: ""
    }

    fun isDpzAble(): Boolean{
        // True only when dpzje, read through toFloatOrZero, is above zero.
        return dpzje.toFloatOrZero() > 0
    }

    /*是否显示按钮*/
    fun showBtn(): Boolean {
        // Store coupons always show the button; otherwise kffzs must read above zero.
        return isStoreCoupon() || kffzs.toIntOrZero() > 0
    }

    fun getDateText(): String {
        // An empty sxsjcs falls back to 90 days for qylx "1" and 3 days otherwise; "7" gives
        // 领取后7天内有效.
        return if (sxsjcs.isNullOrEmpty()) {
            if (isStoreCoupon()){
                "领取后90天内有效"
            } else{
                "领取后3天内有效"
            }

        } else {
            "领取后${sxsjcs}天内有效"
        }
    }

    /*是否门店优惠券*/
    fun isStoreCoupon(): Boolean {
        return "1" == qylx
    }

    fun getName(): String {
        // A non-null qymc wins even when qylx is "1".
        return qymc ?: (if ("1" == qylx) "我发的优惠券" else "蓝知权益")
    }

    fun getTitle(): String {
        // An empty qzbt falls back to the store name held in UserSession.
        return if (qzbt.isNullOrEmpty()) UserSession.getMdmc() else qzbt
    }

    fun getDesc(): String {
        // Unlike getName, a qylx of "1" ignores qysm here.
        return if ("1" == qylx) "自由设置，我的优惠我做主" else qysm ?: ""
    }

    fun showDesc(): Boolean {
        return !qysm.isNullOrEmpty()
    }

    fun getAmount(): String {
        return "¥$dpzje"
    }

    fun getNumText(): String {
        return kffzs.toIntOrZero().toString()
    }

    companion object {
        /**
         * Fixed serialVersionUID keeps serialized instances readable as long as the fields stay
         * compatible.
         */
        private const val serialVersionUID: Long = -73L
    }
}
