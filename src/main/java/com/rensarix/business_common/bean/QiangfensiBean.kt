/*
 * Serializable row of nullable strings for one user entry, with two checks that read zt and xb.
 */
package com.rensarix.business_common.bean

import android.text.TextUtils
import java.io.Serializable

data class QiangfensiBean(
        var nc: String?,
        var xfcs: String?,//消费次数
        var xfje: String?,//消费金额
        var zt: String?,//用户是否可以抢分 0 可以抢分，1 不能抢分
        val ckUid: String?,
        val ckPjid: String?,
        val xb: String?//是否是夏帮忙成员
) : Serializable {

    companion object {
        private const val serialVersionUID = -3736722098312156765L
    }

    /**
     * 是否可以抢分
     */
    fun isCanQiang() = TextUtils.equals("0",zt)

    /**
     * 是否是夏帮忙成员
     */
    fun isStar() = TextUtils.equals("1",xb)
}
