/*
 * Loads two independent pieces of store data for a detail screen and exposes each one through its
 * own LiveData. Each getter launches a coroutine in viewModelScope and stores the network result.
 * On failure it prints the exception, passes it to handleException and leaves the previous value
 * untouched. The two loads may finish in either order.
 */
package com.rensarix.lanzhi_street.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_street.data.api.LanzhiStreetNetWork
import com.rensarix.lanzhi_street.data.bean.LanzhiStreetStorePosterInfo
import kotlinx.coroutines.launch

class LanzhiStreetStoreDetailViewModel : ViewModel() {

    val dpxxInfo = MutableLiveData<NewDpxxInfo?>()
    val posterInfo = MutableLiveData<LanzhiStreetStorePosterInfo?>()

    fun getStoreDetail(dpid: String) {
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main thread. A
                // null result is also published, so observers must handle null.
                dpxxInfo.value = LanzhiStreetNetWork.getNewDpxx(dpid)
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
            }
        }
    }

    fun getStorePoster(dpid: String) {
        viewModelScope.launch {
            try {
                posterInfo.value = LanzhiStreetNetWork.getNewPoster(dpid)
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleException()
            }
        }
    }

}
