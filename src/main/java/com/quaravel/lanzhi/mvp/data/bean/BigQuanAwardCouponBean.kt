/*
 * Serializable award coupon whose text helpers insert fields as they are, so a null field shows as
 * the word null; showCoupon depends only on qid being non-empty.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class BigQuanAwardCouponBean(
    val qid: String?,
    val qme: String?,
    val zdyqje: String?,
    val qbt: String?,
    val yxq: String?,
    val syzs: String?
): Serializable {
    companion object {
        private const val serialVersionUID = -114L
    }

    fun showCoupon() = !qid.isNullOrEmpty()

    fun getLeftText() = "券发完自动停止拉新客，还剩${syzs}张"

    fun getLimitText() = "满${zdyqje}元可用"

    fun getTimeText() = "领取后${yxq}天内有效"

}
