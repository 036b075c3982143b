/*
 * Loads two coupon summaries from separate endpoints and exposes each through its own LiveData.
 * The two calls share no state and can run in any order.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponAnalysisBean
import com.quaravel.libs.common.bean.BaseReq
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch

class FaceCouponViewModel : ViewModel() {

    /**
     * queryAnalysis never sets this to null.
     */
    val analysisResult = MutableLiveData<FaceCouponAnalysisBean>()

    /**
     * Publishes only when the response and its result are non-null, so observers otherwise keep
     * the previous analysis.
     */
    fun queryAnalysis() {
        viewModelScope.launch {
            NetClient.request<CommonResp<FaceCouponAnalysisBean>>(
                "/msvr-lz/0201221009000006",
                BaseReq.getBaseReqMap(),
                object : TypeToken<CommonResp<FaceCouponAnalysisBean>>() {}.type,
                false,
                null
            )?.result?.run {
                analysisResult.value = this
            }
        }
    }

    val couponResult = MutableLiveData<FaceCouponBean?>()

    fun queryAuto() {
        viewModelScope.launch {
            // Assigns unconditionally, so a null response or a null result publishes null to
            // couponResult observers.
            couponResult.value = NetClient.request<CommonResp<FaceCouponBean>>(
                "/msvr-lz/0210221117000011",
                BaseReq.getBaseReqMap(),
                object : TypeToken<CommonResp<FaceCouponBean>>() {}.type,
                false,
                null
            )?.result
        }
    }
}
