/*
 * Loads the data behind a store-member screen. Each public method starts a coroutine in
 * viewModelScope, fetches from a network or display-block source, and posts the result to its own
 * LiveData for the UI to observe. The methods share no state and can be called in any order;
 * pending work is cancelled when the ViewModel is cleared. On failure, the card list posts null,
 * today's detail posts an empty object, and the card state keeps its previous value.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.JoinMemberPosterInfo
import com.quaravel.lanzhi.mvp.data.bean.MemberTxInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreEquityInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardInfo
import com.quaravel.lanzhi.mvp.data.bean.TodayDetailInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.StoreMemberCardStateBean
import com.rensarix.business_common.helper.DisplayBlockManager
import com.rensarix.displayblock.bean.DisplayBlockBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreMemberViewModel : ViewModel() {

    val memberTxLiveData = MutableLiveData<MemberTxInfo>()
    private val storeEquityLiveData = MutableLiveData<StoreEquityInfo>()
    private val joinPosterLiveData = MutableLiveData<JoinMemberPosterInfo>()
    val cardStateLiveData = MutableLiveData<StoreMemberCardStateBean>()
    val memberCardLiveData = MutableLiveData<StoreMemberCardInfo>()
    val displayBlockLiveData = MutableLiveData<DisplayBlockBean>()
    val todayDetailLiveData = MutableLiveData<TodayDetailInfo>()

    fun getCardData() {
        viewModelScope.launch {
            try {
                // The request uses "Y", and apply clears isOff on every item before posting. A
                // null result or a null dataList is posted as it is.
                memberCardLiveData.value = ShanShanNetWork.queryMemberCardList("Y").apply {
                    this?.dataList?.forEach {
                        it.isOff = false
                    }
                }
            } catch (e: Exception) {
                handleException(e)
                // Observers of memberCardLiveData must handle null, which marks a failed load.
                memberCardLiveData.value = null
            }
        }
    }

    // Posts the first valid display block whose zswz matches the given type, or null
    fun getDisplayBlock(type: String) {
        viewModelScope.launch {
            // The filtering runs on the IO dispatcher, and the value is assigned back on
            // viewModelScope's main dispatcher after withContext returns.
            displayBlockLiveData.value = withContext(Dispatchers.IO) {
                // If getBlocks returns null, the list is empty and null is posted.
                val list = DisplayBlockManager.getBlocks()?.toMutableList() ?: mutableListOf()
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    when {
                        // For example, blocks [A invalid, B valid with another zswz, C valid and
                        // matching] leave only C, which is posted.
                        item.isUnValid() -> iterator.remove()
                        item.zswz != type -> iterator.remove()
                    }
                }
                if (list.isEmpty()) null else list[0]
            }
        }
    }

    fun queryMembershipCard() {
        viewModelScope.launch {
            try {
                // On failure nothing is posted, so observers keep the last card state.
                cardStateLiveData.value = CommonNetwork.queryMembershipCard()
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    fun queryTodayDetail() {
        viewModelScope.launch {
            try {
                todayDetailLiveData.value = ShanShanNetWork.queryTodayDetail()
            } catch (e: Exception) {
                // The default object is posted before the error is handled, so observers still
                // receive a non-null value.
                todayDetailLiveData.value = TodayDetailInfo()
                handleException(e)
            }
        }
    }
}
