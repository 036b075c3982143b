/*
 * Loads and saves a card's configuration through ShanShanNetWork, using coroutines that end when
 * the ViewModel is cleared. getFullCardConfig posts the fetched FullCardSetInfo to cardSetInfo
 * before it reports success, so observers already hold the data when the callback runs.
 * setFullCardConfig only reports the outcome. On failure, both methods call the callback with
 * false first and then pass the exception to handleException.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq
import com.quaravel.lanzhi.mvp.data.bean.FullCardSetInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class SetFullCardViewModel : ViewModel() {

    val cardSetInfo = MutableLiveData<FullCardSetInfo>()

    fun getFullCardConfig(cardId: String?, callBack: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // A null cardId is sent as an empty string, the same as in setFullCardConfig.
                val config = ShanShanNetWork.queryFullCardConfig(cardId ?: "")
                cardSetInfo.value = config
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun setFullCardConfig(
        cardId: String?,
        cardName: String?,
        configList: List<FullCardConfigReq>,
        callBack: (success: Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // A null cardId or cardName is sent as an empty string.
                ShanShanNetWork.setFullCardConfig(cardId ?: "", cardName ?: "", configList.toMutableList())
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

}
