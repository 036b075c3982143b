/*
 * Holds one coupon entry as nullable strings plus a mutable selection flag, and converts it into a
 * CommonCouponBean; createCoupon uses isDiscount and isRetrieving and replaces nulls with
 * defaults.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.rensarix.business_common.bean.CommonCouponBean
import java.io.Serializable

/**
 * [qzs] 剩余张数
 * [qlx] D：折扣券
 * [hsbs] Y-回收 ，N-不回收
 */
data class FaceRetrieveBean(
        val qje: String?,
        val qbt: String?,
        val yqzdje: String?,
        val qzdyid: String?,

        val qzs: String?,
        val qlx: String?,
        val yxq: String?,
        val hsbs: String?,

        var selected: Boolean
) : Serializable {

    companion object {
        private const val serialVersionUID = -30L
    }

    fun isDiscount(): Boolean {
        // The match is exact, so a null qlx or a lowercase "d" is not a discount.
        return qlx == "D"
    }

    fun isRetrieving(): Boolean {
        return hsbs == "Y"
    }

    fun createCoupon(): CommonCouponBean {
        // A discount gets "2" and a fixed text; otherwise yqzdje "100" yields "满100元可用", and null
        // yields "满0元可用".
        return CommonCouponBean(
                qje ?: "", qbt ?: "",
                if (isDiscount()) "2" else "",
                if (isDiscount()) "指定商品可用" else "满${yqzdje ?: "0"}元可用",
                "领取后${yxq ?: "0"}天内有效",
                false, true, false, false, isRetrieving()
        )
    }
}
