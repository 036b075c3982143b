package com.quaravel.lanzhi.mvp.data.bean

/**
 * 查询商户已设置阶梯返券的信息接口
 */
data class CouponJljBean (
    val kfpqje: String,
    val kfpQydm: String
)
