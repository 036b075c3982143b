/*
 * Holds the state and network actions for choosing big-quan stores and awards. Each action runs in
 * viewModelScope, and most report success or failure through a Boolean callback, passing
 * exceptions to handleException. getCarefulStores fills primaryStores and secondaryStores.
 * refreshDisplayStores then rebuilds displayStores from them and sets hasStoresLiveData.
 * queryCoupon posts its result to couponResult. The three store lists are plain mutable lists with
 * no change notification, so hasStoresLiveData is the only signal that displayStores has been
 * rebuilt.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quaravel.lanzhi.mvp.data.bean.BigQuanCarefulStoreBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.bean.FaceCouponBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient

import kotlinx.coroutines.launch

class LanzhiBigQuanChooseViewModel : ViewModel() {

    val couponResult = MutableLiveData<FaceCouponBean>()

    /**
     * Rebuilt by refreshDisplayStores: at most five stores plus one trailing empty entry.
     */
    val displayStores = mutableListOf<BigQuanCarefulStoreBean>()

    /**
     * Filled from queryCarefulRecommend and only appended to, never cleared here.
     */
    val secondaryStores = mutableListOf<BigQuanCarefulStoreBean>()
    /**
     * Filled from queryCarefulChecked and only appended to, never cleared here.
     */
    val primaryStores = mutableListOf<BigQuanCarefulStoreBean>()
    /**
     * True only when primaryStores was non-empty at the last refresh.
     */
    val hasStoresLiveData = MutableLiveData<Boolean>()


    fun openBigQuan(
        tffw: String, award: String,
        callBack: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.openBigQuan(tffw, award)
                callBack(true)
            } catch (e: Exception) {
                // The callback runs before handleException here, while reOpenBigQuan uses the
                // reverse order.
                callBack(false)
                e.handleException()
            }
        }
    }

    /**
     * 重新打开大圈优惠项
     */
    fun reOpenBigQuan(tffw: String, award: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.reOpenBigQuan(tffw, award)
                callBack.invoke(true)
            } catch (e: Exception) {
                e.handleException()
                callBack.invoke(false)
            }
        }
    }


    fun queryCoupon() {
        viewModelScope.launch {
            val map: Map<String, String> = BaseReq.getBaseReqMap()
            // The type from CouponResultType makes the parsed body a CommonResp<FaceCouponBean>; a
            // null response sets couponResult to null.
            val respBody =
                NetClient.request("/msvr-lz/0210221117000012", map, CouponResultType().type, false, null) as
                        CommonResp<FaceCouponBean>?
            couponResult.value = respBody?.result
        }
    }

    fun modifyBigQuanAward(award: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.modifyBigQuanAward(award)
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun checkStreet(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {

            try {
                val streets = ShanShanNetWork.queryBigQuanStreet()
                // A null or empty street list reports false, the same as a failed request.
                callBack(streets?.isNotEmpty() == true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun getCarefulStores() {
        viewModelScope.launch {
            try {
                // The two requests run one after the other, so if this one throws, the recommend
                // request is skipped. A null response or dataList leaves the list unchanged.
                ShanShanNetWork.queryCarefulChecked()?.dataList?.let {
                    primaryStores.addAll(it)
                }
                ShanShanNetWork.queryCarefulRecommend("", "1")?.dataList?.let {
                    secondaryStores.addAll(it)
                }
                refreshDisplayStores()
            } catch (e: Exception) {
                // Refreshing on failure still builds the trailing entry and sets hasStoresLiveData
                // from whatever the lists already hold.
                refreshDisplayStores()
                e.handleException()
            }
        }
    }

    fun refreshDisplayStores() {
        displayStores.clear()
        var hasStore = true
        // Falls back to secondaryStores when primaryStores is empty, and marks hasStore false.
        val storeList = if (primaryStores.isNotEmpty()) {
            primaryStores
        } else {
            hasStore = false
            secondaryStores
        }
        // For example, 7 stores give the first 5 plus the empty entry, 6 entries in all; 3 stores
        // give 4 entries.
        if (storeList.size > 4) {
            displayStores.addAll(storeList.subList(0, 5))
        } else {
            displayStores.addAll(storeList)
        }
        // Always appended, even when both lists are empty, so the list is never empty. This
        // empty entry is the only one built with a final flag of true.
        displayStores.add(
            BigQuanCarefulStoreBean(
                null, null, null, null, null, null, null,
                null, null, null, null, "", "", true
            )
        )
        // LiveData.value must be set on the main thread, which viewModelScope uses by default.
        hasStoresLiveData.value = hasStore
    }


    fun modifyStores(
        adds: List<BigQuanCarefulStoreBean>,
        removes: List<BigQuanCarefulStoreBean>,
        callBack: () -> Unit
    ) {

        viewModelScope.launch {
            try {
                // Joins dpid values with commas; for adds with ids A and B this gives "A,B".
                var addIds = ""
                adds.forEach {
                    if (addIds.isNotEmpty()) {
                        addIds += ","
                    }
                    addIds += it.dpid
                }

                var removeIds = ""
                removes.forEach {
                    if (removeIds.isNotEmpty()) {
                        removeIds += ","
                    }
                    removeIds += it.dpid
                }

                // No request is sent when both id strings are empty, but the callback still runs.
                if (addIds.isNotEmpty() || removeIds.isNotEmpty()) {
                    ShanShanNetWork.modifyRecommend(addIds, removeIds)
                }

                // Reached only on success; after an exception the callback is not invoked.
                callBack.invoke()
            } catch (e: Exception) {
                e.handleException()
            }

        }
    }

}
