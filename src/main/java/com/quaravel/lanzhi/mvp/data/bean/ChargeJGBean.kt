package com.quaravel.lanzhi.mvp.data.bean

/**
 * 充值结果返回值
 */
data class ChargeJGBean(

    val jg: String? = null
) {

    // 2：充值成功
    val isFinished: Boolean
        get() = "2" == jg
}
