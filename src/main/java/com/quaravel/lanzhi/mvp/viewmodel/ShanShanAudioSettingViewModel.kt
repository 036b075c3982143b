/*
 * Backs an audio settings screen. Each public method starts a coroutine in viewModelScope, makes
 * one ShanShanNetWork call and reports the outcome through a MutableLiveData that the screen
 * observes. Five of the write methods share the loading flag: the two gates, the escape switch,
 * deleting the message and setting the message. Failures are caught as Exception, passed to
 * handleException and turned into a false, null or empty result instead of being rethrown.
 * viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is cleared, so
 * every .value assignment happens on the main thread.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.ShanShanVoiceEscapeBean
import com.quaravel.lanzhi.mvp.data.bean.ShanShanVoiceSpeakerInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.lib_bean.bean.VoiceMsgListInfo
import kotlinx.coroutines.launch

class ShanShanAudioSettingViewModel : ViewModel() {

    val speakerInfo = MutableLiveData<ShanShanVoiceSpeakerInfo?>()
    val voiceGateResult = MutableLiveData<Boolean>() // true=成功, false=失败
    val awardGateResult = MutableLiveData<Boolean>() // true=成功, false=失败
    val escapeSwitchResult = MutableLiveData<Boolean>() // true=成功, false=失败
    val deleteResult = MutableLiveData<Boolean>() // true=成功, false=失败
    val voiceMsg = MutableLiveData<String>()
    val escapeBean = MutableLiveData<ShanShanVoiceEscapeBean>()
    val voiceMsgList = MutableLiveData<VoiceMsgListInfo>()
    val playResult = MutableLiveData<Boolean>() // true=成功, false=失败
    /**
     * One flag covers all five writes, so each of them sets it before its request and clears it on
     * success and on failure alike.
     */
    val loading = MutableLiveData<Boolean>()
    /** 扬声器获取失败事件 */
    val speakerLoadFailed = MutableLiveData<Boolean>()

    /**
     * This call leaves loading untouched and reports through speakerInfo and speakerLoadFailed
     * together.
     */
    fun queryDeviceVoiceSpeaker(deviceId: String?) {
        viewModelScope.launch {
            try {
                val info = ShanShanNetWork.queryDeviceVoiceSpeaker(deviceId)
                speakerInfo.value = info
                // The flag is reset on success, so an earlier failure does not stay visible after
                // a retry succeeds.
                speakerLoadFailed.value = false
            } catch (e: Exception) {
                // Clearing the value means data from an earlier successful query is not shown
                // after a failed one.
                speakerInfo.value = null
                speakerLoadFailed.value = true
                e.printStackTrace()
                e.handleException()
            }
        }
    }

    fun setVoiceGate(deviceId: String?, enabled: Boolean) {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.setVoiceGate(deviceId, enabled)
                // LiveData notifies observers on every setValue, even an equal one, so each
                // successful call produces a fresh event.
                voiceGateResult.value = true
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                voiceGateResult.value = false
                loading.value = false
            }
        }
    }

    fun setAwardGate(deviceId: String?, enabled: Boolean) {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.setAwardGate(deviceId, enabled)
                awardGateResult.value = true
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                awardGateResult.value = false
                loading.value = false
            }
        }
    }

    fun setEscapeSwitch(context: Context, enabled: Boolean) {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.setEscapeSwitch(enabled)
                escapeSwitchResult.value = true
                loading.value = false
            } catch (e: Exception) {
                e.handleException()
                escapeSwitchResult.value = false
                loading.value = false
            }
        }
    }

    fun deleteVoiceMsg() {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.delVoiceMsg()
                deleteResult.value = true
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                deleteResult.value = false
                loading.value = false
            }
        }
    }

    /**
     * The result is reported through voiceMsg rather than a Boolean flag.
     */
    fun setVoiceMsg(msg: String) {
        viewModelScope.launch {
            try {
                loading.value = true
                ShanShanNetWork.setVoiceMsg(msg)
                // On success observers get back the exact text that was sent.
                voiceMsg.value = msg
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                // On failure the message is replaced with an empty string.
                voiceMsg.value = ""
                loading.value = false
            }
        }
    }

    /**
     * This call does not touch loading, so a playback test runs with no loading indicator. Its
     * outcome goes only to playResult.
     */
    fun testSSPlayAudio(deviceId: String?, audio: String) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.shitingshanshan(deviceId, audio)
                playResult.value = true
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
                playResult.value = false
            }
        }
    }
}
