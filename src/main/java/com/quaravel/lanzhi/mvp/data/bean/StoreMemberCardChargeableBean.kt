/*
 * Describes one chargeable card offered to a merchant, with every constructor value a nullable
 * string. The fixed serialVersionUID is the version Java serialization checks when reading it
 * back.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 商户查询可充值卡列表
 *
 */
data class StoreMemberCardChargeableBean(
    /**
     * 商户标识
     */
    val czkId: String?,
    /**
     * 卡名称
     */
    val kmc: String?,
    /**
     * 折扣
     */
    val zk: String?,
    /**
     * 卡组代码
     */
    val kzdm: String?,
    /**
     * 卡组属性
     */
    val kzsx: String?,
    /**
     * 卡组锁标识
     */
    val kzslbs: String?,
    /**
     * 充值金额
     */
    val czje: String?,
    /**
     * 赠送金额
     */
    val zsje: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -9809519438364916L
    }
}
