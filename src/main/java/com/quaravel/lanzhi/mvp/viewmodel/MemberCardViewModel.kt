/*
 * Keeps one member card's full configuration in LiveData and runs three network calls on
 * viewModelScope: submit card edits, remove a card, and load the configuration. Each call reports
 * only a success flag through its callback, and only the configuration query writes into the
 * LiveData. Any exception is caught, reported as false, then passed to handleException.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.FullCardSetInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class MemberCardViewModel : ViewModel() {
    private val fullCardInfo = MutableLiveData<FullCardSetInfo?>()

    /**
     * Returns the mutable holder itself, so callers can both observe and set it.
     */
    fun getFullCardInfo(): MutableLiveData<FullCardSetInfo?> {
        return fullCardInfo
    }

    /**修改会员卡信息*/
    fun modifyCardInfo(cardId: String, czqrfs: String, zslx: String, mzczyhlist: String, kbm: String, czje: String, kzkl: String, kzsx: String, callBack: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val result = ShanShanNetWork.submitMemberCard(cardId, czqrfs, zslx, mzczyhlist, kbm, czje, kzkl, kzsx)
                // Success comes from the response's own isSuccess flag, not just from the call
                // returning.
                callBack.invoke(result.isSuccess())
            } catch (e: Exception) {
                // The caller learns of the failure before the exception is handled.
                callBack.invoke(false)
                handleException(e)
            }
        }
    }

    /**摘除卡片*/
    fun takeOffCard(cardId: String, callBack: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.takeOffMembershipCard(cardId)
                // Here success means only that the call did not throw, because its result is not
                // checked.
                callBack.invoke(true)
            } catch (e: Exception) {
                callBack.invoke(false)
                handleException(e)
            }
        }
    }

    /**查询联合会员卡的配置*/
    fun getFullCardConfig(cardId: String?, callBack: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // A null cardId is sent as an empty string rather than skipping the request.
                val result = ShanShanNetWork.queryFullCardConfig(cardId ?: "")
                // Setting value notifies active observers at once, so they already hold the new
                // data when the callback runs.
                getFullCardInfo().value = result
                callBack.invoke(true)
            } catch (e: Exception) {
                callBack.invoke(false)
                handleException(e)
            }
        }
    }
}
