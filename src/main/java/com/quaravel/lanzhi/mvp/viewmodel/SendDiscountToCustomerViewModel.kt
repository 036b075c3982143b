/*
 * Loads a store's member-right settings, its used-coupon list and its auto big-coupon info into
 * LiveData, and sends requests that set or pause a member right. Each call starts a coroutine in
 * viewModelScope, so it is cancelled when the ViewModel is cleared. On failure the exception goes
 * to handleException and the LiveData keeps its old value. Pausing reads its codes from
 * storeEquity, so getStoreMemberRight should have succeeded first.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.BigQuanAutoInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreEquityInfo
import com.quaravel.lanzhi.mvp.data.bean.UsedCouponInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.bean.RightValidItem
import kotlinx.coroutines.launch

class SendDiscountToCustomerViewModel  : ViewModel() {
    val storeEquity = MutableLiveData<StoreEquityInfo>()
    val usedCoupons = MutableLiveData<UsedCouponInfo>()
    val bigQuanAuto= MutableLiveData<BigQuanAutoInfo>()


    fun getStoreMemberRight() {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed here.
                storeEquity.value = ShanShanNetWork.getStoreMemberRight()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }


    fun queryUsedCouponList() {
        viewModelScope.launch {
            try {
                usedCoupons.value = ShanShanNetWork.queryUsedCouponList()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * A null item sends null for all four of its fields. On failure callBack(false) runs before
     * handleException.
     */
    fun setStoreMemberRight(item: RightValidItem?,qzdyid:String?,callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.setStoreMemberRight(item?.qydm,item?.getCommonQzdyid(),qzdyid,item?.qme,item?.yqzdje)
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun pauseStoreMemberRight(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // If storeEquity was never loaded, or its fields are null, empty strings are sent
                // instead.
                val qydm = storeEquity.value?.qydm ?: ""
                val qzdyid = storeEquity.value?.qzdyid ?: ""
                ShanShanNetWork.pauseStoreMemberRight(qydm,qzdyid)
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun queryBigQuanAutoInfo() {
        viewModelScope.launch {
            try {
                bigQuanAuto.value = ShanShanNetWork.queryAutoBigQuan()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }
}
