/*
 * Serializable bank card verification result, carrying outcome fields and the settlement account
 * details used for authentication. toAuth turns checkMode into a boolean.
 */
package com.quaravel.lib_bean.bean.mine

import java.io.Serializable

/**
 * 银行卡验证信息
 */
data class AccountVerifyInfo(
        //验证结果
        val jyjg: String?,
        // 核验结算信息
        val jsxx: String?,
        // 结果描述
        val jgms: String?,
        // 是否需要发起认证
        val checkMode: String?,
        // 认证结算账户的结算账户名称
        val authSettleAccount: String?,
        //认证结算账户的开户银行代号
        val authOpenBank: String?,
        // 认证结算账户的结算账户账号
        val authSettleAccountNo: String?,
        // 认证结算账户的结算账户标识
        val settleAccountFlag: String?,
        // 认证结算账户的商户号
        val authMerchantId: String?,
        // 认证结算账户的收银台Id
        val authCashierId: String?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -2158939647424178409
    }

    /**
     * True only when checkMode is exactly "1". Null or any other value yields false.
     */
    fun toAuth() = "1" == checkMode
}
