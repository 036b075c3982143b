/*
 * Requests the limit amounts for a store and region, then copies zxje and zdje into the activity's
 * requestBean. It is a suspend function, so it must be called from a coroutine.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.quaravel.lanzhi.mvp.data.bean.FaceCouponLimitBean
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient

internal suspend fun updateQmeLimitParams(qydmInput: String, activity: FaceCouponEditActivity) {
    val map = BaseReq.getBaseReqMap()
    map["dpid"] = UserSession.getDpid()
    // An empty input falls back to the activity bean's qydm, or to an empty string when the bean
    // or its qydm is null.
    val qydm = qydmInput.ifEmpty { activity.bean?.qydm ?: "" }
    map["qydm"] = qydm
    val resp: CommonResp<FaceCouponLimitBean>? = NetClient.request(
        "/msvr-lz/0603230215000001", map, FaceCouponLimitTypeToken().type, false, null
    )
    // A null response or result leaves the request's zxje and zdje unchanged.
    resp?.result?.let {
        activity.requestBean.zxje = it.zxje.orEmpty()
        activity.requestBean.zdje = it.zdje.orEmpty()
    }
}
