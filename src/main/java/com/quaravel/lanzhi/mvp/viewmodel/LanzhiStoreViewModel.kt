/*
 * Loads the data for a store screen. Each public method fetches one piece of it and either posts
 * it to one of the MutableLiveData fields or passes it to a caller's callback. Most methods build
 * a request map from BaseReq.getBaseReqMap() and send it through NetClient.request inside
 * viewModelScope. They skip the request, or substitute fixed defaults, when UserSession's pay-code
 * state is not L3. UserSession and KvStore hold the shared state: loadDpInfo and checkSocialState
 * write into the session, and queryFoodCategory caches a URL together with its fetch time.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.QQPlanDetailBean
import com.quaravel.lanzhi.mvp.data.bean.StorePackageInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreStaticsInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lib_bean.bean.IndustryType
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.business_common.bean.StoreMarketBean
import com.rensarix.business_common.bean.StoreShanShanBean
import com.rensarix.business_common.bean.perm.PublishPermBean
import com.rensarix.business_common.helper.DisplayBlockManager
import com.rensarix.business_common.paths.ServicePaths
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.displayblock.bean.DisplayBlockBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Work launched here runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
 * it sets LiveData values on that scope's main dispatcher.
 */
class LanzhiStoreViewModel : ViewModel() {

    /**
     * Posted by loadDpInfo; null when the store lookup returned nothing.
     */
    val dpInfo = MutableLiveData<NewDpxxInfo?>()
    val qqPlanDetail = MutableLiveData<QQPlanDetailBean?>()
    val storeMarket = MutableLiveData<StoreMarketBean?>()
    /**
     * Holds either the server result or the fixed fallback bean used outside L3 and on failure.
     */
    val shanShanInfo = MutableLiveData<StoreShanShanBean?>()
    val staticsInfo = MutableLiveData<StoreStaticsInfo?>()
    val displayBlock = MutableLiveData<DisplayBlockBean?>()
    /**
     * 查询闪闪卡片数据，失败时使用默认数据
     */
    fun getShanShanData() {
        // Outside L3 no request is made, and the card gets the same fixed values as after a failed
        // request.
        if (!UserSession.getPayCodeStateInfo().isL3) {
            shanShanInfo.value = StoreShanShanBean("N", "N", "N", "", "3", "")
            return
        }
        viewModelScope.launch {
            try {
                val paramMap = BaseReq.getBaseReqMap()
                // A null syrflid in the store info is sent as an empty string.
                paramMap["syrflid"] = UserSession.getStoreInfo().syrflid ?: ""

                val resp: CommonResp<StoreShanShanBean>? = NetClient.request(
                    "/msvr-lz/0212230312000001",
                    paramMap,
                    object : TypeToken<CommonResp<StoreShanShanBean>>() {}.type,
                    false,
                    null
                )
                // A response without a result posts null, not the fallback bean.
                shanShanInfo.value = resp?.result
            } catch (e: Exception) {
                shanShanInfo.value = StoreShanShanBean("N", "N", "N", "", "3", "")
            }
        }
    }

    /**
     * 开通会员卡，忽略失败
     */
    fun openMemberCard() {
        viewModelScope.launch {
            try {
                // Failures are swallowed and nothing is posted, so callers get no sign of success
                // or failure.
                ShanShanNetWork.openMemberCard()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 检查套餐权益
     * 权益列表里有DQQ以外的权益代码，则回调true
     */
    fun checkPackageCode(callBack : (Boolean)->Unit = {}) {
        // Outside L3 the callback is not invoked at all, so callers must not depend on it.
        if (!UserSession.getPayCodeStateInfo().isL3) {
            return
        }
        viewModelScope.launch {
            var isShow = false
            try {
                val paramMap = BaseReq.getBaseReqMap()

                val resp = NetClient.request<CommonResp<StorePackageInfo>>("/msvr-lz/0205230713000001",paramMap,object : TypeToken<CommonResp<StorePackageInfo>>(){}.type,false,null)
                if(resp?.result?.qylbList != null){
                    resp.result?.qylbList?.forEach {
                        // Example: codes ["DQQ", ""] leave isShow false, while ["DQQ", "X"] set it
                        // true.
                        if(!it.qydm.isNullOrEmpty() && it.qydm != "DQQ"){
                            isShow = true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This also runs after the catch, so a failed request reports false.
            callBack.invoke(isShow)
        }
    }

    /**
     * 获取店铺信息，店铺id变化时替换缓存的门店信息
     */
    fun loadDpInfo() {
        viewModelScope.launch {
            try {
                // In the L1 state no request is made; a NewDpxxInfo with only mdmc set is posted.
                if (UserSession.getPayCodeStateInfo().isL1){
                    val newDpxxInfo = NewDpxxInfo()
                    newDpxxInfo.mdmc = "这里是蓝知店名称"
                    dpInfo.value = newDpxxInfo
                }else{
                    // A null result skips the session update and is still posted as null below.
                    val dpInfo = CommonNetwork.getNewDpxxByClose()
                    val oldDpId = UserSession.getDpid()
                    if (dpInfo != null) {
                        val everyInfo = "-----获取信息：${dpInfo.dpid}   ${dpInfo.txUrl}   ${dpInfo.mdmc}   ${dpInfo.sjid}   ${dpInfo.ztid}   "
                        LogUtil.debug("main", everyInfo)
                        //看dpid 是否发生了改变 如果改变就把dpid ztid sjid 等缓存替换一次 一样的话就无需操作
                        if(oldDpId!=(dpInfo.dpid?:"")){
                            Log.e("main", "-----返回的id不等于老id 替换缓存")
                            val overFirstStore = UserSession.getOverviewStore()
                            overFirstStore?.dpid = dpInfo.dpid?:""
                            overFirstStore?.dptx = dpInfo.txUrl?:""
                            overFirstStore?.dpmc = dpInfo.mdmc?:""
                            overFirstStore?.sjid = dpInfo.sjid?:""
                            overFirstStore?.ztid = dpInfo.ztid?:""
                            overFirstStore?.zdhid = dpInfo.zdhid?:""
                            UserSession.setOverviewStore(overFirstStore)
                        }
                    }
                    // The label is needed because the local val dpInfo shadows the LiveData field.
                    this@LanzhiStoreViewModel.dpInfo.value = dpInfo
                }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * 取第一个有效且展示位置为1的展示块
     */
    fun getDisplay() {
        viewModelScope.launch {
            // The filtering runs on the IO dispatcher, and the chosen block is assigned back on
            // the scope's main dispatcher.
            displayBlock.value = withContext(Dispatchers.IO) {
                // Filtering a copy leaves the manager's list alone, and a null block list becomes
                // an empty one.
                val list = DisplayBlockManager.getBlocks()?.toMutableList()?: mutableListOf()
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Example: for [invalid zswz "1", valid zswz "2", valid zswz "1"], only the
                    // third block survives.
                    if (item.isUnValid()) {
                        iterator.remove()
                    } else {
                        if(item.zswz != "1"){
                            iterator.remove()
                        }
                    }
                }
                if (list.isEmpty()) {
                    null
                } else {
                    // The order returned by getBlocks decides which block wins when several match.
                    list[0]
                }
            }
        }
    }

    /**
     * 加载蓝知海报
     */
    fun loadPosters(context: Context, callBack: (dataInfo: ZhiDaoPosterInfo?) -> Unit) {
        // The context must also be a LifecycleOwner or this cast throws. The subscription is bound
        // to that lifecycle.
        ApiRepository.queryPosters("", 1, 20)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(
                object : ResponseConsumer<ZhiDaoPosterInfo>() {
                    override fun onSuccess(dataInfo: ZhiDaoPosterInfo?) {
                        var info = dataInfo
                        // A missing or empty list is replaced by one default PosterItem, so a
                        // success always delivers at least one item.
                        if (info?.dataList.isNullOrEmpty()) {
                            info = ZhiDaoPosterInfo()
                            info.dataList = ArrayList()
                            info.dataList.add(ZhiDaoPosterInfo.PosterItem())
                        }
                        callBack.invoke(info)
                    }
                },
                object : ErrorConsumer() {
                    override fun shouldHandle(e: Throwable): Boolean {
                        // Errors deliver null, which lets the caller tell a failure apart from an
                        // empty result.
                        callBack.invoke(null)
                        return true
                    }
                })
    }

    /**
     * 查询门店类目图片地址，缓存2小时
     */
    fun queryFoodCategory(callback: (url: String?) -> Unit) {
        if (!UserSession.getPayCodeStateInfo().isL3) {
            return
        }
        val cachedUrl = KvStore.getDefaultStore().decodeString(categoryUrlKey)
        // Example: a URL saved at time t is returned from the cache until t plus 7200000 ms (two
        // hours). A missing time reads as 0, which forces a fetch.
        if (!cachedUrl.isNullOrEmpty()
            && System.currentTimeMillis() - KvStore.getDefaultStore().decodeLong(categoryTimeKey, 0L) < 7200000L
        ) {
            callback.invoke(cachedUrl)
            return
        }
        viewModelScope.launch {
            val paramMap = BaseReq.getBaseReqMap()
            val resp: CommonResp<IndustryType>? = NetClient.request(
                "/msvr-lz/0220231116000001",
                paramMap,
                object : TypeToken<CommonResp<IndustryType>>() {}.type,
                false,
                null
            )
            val result = resp?.result
            // The callback runs before caching and may receive null. Only a non-empty URL is
            // stored, together with the current time.
            callback.invoke(result?.tpUrl)
            if (!result?.tpUrl.isNullOrEmpty()) {
                KvStore.getDefaultStore().encode(categoryUrlKey, result?.tpUrl)
                KvStore.getDefaultStore().encode(categoryTimeKey, System.currentTimeMillis())
            }
        }
    }

    /**
     * These key the URL and its fetch time in the default KvStore. They are initialised at
     * construction even though they are declared after the method.
     */
    private val categoryUrlKey = "storeCategoryUrl"
    private val categoryTimeKey = "storeCategoryTime"

    /**
     * 图表统计数据
     */
    fun getStaticsData() {
        if (!UserSession.getPayCodeStateInfo().isL3) {
            return
        }

        viewModelScope.launch {
            try {
                val paramMap = BaseReq.getBaseReqMap()
                // Fixed query values for the chart request, sent as strings.
                paramMap["dateType"] = "3"
                paramMap["page"] = "1"
                paramMap["max"] = "2"
                val resp: CommonResp<StoreStaticsInfo>? = NetClient.request(
                    "/msvr-lz/0209230314000001",
                    paramMap,
                    object : TypeToken<CommonResp<StoreStaticsInfo>>() {}.type,
                    false,
                    null
                )
                // A failure keeps the previous value, while a response without a result posts
                // null.
                staticsInfo.value = resp?.result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 查询发布权限并保存，回调开通权限标识
     */
    fun checkSocialState(callBack: ((openPerm: String)->Unit)? = null) {
        if (!UserSession.getPayCodeStateInfo().isL3) {
            // Outside L3 the callback runs synchronously with an empty flag and nothing is saved.
            callBack?.invoke("")
            return
        }

        viewModelScope.launch {
            try {
                val paramMap = BaseReq.getBaseReqMap()

                val resp : CommonResp<PublishPermBean>? = NetClient.request(ServicePaths.getPath(),paramMap,object : TypeToken<CommonResp<PublishPermBean>>(){}.type,false,null)
                //保存权限信息
                if(resp?.result != null){
                    // The three codes from the result are saved into the session for later reads.
                    UserSession.setExtraCodes(resp.result?.ktqx,resp.result?.glybs,resp.result?.qxbs)
                }else{
                    // A missing result clears all three saved codes.
                    UserSession.setExtraCodes("","","")
                }
                callBack?.invoke(resp?.result?.ktqx ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                // After an exception the previously saved codes stay as they were.
                callBack?.invoke("")
            }
        }
    }

    /**
     * 查询QQ计划详情
     */
    fun queryQQPlan() {
        if (!UserSession.getPayCodeStateInfo().isL3) {
            return
        }

        viewModelScope.launch {
            try {
                val resp = ShanShanNetWork.queryQQPlanDetails()
                // Failures go to handleException and leave qqPlanDetail unchanged.
                qqPlanDetail.value = resp
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * 营销商场
     */
    fun queryMarket() {
        if (!UserSession.getPayCodeStateInfo().isL3) {
            // Outside L3 the market gets fixed values with "0" in both count-like slots, the same
            // as after a failure.
            storeMarket.value = StoreMarketBean("", "0", "0", "", "")
            return
        }

        viewModelScope.launch {
            try {
                val paramMap = BaseReq.getBaseReqMap()
                paramMap["jylbbm"] = UserSession.getStoreInfo().syrflid ?: ""

                val resp: CommonResp<StoreMarketBean>? = NetClient.request(
                    "/msvr-lz/0212221102000002",
                    paramMap,
                    object : TypeToken<CommonResp<StoreMarketBean>>() {}.type,
                    false,
                    null
                )
                storeMarket.value = resp?.result
            } catch (e: Exception) {
                e.printStackTrace()
                // A response that succeeds without a result posts null instead of these defaults.
                storeMarket.value = StoreMarketBean("", "0", "0", "", "")
            }
        }
    }


}
