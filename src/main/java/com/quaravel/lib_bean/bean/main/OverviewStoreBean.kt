/*
 * Mutable Serializable store input; every field defaults, and isAdd reads from to tell adding
 * apart from editing.
 */
package com.quaravel.lib_bean.bean.main

import java.io.Serializable

/**
 * 商户店铺添加、编辑-入参类
 */
data class OverviewStoreBean(
    var uid: String = "",
    // 店铺头像
    var dptx: String? = null,
    // 店铺名称
    var dpmc: String? = null,
    var dpid: String? = null,
    //收款商户id
    var sjid: String? = null,
    //支付通道ID
    var ztid: String? = null,
    //接入的通道ID
    var zdhid: String? = null,
    //入口（是否为添加）
    var from: String? = null
) : Serializable {
    /**
     * The literal is on the left of equals, so a null from yields false rather than throwing.
     */
    val isAdd get() = "add_store" == from

    companion object {
        private const val serialVersionUID = -14L
    }
}
