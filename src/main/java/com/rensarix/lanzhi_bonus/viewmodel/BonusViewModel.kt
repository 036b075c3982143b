/*
 * Loads bonus data for a screen and hands results back either through LiveData fields (bonus info,
 * entry layout, display block) or through caller-supplied callbacks. Every method starts its own
 * coroutine in viewModelScope, so pending work is cancelled when the ViewModel is cleared, and
 * results are delivered on that scope's main dispatcher. The two consume queries read bonusInfo to
 * size their expiry window. If getBonus has not finished by then, they fall back to a 31-day
 * window.
 */
package com.rensarix.lanzhi_bonus.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.FuntionEntryListInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.update2.EntryManager
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.business_common.bean.BonusInfo
import com.rensarix.business_common.helper.DisplayBlockManager
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.displayblock.bean.DisplayBlockBean
import com.rensarix.lanzhi_bonus.api.BonusNetwork
import com.rensarix.lanzhi_bonus.bean.BonusConsumeBean
import com.rensarix.lanzhi_bonus.bean.BonusDetailInfo
import com.rensarix.lanzhi_bonus.bean.BonusMonthBean
import com.rensarix.lanzhi_bonus.bean.BonusSelectBean
import com.rensarix.lanzhi_bonus.bean.BonusTrendBean
import com.rensarix.lanzhi_bonus.bean.QyjInOutDetail
import com.rensarix.lanzhi_bonus.bean.ZkhBonusConsumeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BonusViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val bonusInfo = MutableLiveData<BonusInfo>()
    private val monthCache = HashMap<String, BonusMonthBean?>()
    val entryInfo = MutableLiveData<FuntionEntryListInfo.FuntionEntryInfo>()
    val displayBlock = MutableLiveData<DisplayBlockBean>()

    /**
     * 加载奖金资料
     */
    fun getBonus() {
        // A failed query is passed to handleException and bonusInfo keeps its previous value, so
        // observers see no update rather than null.
        viewModelScope.launch {
            try {
                bonusInfo.value = BonusNetwork.queryBonus()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * 加载功能排列布局
     */
    fun resetLayout(activity: FragmentActivity) {
        viewModelScope.launch {
            // Fetches the entry layout for code "0101" with the activity supplied, then publishes
            // it to entryInfo.
            entryInfo.value = EntryManager.getInstance().getEntryInfo(activity, "0101")
        }
    }

    /**
     * 加载广告
     */
    fun getDisplay() {
        viewModelScope.launch {
            displayBlock.value = withContext(Dispatchers.IO) {
                // The filtering runs on the IO dispatcher and only the chosen bean comes back to
                // the main thread. For blocks [A invalid, B zswz "1", C zswz "2", D zswz "2"], A
                // and B are removed and C is published. If nothing survives, null is published.
                val list = DisplayBlockManager.getBlocks().toMutableList() ?: ArrayList()
                // 删除不符合条件的广告
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (bean.isUnValid()) {
                        iterator.remove()
                        continue
                    }
                    if (bean.zswz != "2") iterator.remove()
                }
                if (list.isEmpty()) null else list[0]
            }
        }
    }

    fun getBonusInoutList(month:String,crbs:String,callback: (List<BonusTrendBean>?) -> Unit){
        viewModelScope.launch {
            try {
                val resp = BonusNetwork.queryBonusTrendList(month,crbs)

               // A null response and an empty result both reach the callback as null, just as an
               // exception does.
               callback(resp?.result?.dataList)
            }catch (e:Exception){
                callback(null)
            }
        }
    }

    fun getBonusTypeList(callback: (BonusSelectBean?) -> Unit){
        viewModelScope.launch {
            try {
                callback(BonusNetwork.getBonusTypeList())
            }catch (e:Exception){
                callback(null)
            }
        }
    }

    fun getQyjInOutDetail(qyjCode: String?,period:String?,
                         callback: (QyjInOutDetail?) -> Unit){
        viewModelScope.launch {
            try {
                // Null code or period are sent as empty strings instead of skipping the request.
                callback(BonusNetwork.getQyjInOutDetail(qyjCode.orEmpty(),period.orEmpty()))
            }catch (e:Exception){
                callback(null)
            }
        }
    }

    fun getBonusDetailList(crbs:String,crsx:String,zsgz:String,cxsj:String,
                           isJlj:String,
                           callback: (BonusDetailInfo?) -> Unit){
        viewModelScope.launch {
            try {
                // When isJlj is "2", the list comes from the incentive-fund endpoint instead, which
                // answers with the same BonusDetailInfo.
                if(isJlj!="2"){
                    // Any isJlj value other than "2", including an empty one, takes the regular
                    // bonus-detail endpoint.
                    callback(BonusNetwork.getBonusDetailList(crbs,crsx,zsgz,cxsj))
                }else{
                    //激励金
                    callback(BonusNetwork.getQyjInOutList(crbs,crsx,zsgz,cxsj))
                }
            }catch (e:Exception){
                callback(null)
            }

        }
    }

    fun getConsume(callback: (List<BonusConsumeBean>) -> Unit){
        viewModelScope.launch {

            val resp = NetClient.request<CommonListResp<BonusConsumeBean>>(
                url = "/msvr-lz/0224221122000002",
                param = BaseReq.getBaseReqMap(),
                type = ConsumeRespType().type,
                false,
                null
            )

            resp?.result?.dataList.let {
                // When the list is null or empty, the coroutine returns early and the callback is
                // never invoked, so callers must not wait on it.
                if(it.isNullOrEmpty()) return@launch
                // txzq is the window length in days. It is 31 when bonusInfo or its txzq is absent
                // or empty, and otherwise its toIntOrZero value.
                val txzq = if (bonusInfo.value?.txzq.isNullOrEmpty()) 31 else bonusInfo.value?.txzq.toIntOrZero()!!
                val list = ArrayList<BonusConsumeBean>()
                it?.forEach {
                    // Keeps entries whose gqr (yyyyMMdd) lies from today's midnight up to txzq
                    // days after now. Today's midnight comes from formatting now as yyyyMMdd and
                    // parsing it back, so an entry expiring today still passes. With txzq 7 and
                    // now at noon on day 10, day 16 (5.5 days ahead) is kept, while day 9 and day
                    // 18 (7.5 days ahead) are dropped.
                    if(!it.gqr.isNullOrEmpty() && (DateUtils2.parseToMillis(it.gqr, "yyyyMMdd")- System.currentTimeMillis())< txzq* 24 * 60 * 60 * 1000L &&
                        DateUtils2.parseToMillis(it.gqr, "yyyyMMdd") >= DateUtils2.parseToMillis(DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd"),"yyyyMMdd"))
                        list.add(it)
                }

                callback(list)
            }

        }

    }

    fun getConsume2(callback: (List<BonusConsumeBean>) -> Unit){
        viewModelScope.launch {

            val resp = NetClient.request<CommonResp<ZkhBonusConsumeData>>(
                url = "/msvr-lz/0220231207000002",
                param = BaseReq.getBaseReqMap(),
                type = ConsumeZkhRespType().type,
                false,
                null
            )

            resp?.result?.dataList.let {
                // As in getConsume, an empty or null list ends the coroutine without calling back.
                if(it.isNullOrEmpty()) return@launch
                val txzq = if (bonusInfo.value?.txzq.isNullOrEmpty()) 31 else bonusInfo.value?.txzq.toIntOrZero()!!
                val list = ArrayList<BonusConsumeBean>()
                it?.forEach {
                    // Uses the same today-to-txzq-days window as getConsume.
                    if(!it.gqr.isNullOrEmpty() && (DateUtils2.parseToMillis(it.gqr, "yyyyMMdd")- System.currentTimeMillis())< txzq* 24 * 60 * 60 * 1000L &&
                        DateUtils2.parseToMillis(it.gqr, "yyyyMMdd") >= DateUtils2.parseToMillis(DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd"),"yyyyMMdd")){
                        // Each matching record is rebuilt as a BonusConsumeBean from qyjze and gqr
                        // and given type "2". This lets callers tell these entries apart from
                        // those returned by getConsume.
                        val bean = BonusConsumeBean(it.qyjze,it.gqr)
                        bean.type="2"
                        list.add(bean)
                    }

                }

                callback(list)
            }

        }

    }

}
