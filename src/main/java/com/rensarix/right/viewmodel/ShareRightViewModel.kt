/*
 * Fetches share right info in a coroutine tied to the view model's lifetime and publishes the
 * result through LiveData for observers.
 */
package com.rensarix.right.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.bean.ShareRightInfo
import com.rensarix.right.network.RightNetwork
import kotlinx.coroutines.launch

class ShareRightViewModel : ViewModel() {

    /**
     * Only this class can replace the LiveData instance, while observers read values set by
     * loadShareRights.
     */
    var shareRightInfo = MutableLiveData<ShareRightInfo>()
        private set

    fun loadShareRights() {
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                shareRightInfo.value = RightNetwork.getShareRights()
            } catch (e: Exception) {
                // Setting null again still notifies observers that loading failed
                if (shareRightInfo.value == null ) {
                    shareRightInfo.value = null
                }
                e.handleException()
            }
        }
    }
}
