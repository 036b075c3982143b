/*
 * Fetches a device's details and sends upgrade and unbind requests through ShanShanNetWork, each
 * in a coroutine scoped to the ViewModel. All three methods share the loading flag. Each sets it
 * to true before its request and back to false on both success and failure. upgradeResult and
 * unbindResult carry true or false for the outcome of their request. A failed detail query only
 * clears loading and leaves deviceInfo unchanged.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class ShanShanAboutViewModel : ViewModel() {

    val deviceInfo = MutableLiveData<ShanShanDeviceBean>()

    val upgradeResult = MutableLiveData<Boolean>()

    val unbindResult = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    fun querySSDetailInfo(deviceId: String?) {
        viewModelScope.launch {
            try {
                loading.value = true
                val bean = ShanShanNetWork.querySsxq(deviceId)
                // A null result leaves deviceInfo holding its previous value, and loading is still
                // cleared.
                bean?.run {
                    deviceInfo.value = this
                }
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                loading.value = false
            }
        }
    }

    fun upgradeDevice(deviceId: String?, version: String?) {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.upgradeDevice(deviceId, version)
                // This is set only once the request returns without throwing; the call's return
                // value is not used.
                upgradeResult.value = true
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                upgradeResult.value = false
                loading.value = false
            }
        }
    }

    fun unBindDevice(deviceId: String?) {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.unBindDevice(deviceId)
                // As with upgradeResult, observers get true only when the unbind call completes
                // without an exception.
                unbindResult.value = true
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                unbindResult.value = false
                loading.value = false
            }
        }
    }

}
