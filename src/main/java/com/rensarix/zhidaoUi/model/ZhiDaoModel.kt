/*
 * Builds header maps and issues requests through NetClient, returning the result field of the
 * parsed CommonResp, or null when the response is absent. Both calls start from a copy of the
 * listener's headers, or an empty map when no listener is set, and send their parameters as
 * headers.
 */
package com.rensarix.zhidaoUi.model

import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ZhiDaoFunctionResult
import com.rensarix.zhidao_core.bean.ZhidaoJhBean

object ZhiDaoModel {

    /** 交互接口
     * @param jhcs 交互参数类型
     * @param jhz  交互参数
     */
    suspend fun jiaohu(url:String, jhcs: String?, jhz: String?): ZhiDaoFunctionResult? {
        val headers = ZhiDaoHaoProxy.getListener()?.getHeaders()?.toMutableMap() ?: mutableMapOf()
        headers["jhcs"] = jhcs ?: ""
        headers["jhz"] = jhz ?: ""

        // jhcs also becomes a header name: jhcs "a" with jhz "b" sends jhcs=a, jhz=b and a=b.
        if (!jhcs.isNullOrEmpty()) {
            headers.put(jhcs, jhz?:"")
        }

        val type = FunctionResultTypeToken().type
        val result = NetClient.request<CommonResp<ZhiDaoFunctionResult>?>(
            url,
            headers,
            type,
            false,
            null
        )
        return result?.result
    }

    suspend fun acceptJoinStreetApply(jhid: String): ZhidaoJhBean? {
        val headers = ZhiDaoHaoProxy.getListener()?.getHeaders()?.toMutableMap() ?: mutableMapOf()
        headers["jhid"] = jhid

        val type = ZhidaoJhTypeToken().type
        val result = NetClient.request<CommonResp<ZhidaoJhBean>?>(
            "/lzjsvr-app-street/street/acceptJoinStreetApply",
            headers,
            type,
            false,
            null
        )
        return result?.result
    }

    /**
     * These Gson TypeToken subclasses keep the full generic CommonResp type at runtime, so
     * NetClient can parse the response into it.
     */
    class FunctionResultTypeToken : TypeToken<CommonResp<ZhiDaoFunctionResult>>()
    class ZhidaoJhTypeToken : TypeToken<CommonResp<ZhidaoJhBean>>()
}
