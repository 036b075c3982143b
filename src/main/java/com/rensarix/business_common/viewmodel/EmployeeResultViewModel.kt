/*
 * Loads employee and device data through CommonNetwork in viewModelScope coroutines and publishes
 * the results through LiveData. loadEmployeeBaseInfo or loadCmccEmployeeBaseInfo fills
 * employeeBaseInfo, and loadEmployeeInfo sends that current value as its request, so one of them
 * should finish first. Several loaders also write into UserSession: tzjg into the store info, zzdm
 * followed by ApiFactory.refresh, and ocrqx into the saved pay code state. Caught exceptions go to
 * handleException instead of propagating.
 */
package com.rensarix.business_common.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.DeviceLinkWifiInfo
import com.quaravel.lib_bean.bean.ScanDeviceReqBean
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.EmployeeBaseInfo
import com.rensarix.business_common.bean.ScanCodeBoxVendor
import com.rensarix.business_common.bean.ScanCodeBoxVendorCovert
import kotlinx.coroutines.launch

class EmployeeResultViewModel : ViewModel() {

    val employeeBaseInfo = MutableLiveData<EmployeeBaseInfo>()
    val employeeInfo = MutableLiveData<EmployeeInfo>()
    val employeeValid = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    /**
     * A plain list, not LiveData, so nothing is notified when loadScanCodeBoxVendors refills it.
     */
    val scanCodeBoxVendors = mutableListOf<ScanCodeBoxVendor>()

    fun loadEmployeeBaseInfo(id: String, scene: String, checkValid: Boolean) {
        viewModelScope.launch {
            try {
                val baseInfo = CommonNetwork.getTzmInfo(id, scene)
                // Published before the tzjg check, so observers also receive a null result.
                employeeBaseInfo.value = baseInfo
                // A null baseInfo makes tzjg null, which counts as empty, so the store info is
                // left unchanged.
                if (!baseInfo?.tzjg.isNullOrEmpty()) {
                    val storeInfo = UserSession.getStoreInfo()
                    storeInfo.tzjgid = baseInfo?.tzjg
                    UserSession.setStoreInfo(storeInfo)
                }
                // employeeValid is only ever set to true here, never to false, so observers only
                // hear about a valid result.
                if (checkValid && baseInfo != null && baseInfo.isValid()) {
                    employeeValid.value = true
                }
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun loadCmccEmployeeBaseInfo(id: String, scene: String, checkValid: Boolean) {
        viewModelScope.launch {
            try {
                val result = CommonNetwork.getCmccTzmInfo(id, scene)
                if (!result?.tzjg.isNullOrEmpty()) {
                    val storeInfo = UserSession.getStoreInfo()
                    storeInfo.tzjgid = result?.tzjg
                    UserSession.setStoreInfo(storeInfo)
                }
                // The session is updated before observers are notified; on failure the value is
                // cleared to null, whereas loadEmployeeBaseInfo keeps the previous value.
                employeeBaseInfo.value = result
            } catch (e: Exception) {
                employeeBaseInfo.value = null
                e.handleException()
            }
        }
    }

    fun loadEmployeeInfo() {
        viewModelScope.launch {
            try {
                loading.value = true
                // Sends whatever employeeBaseInfo holds now, which is null if no base info has
                // loaded.
                val result = CommonNetwork.checkTzm(employeeBaseInfo.value)
                result?.apply {
                    // Copies ywjgdm from the base info, so observers of employeeInfo see it
                    // alongside the check result.
                    ywjgdm = employeeBaseInfo.value?.ywjgdm
                }
                if (result != null && !TextUtils.isEmpty(result.zzdm)) {
                    UserSession.setZzdm(result.zzdm)
                    // Runs only after setZzdm, so the refresh picks up the new zzdm.
                    ApiFactory.refresh()
                }
                if (!result?.ocrqx.isNullOrEmpty()) {
                    // 保存OCR权限
                    val payCodeStateInfo = UserSession.getPayCodeStateInfo()
                    payCodeStateInfo.xtyxcs.ocrqx = result?.ocrqx
                    UserRoomStore.getInstance().savePayCodeState(payCodeStateInfo)
                }
                employeeInfo.value = result
                // loading is reset on both the success and the failure path, so a spinner never
                // stays on.
                loading.value = false
            } catch (e: Exception) {
                e.handleException()
                loading.value = false
            }
        }
    }

    fun loadScanCodeBoxVendors() {
        viewModelScope.launch {
            try {
                val vendorList = CommonNetwork.requestScanCodeBoxVendor()
                vendorList?.apply {
                    val converter = ScanCodeBoxVendorCovert()
                    converter.setWebData(this)
                    val data = converter.scanCodeBoxVendorData
                    // Clearing before addAll keeps repeated calls from duplicating entries; a null
                    // response skips this block and keeps the old list.
                    scanCodeBoxVendors.clear()
                    scanCodeBoxVendors.addAll(data)
                }
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun uploadDeviceLinkWifi(scanDeviceReqBean: ScanDeviceReqBean, callback: (DeviceLinkWifiInfo) -> Unit) {
        viewModelScope.launch {
            // The callback runs only on a non-null result; exceptions are handled like the other
            // requests.
            try {
                CommonNetwork.uploadDeviceLinkWifi(scanDeviceReqBean)?.apply {
                    callback.invoke(this)
                }
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }
}
