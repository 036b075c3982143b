/*
 * Fetches a template preview by merging the host listener's parameters with mbid and sending them
 * through TemplateApi, which is created lazily from the shared Retrofit instance.
 */
package com.rensarix.displayblock.network

import com.rensarix.displayblock.DisplayBlock
import com.rensarix.displayblock.bean.DisplayBlockDemoBean

object DisplayModel {
    private val api by lazy {
        RetrofitHolder.retrofit.create(TemplateApi::class.java)
    }

    suspend fun getSeeTemplate(mbid: String): DisplayBlockDemoBean? {
        // Copying keeps mbid out of the listener's own map; with no listener or params the map
        // starts empty.
        val map = DisplayBlock.listener?.getParams()?.toMutableMap() ?: mutableMapOf()
        map["mbid"] = mbid
        // Null when await swallowed an error or passed the state to the listener.
        return api.getSeeTemplate(map).await()?.result
    }
}
