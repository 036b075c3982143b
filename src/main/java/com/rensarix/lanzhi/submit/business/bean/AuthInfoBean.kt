/*
 * Serializable authorization record for a branch, its legal person and an operator, with a check
 * for the authorization mode.
 */
package com.rensarix.lanzhi.submit.business.bean

import java.io.Serializable

data class AuthInfoBean(
    val sqbs: String?,//授权模式   11 法人授权 10 刷卡登录
    val dpName: String?,//分店名称
    val frxm: String?,//法人姓名
    val khzjh: String?,//操作员身份证号
    val khmc: String?,//操作员姓名
    val yhkh: String?,//操作员银行卡
    val authMerchantId: String?,//入驻商户号
    val authCashierId: String?//入驻商收银员编号
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -1792458882
    }

    fun hasLegalAuth(): Boolean {
        // True only when the mode is exactly "11"; null gives false.
        return "11" == sqbs
    }

}
