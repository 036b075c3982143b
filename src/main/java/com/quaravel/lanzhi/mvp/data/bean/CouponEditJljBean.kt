package com.quaravel.lanzhi.mvp.data.bean

/**
 * 修改阶梯返券的策略接口
 */
data class CouponEditJljBean(
    // 必传 可使用副券数量
    val kfpsl: String = "",
    // 必传 可使用副券券面金额
    val kfpqje: String = "",
    // 可选 必须在必传项都传递的情况下才可以传递 策略所属的资源编码（为空的情况下传递的是默认配置）
    val kfpQydm: String = ""
)
