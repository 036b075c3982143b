package com.rensarix.business_common.bean

import java.io.Serializable

data class UserFaquanInfo(
    val scddrq: String?,//最早登记月
    val xfnl: String?,//消费等级
    val hykbs: String?,//会员数
    val ddzbs: String?,//消费笔数
    val ddzje: String?,//消费金额
    val khzs: String?,//消费客户数
    val xfpm: String?,//消费排名
    val hyksl: String?,//会员卡

    val hykye: String?,//会员卡余额

    val dqqxk: String?,//可用本券额度
    val yhsf: String?,//优惠方式
    val isNffq: String?//发券标识(返回空不适用此服务)
) : Serializable {
    val isValid get() = isNffq != ""

    companion object {
        private const val serialVersionUID = -31L
    }
}
