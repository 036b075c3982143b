/*
 * Backs a device's main screen: each method launches a coroutine in viewModelScope, calls one
 * ShanShanNetWork request and publishes the result to LiveData. queryDetailInfo fills device,
 * testSSPlayAudio reports through audioPlayed, and setVolume reports through volumeSet.
 * queryDetailInfo and setVolume also raise and clear the shared loading flag. Every failure is
 * logged and handed to handleException.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class ShanShanMainViewModel : ViewModel() {

    val device: MutableLiveData<ShanShanDeviceBean> = MutableLiveData()
    fun queryDetailInfo(deviceId: String?) {
        viewModelScope.launch {
            try {
                loading.value = true
                val bean = ShanShanNetWork.querySsxq(deviceId)
                // A null response keeps the last device value, so observers see no change rather
                // than a null.
                if (bean != null)
                    device.value = bean
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
                loading.value = false
            }
        }
    }

    val audioPlayed: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Unlike setVolume, this call leaves loading untouched, so no progress state is shown while it
     * runs.
     */
    fun testSSPlayAudio(deviceId: String?, volume: String?) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.shitingshanshan(deviceId, volume)
                audioPlayed.value = true
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
                audioPlayed.value = false
            }
        }
    }

    val volumeSet: MutableLiveData<Boolean> = MutableLiveData()
    fun setVolume(deviceId: String?, volume: String?) {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.setSSVolume(deviceId, volume)
                volumeSet.value = true
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
                volumeSet.value = false
                loading.value = false
            }
        }
    }

    val loading: MutableLiveData<Boolean> = MutableLiveData()
}
