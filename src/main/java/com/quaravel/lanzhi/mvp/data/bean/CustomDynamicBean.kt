/*
 * Holds one customer event as six string fields, and is Serializable so the whole record can be
 * written out and read back.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 描述：新增客户动态Bean
 */
data class CustomDynamicBean(
    //客户日期
    val khnc: String,
    //事件类型
    val sjlx: String,
    //发送时间
    val fssj: String,
    //扫码人外部账户
    val ckUid: String,
    //承接员账号
    val ckPjid: String,
    //客户名称
    val kmc: String
) : Serializable {

    companion object {
        /**
         * Java serialization checks this fixed ID when reading saved data, so changing it makes
         * previously serialized instances fail to load.
         */
        private const val serialVersionUID = -540906072726L
    }

}
