/*
 * Turns a coupon setup, kept as nullable strings, into display text and visibility flags; each
 * helper reads fields of this instance, and getTitle also reads the store name from UserSession
 * when the title is blank.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

data class BigQuanAutoInfo(
    val kqzt: String?,
    val ktze: String?,
    val jllx: String?,
    val qydm: String?,
    val qme: String?,
    val yqzdje: String?,
    val qzbt: String?,
    val syzs: String?,
    val sxsj: String?,
    val yxsj: String?
): Serializable {
    companion object {
        private const val serialVersionUID = -42L
    }

    /**
     * True only when all three checks pass at once; any other kqzt or jllx value gives false even
     * when a coupon id is present.
     */
    fun openAndCoupon() = kqzt == "1" && jllx == "010" && !qydm.isNullOrEmpty()

    /**
     * 是否显示优惠券
     */
    fun hasCoupon() = !qydm.isNullOrEmpty()

    /**
     * 优惠券最少使用金额
     */
    fun getLimitText() = "满${yqzdje}元可用"

    fun getTimeText() = if (sxsj.isNullOrEmpty()) "领取后90天内有效" else "领取后${sxsj}天内有效"

    fun getLeftText() = if (syzs.toIntOrZero() > 0) "券发完自动停止拉新客，还剩${syzs}张" else "券已发完，请重新配置"

    /**
     * 券标题为空时显示店铺名称，否则显示券标题
     */
    fun getTitle() = if (qzbt.isNullOrEmpty()) UserSession.getMdmc() else qzbt

    /**
     * 剩余券大于0时显示修改
     */
    fun showModify() =syzs.toIntOrZero() > 0
}
