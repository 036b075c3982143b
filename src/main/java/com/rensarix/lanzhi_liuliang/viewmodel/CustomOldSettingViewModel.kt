/*
 * Pushes a number setting to the network layer in a coroutine scoped to this ViewModel, then
 * reports the outcome to the caller through a Boolean callback.
 */
package com.rensarix.lanzhi_liuliang.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensarix.lanzhi_liuliang.data.network.LanzhiLiuLiangNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class CustomOldSettingViewModel : ViewModel() {

    fun settingOldNum(num:String, callBack:(Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                LanzhiLiuLiangNetWork.settingOldNum(num)
                // True is reported only after the network call returns without throwing.
                callBack(true)
            } catch (e: Exception) {
                // Any exception reports false first, then is passed to the shared handler.
                callBack(false)
                e.handleException()
            }
        }
    }
}
