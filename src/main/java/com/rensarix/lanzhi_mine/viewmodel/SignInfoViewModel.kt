/*
 * Fetches sign info through FinanceModel in viewModelScope and publishes it in signInfo. On
 * failure the exception goes only to handleException, so signInfo keeps its old value and
 * observers are not notified.
 */
package com.rensarix.lanzhi_mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.bean.SignInfoBean
import kotlinx.coroutines.launch

/**
 * 签约信息ViewModel
 */
class SignInfoViewModel : ViewModel() {
    val signInfo = MutableLiveData<SignInfoBean>()

    fun querySignInfo() {
        viewModelScope.launch {
            try {
                val bean = FinanceModel.querySignInfo()
                signInfo.value = bean
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }
}
