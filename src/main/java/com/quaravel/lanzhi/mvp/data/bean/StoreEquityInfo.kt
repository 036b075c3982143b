/*
 * Describes a coupon configuration and turns its raw string fields into display values: whether to
 * show the coupon, its spending threshold, how long it stays valid, and its title.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.api.user.room.UserSession

import java.io.Serializable

data class StoreEquityInfo(
    var pzbz: String?,//是否需要配置门店券信息 1.需要，0.不需要
    var qylx: String?,//券适用区域：1 门店适用
    var qydm: String?,//券适用区域代码
    var qsl: String?,//券数量
    var qme: String?,//券面额
    var qzdyid: String?,//券id
    val qbt: String?,//券标题
    var zdyqje: String?,//券使用限额
    val sxsjcs: String? = "",//有效时间(天数) ，没有则是默认值
    var yxsjcs: String?//有效时间(天数)
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 4909130598535826945L
    }

    //是否优惠券展示
    fun showCoupon(): Boolean {
        return pzbz == "1"
    }

    //优惠券使用范围
    fun getLimitText(): String {
        return "满${zdyqje}元可用"
    }

    //优惠券有效范围，没有则是默认值
    fun getAbleText(): String {
        // When sxsjcs is null or empty, the default depends on the area: qylx "1" gives 90 days
        // and any other value gives 3 days; for example, sxsjcs "7" gives 7 days.
        return if (sxsjcs == null || sxsjcs.isEmpty()) {
            //有默认值：门店券：90天，其他券：3天
            if (isStoreCoupon()) {
                "领取后90天内有效"
            } else {
                "领取后3天内有效"
            }
        } else {
            "领取后${sxsjcs}天内有效"
        }
    }

    // 优惠券名称，没有标题时使用店铺名称
    fun getTitle(): String {
        return if (qbt == null || qbt.isEmpty()) {
            // When qbt is null or empty, the title falls back to the store name held in
            // UserSession.
            UserSession.getMdmc()
        } else {
            qbt
        }
    }

    // 券使用区域：1 门店适用
    fun isStoreCoupon(): Boolean {
        return qylx == "1"
    }
}
