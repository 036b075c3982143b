/*
 * Acts on a pay-code state query result only when state is "0" and a result is present: it stores
 * zzdm and ewmjh in UserSession and then calls ApiFactory.refresh. A null bean or any other state
 * changes nothing.
 */
package com.rensarix.business_common.helper

import android.text.TextUtils
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory

/**
 * 付款码状态处理助手
 * 处理付款码状态查询结果，保存 zzdm 和 ewmjh
 */
object PayCodeStateHandler {

    /**
     * 处理付款码状态查询结果
     * 查询成功时将 zzdm 和 ewmjh 存入 UserSession
     */
    fun handlePayCodeState(bean: CommonResp<PayCodeStateInfo>?) {
        val result = bean?.result
        if ("0" == bean?.state && result != null) {
            UserSession.setZzdmAndEwmjh(
                if (!TextUtils.isEmpty(result.zzdm)) result.zzdm else "",
                if (result.xtyxcs?.ewmjh != null && !TextUtils.isEmpty(result.xtyxcs.ewmjh))
                    result.xtyxcs.ewmjh else ""
            )
            ApiFactory.refresh()
        }
    }
}
