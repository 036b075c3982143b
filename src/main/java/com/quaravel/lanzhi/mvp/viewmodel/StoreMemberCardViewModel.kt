/*
 * Backs the member-card screens with LiveData and coroutine calls to ShanShanNetWork. The load
 * methods fetch listed cards ("Y"), taken-off cards ("N"), publishable card info and card names,
 * and publish the results to LiveData observers. The publish, take-off, reopen and rename actions
 * report success through a Boolean callback instead of LiveData. All work runs in viewModelScope,
 * on the main dispatcher, so LiveData values can be set directly, and pending calls are cancelled
 * when the ViewModel is cleared.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.CardNameInfo
import com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberPublishableCardBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberPublishableCardInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class StoreMemberCardViewModel : ViewModel() {

    /**
     * Holds the whole listed-card response from loadCardData, with every entry's isOff reset to
     * false; it becomes null when the query returns null.
     */
    val cardInfo = MutableLiveData<StoreMemberCardInfo?>()
    /**
     * Holds only the list of taken-off cards from loadOffCardData, with each entry's isOff set to
     * true; it is kept apart from cardInfo so the two lists don't overwrite each other.
     */
    val cardList = MutableLiveData<List<StoreMemberCardBean>?>()
    val publishableCard = MutableLiveData<StoreMemberPublishableCardInfo?>()
    /**
     * Display names for a picker, always ending with the edit entry; see loadCardNames for why its
     * indices may not match cardNameInfoList.
     */
    val cardNames = MutableLiveData<List<String>>()
    val cardNameInfoList = MutableLiveData<List<CardNameInfo>>()

    fun loadPublishableCard() {
        viewModelScope.launch {
            try {
                // On failure the previous value stays in place, because the exception is only
                // passed to handleException.
                publishableCard.value = ShanShanNetWork.getPublishableCard()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * A null cardName is sent as an empty string, while the other fields are passed through
     * unchanged.
     */
    fun publishPayDiscountCard(
        cardName: String?,
        kbm: String,
        yxq: String,
        czje: String,
        discount: String,
        card: StoreMemberPublishableCardBean,
        callBack: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.publishPayDiscountCard(
                    cardName ?: "",
                    kbm,
                    yxq,
                    czje,
                    discount,
                    card
                )
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
                return@launch
            }
            // callBack(true) is wrapped so that an exception thrown by the caller's own callback
            // leads to callBack(false). A caller can therefore receive true and then false, and
            // this pattern is repeated in every action method below.
            try {
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    /**
     * Publishes through publishMembershipCard, with a null name or id sent as an empty string;
     * success is reported only after the network call returns without throwing.
     */
    fun publishCard(
        cardName: String?,
        cardId: String?,
        czje: String,
        discount: String,
        card: StoreMemberPublishableCardBean,
        callBack: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.publishMembershipCard(cardName ?: "", cardId ?: "", czje, discount, card)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
                return@launch
            }
            try {
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    /**
     * Null name, id and kzsx values are sent as empty strings, and configList is forwarded as
     * given.
     */
    fun publishFullCard(
        cardName: String?,
        cardId: String?,
        kzsx: String?,
        card: StoreMemberPublishableCardBean,
        configList: MutableList<FullCardConfigReq>,
        callBack: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.publishFullCard(
                    cardName ?: "",
                    cardId ?: "",
                    kzsx ?: "",
                    card,
                    configList
                )
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
                return@launch
            }
            try {
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun loadCardData() {
        viewModelScope.launch {
            try {
                val card = ShanShanNetWork.queryMemberCardList("Y")
                // Resets isOff so the cards in this list are treated as listed even if the same
                // objects were marked off elsewhere.
                card?.dataList?.forEach {
                    it.isOff = false
                }
                cardInfo.value = card
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * Reports false and stops when the network call throws, so callBack(true) runs only after a
     * completed request.
     */
    fun takeOffCard(cardId: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.takeOffMembershipCard(cardId)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
                return@launch
            }
            try {
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun loadOffCardData() {
        viewModelScope.launch {
            try {
                val offCard = ShanShanNetWork.queryMemberCardList("N")
                // Only dataList is kept, so a null response or a null list sets cardList to null.
                val list: MutableList<StoreMemberCardBean>? = offCard?.dataList
                list?.forEach {
                    it.isOff = true
                }
                cardList.value = list
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * Uses the same two-stage callback handling as the other actions, passing cardId and kzsx
     * through unchanged.
     */
    fun reopenCard(cardId: String, kzsx: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.reopenMembershipCard(cardId, kzsx)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
                return@launch
            }
            try {
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    fun modifyCardName(id: String, name: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                ShanShanNetWork.modifyMemberCardName(id, name)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
                return@launch
            }
            try {
                callBack(true)
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    /**
     * Loading errors are swallowed without handleException, so the lists are still published with
     * just the edit entry.
     */
    fun loadCardNames() {
        viewModelScope.launch {
            val names = mutableListOf<String>()
            val nameInfo = mutableListOf<CardNameInfo>()
            try {
                val cardNameInfo = ShanShanNetWork.getCardName()
                cardNameInfo?.dataList?.forEach {
                    // Names skip null or empty mc values, but nameInfo keeps every entry. For
                    // example, mc values "A", "", "B" give names [A, B, edit] and a nameInfo list
                    // of four items, so a position in cardNames may point to a different entry in
                    // cardNameInfoList.
                    if (!it.mc.isNullOrEmpty()) {
                        names.add(it.mc!!)
                    }
                    nameInfo.add(it)
                }
            } catch (_: Exception) {
            }
            // The edit entry is appended even when loading failed
            names.add("编辑")
            cardNames.value = names
            nameInfo.add(
                CardNameInfo(
                    "",
                    "编辑"
                )
            )
            cardNameInfoList.value = nameInfo
        }
    }
}
