/*
 * Drives a device-binding flow: each public method launches a coroutine in viewModelScope, calls
 * ShanShanNetWork and reports the outcome through a MutableLiveData that the UI observes.
 * deviceCheck, getVerificationCode and bindDevice each publish a true/false or result value on
 * success and on failure. getVerificationCode and bindDevice also raise and clear the shared
 * loading flag around their request. Failures are logged and, except in deviceCheck, passed to
 * handleException; deviceCheck instead turns a ClientException into text for errorMessage.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class ShanShanBindViewModel : ViewModel() {

    val errorMessage: MutableLiveData<String> = MutableLiveData()

    val deviceChecked: MutableLiveData<Boolean> = MutableLiveData()
    fun deviceCheck(deviceId: String?, deviceKey: String?) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.deviceCheck(deviceId, deviceKey)
                deviceChecked.value = true
            } catch (e: Exception) {
                if (e is ClientException) {
                    val message = e.resp?.message
                    if (!TextUtils.isEmpty(message)) {
                        errorMessage.value = message
                    } else {
                        errorMessage.value = "网络异常，请重试"
                    }
                }
                e.printStackTrace()
                deviceChecked.value = false
            }
        }
    }

    val codeSent: MutableLiveData<Boolean> = MutableLiveData()
    fun getVerificationCode(phone: String?) {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.getVerificationCode(phone)
                codeSent.value = true
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
                codeSent.value = false
                loading.value = false
            }
        }
    }

    val device: MutableLiveData<ShanShanDeviceBean> = MutableLiveData()
    fun bindDevice(deviceId: String?, code: String?) {
        viewModelScope.launch {
            try {
                loading.value = true
                device.value = ShanShanNetWork.bindSSDevice(deviceId, code)
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
                // Posting null lets observers tell a failed bind apart from a successful one.
                device.value = null
                loading.value = false
            }
        }
    }

    val loading: MutableLiveData<Boolean> = MutableLiveData()
}
