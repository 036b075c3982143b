/*
 * Holds one customer's detail-screen state. Callers set uid and projectId, then call loaders that
 * run requests in viewModelScope and post the results to LiveData fields. Loading the detail also
 * decides whether recommendations are fetched or an empty CustomerRecommendInfo is posted. The
 * remark, tag and coupon actions report success through a Boolean callback, and the tag action
 * also updates the cached detail. Most failures are passed to handleException.
 */
package com.rensarix.lanzhi_liuliang.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.rensarix.business_common.bean.CustomerDetailBean
import com.rensarix.business_common.bean.UserFaquanInfo
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_liuliang.bean.CustomRightBean
import com.rensarix.lanzhi_liuliang.bean.CustomStoreDiscountBean
import com.rensarix.lanzhi_liuliang.bean.CustomerRecommendInfo
import com.rensarix.lanzhi_liuliang.bean.VipCardBean
import com.rensarix.lanzhi_liuliang.data.network.LanzhiLiuLiangNetWork
import kotlinx.coroutines.launch

class CustomerDetailViewModel : ViewModel() {
    /**
     * uid and projectId start empty and are sent as they are with every request, so they must be
     * set before any call.
     */
    var uid: String = ""
    var projectId: String = ""
    val customerDetail = MutableLiveData<CustomerDetailBean>()
    val vipCardList = MutableLiveData<List<VipCardBean>>()
    val recommendInfo = MutableLiveData<CustomerRecommendInfo>()
    val storeDiscount = MutableLiveData<CustomStoreDiscountBean>()
    val customRight = MutableLiveData<CustomRightBean>()

    fun getCustomerInfo() {
        viewModelScope.launch {
            try {
                val bean = LanzhiLiuLiangNetWork.getCustomInfo(uid, projectId)
                customerDetail.value = bean

                // tjzs is parsed as a float that falls back to zero. For example, "3" triggers the
                // recommend query, while "0", null or unparsable text posts an empty info so
                // observers still receive a value.
                if (bean?.tjzs.toFloatOrZero() > 0) {
                    queryRecommendList()
                } else {
                    recommendInfo.value = CustomerRecommendInfo(null, null)
                }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * The outcome is reported only through callBack; customerDetail is not reloaded afterwards.
     */
    fun setCustomerRemark(bz: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                LanzhiLiuLiangNetWork.setCustomerRemark(uid, projectId, bz)
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                handleException(e)
            }
        }
    }

    fun queryVipCardList() {
        viewModelScope.launch {
            try {
                vipCardList.value = LanzhiLiuLiangNetWork.queryUserVipCard(uid, projectId)
            } catch (e: Exception) {
                handleException(e)
            }
        }

    }

    private fun queryRecommendList() {
        viewModelScope.launch {
            try {
                val info = LanzhiLiuLiangNetWork.queryUserRecommend(uid, projectId)
                // Keep only entries with a positive count and a non-empty hylb
                info?.wzList?.removeAll { it.sl.toIntOrZero() <= 0 || it.hylb.isNullOrEmpty() }
                recommendInfo.value = info
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * Flips the star flag by sending "0" when showStar() is currently true and "1" otherwise. Only
     * after the request succeeds is xb set, computed from showStar() the same way.
     */
    fun setCustomerTag(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                LanzhiLiuLiangNetWork.setCustomerTag(
                    uid,
                    projectId,
                    if (customerDetail.value?.showStar() == true) "0" else "1"
                )
                // Posting the mutated object again makes LiveData notify observers; if no detail
                // was loaded, the value stays null.
                customerDetail.value = customerDetail.value?.apply {
                    xb = if (showStar()) "0" else "1"
                }
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                handleException(e)
            }
        }
    }

    fun queryStoreDiscount() {
        viewModelScope.launch {
            try {
                storeDiscount.value = LanzhiLiuLiangNetWork.queryCustomStoreDiscount(uid, projectId)
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun checkCoupon(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Starts from the map that BaseReq builds and adds the customer ids under gkuid and
            // gkpjid.
            val param = BaseReq.getBaseReqMap()
            param["gkuid"] = uid
            param["gkpjid"] = projectId

            val result = NetClient.request<CommonResp<UserFaquanInfo?>?>(
                "/msvr-lz/0209210924000004",
                param,
                object :
                    TypeToken<CommonResp<UserFaquanInfo?>?>() {}.type,
                false,
                null
            )?.result

            // The callback gets true only when the response, its result and isValid are all
            // present and isValid is true; a null response gives false.
            callBack(result?.isValid == true)
        }
    }
}
