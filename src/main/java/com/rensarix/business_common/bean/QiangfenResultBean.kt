/*
 * Wraps one status string zt and reports which status code it holds through four equality checks.
 */
package com.rensarix.business_common.bean

import android.text.TextUtils
import java.io.Serializable

data class QiangfenResultBean(
        var zt: String?//0：成功，1：失败，2：可抢分金额保护，3：已申请提现，禁止抢分
) : Serializable {


    companion object {
        private const val serialVersionUID = -3267516449416919835L
    }

    /**
     * 是否成功
     */
    fun isSuccess() = TextUtils.equals("0",zt)

    /**
     * 是否失败
     */
    fun isFail() = TextUtils.equals("1",zt)

    /**
     * 是否保护抢分金额
     */
    fun isBeProtected() = TextUtils.equals("2",zt)
    /**
     * 已申请提佣，禁止抢分
     */
    fun isHasApplyed() = TextUtils.equals("3",zt)
}
