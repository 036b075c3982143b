/*
 * Serializable item of nullable string fields; most default to empty strings, but qylx and qydm
 * have no default.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class RightDetailItem(
    var qylx : String?,//权益类型 1是优惠券
    val qydm : String?,//权益代码
    val qyzt : String? = "",//权益主体

    val qzdyid : String? = "",//权证动用ID(权益id)
    val syqyje : String? = "",//剩余权益金额
    val dpzqyze : String? = "",//电票质权余额
    val sxsj : String? = "",//刷新时间
    val zdyqje : String? = "",//指定用券金额
    val qme : String? = "",//权面额
    val kffzs : String? = "",//可发放张数
    val yffzs : String? = "",//已发放张数
    val tplj : String? = "",//图片路径

    val qymc : String? = "",//权益名称
    val qysm : String? = ""//权益说明
): Serializable {
    companion object {
        private const val serialVersionUID = -149111229843L
    }

    /**
     * True only when qylx is exactly "1"; null or any other text gives false.
     */
    val isStoreCoupon : Boolean
        get(){
            return qylx == "1"
        }

    /**
     * Falls back to a label only when qymc is null; its empty-string default is returned
     * unchanged.
     */
    fun getName() : String?{
        return qymc ?: if (isStoreCoupon) "我发的优惠券" else "示例权益"
    }
}
