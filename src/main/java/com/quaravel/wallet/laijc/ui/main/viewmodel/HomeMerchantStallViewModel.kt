/*
 * Loads the merchant home screen's data from several backend calls and publishes the results
 * through LiveData fields, EventBus messages and caller callbacks. The Rx calls either collect
 * their subscriptions in a shared CompositeDisposable or tie them to the lifecycle of the Context
 * passed in, and that Context must be a LifecycleOwner or the cast throws. The coroutine calls run
 * in viewModelScope. Trade-list paging keeps cursorTime, pageIndex and totalCount between calls,
 * so a call with first = true must come before any later page. loadDisplayBlocks fills
 * DisplayBlockManager, and checkDisplayBlocks later reads and filters those same blocks.
 */
package com.quaravel.wallet.laijc.ui.main.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lib_bean.bean.QueryRecentTenBillsShowStateInfo
import com.quaravel.lib_bean.bean.TodayIncomeInfo
import com.quaravel.lib_bean.bean.TodayTradeInfo
import com.quaravel.lib_bean.bean.TodayTradeItem
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.AppPaths
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.rensarix.business_common.bean.UserFaquanInfo
import com.rensarix.business_common.helper.DisplayBlockManager
import com.rensarix.business_common.helper.UrlParamBuilder
import com.rensarix.business_common.viewmodel.MainViewModel
import com.rensarix.common_network.NetClient
import com.rensarix.common_network.CommonResp as NetCommonResp
import com.rensarix.displayblock.bean.DisplayBlockBean
import com.rensarix.lanzhi.bill.api.BillNetWork
import com.rensarix.lanzhi_home.api.HomeApi
import com.rensarix.lanzhi_home.bean.DiaplayBlockInfo
import com.rensarix.lanzhi_home.bean.HomeHotBean
import com.rensarix.lanzhi_home.bean.HomeHotInfo
import com.rensarix.lanzhi_home.bean.HomeMarketBean
import com.rensarix.lanzhi_home.bean.HomeStaticsInfo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * ViewModel层：驻店摊主（商家ViewModel）
 */
class HomeMerchantStallViewModel : MainViewModel() {

    /**
     * Only set when the income response is non-null, so a null result keeps the previous value.
     */
    val todayIncomeLiveData = MutableLiveData<TodayIncomeInfo>()
    val homeMarketLiveData = MutableLiveData<HomeMarketBean>()
    /**
     * Only the subscriptions from loadDisplayBlocks and loadTodayIncome are added here; the
     * lifecycle-bound calls are not.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Taken from the first page's cxsj and sent back unchanged on every later page of the same
     * list.
     */
    private var cursorTime = ""
    /**
     * Taken from the first page's zys and compared with pageIndex to decide whether more pages
     * exist.
     */
    private var totalCount = 0
    /**
     * One-based page number, incremented after each successful page.
     */
    private var pageIndex = 1
    private val pageSize = 20

    val tradeList: MutableList<TodayTradeItem> = mutableListOf()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    val netErrorLiveData = MutableLiveData<Boolean>()
    val homeStaticsLiveData = MutableLiveData<HomeStaticsInfo>()
    val homeHotLiveData = MutableLiveData<HomeHotInfo>()

    /**
     * The version status decides the path: 0 keeps the current local blocks, 1 clears them, and
     * any other value fetches the raw response. Each branch posts EventMessage 221 so listeners
     * can refresh.
     */
    fun loadDisplayBlocks() {
        val displayBlockDisposable = Observable.just("02001")
            .flatMap { _ ->
                when (ResourceVersionManager.getVersionStatus("02001")) {
                    // Observable.empty completes without emitting, so the success lambda below
                    // never runs on this path.
                    0 -> {
                        EventBus.getDefault().post(EventMessage<Any?>(221, null))
                        Observable.empty<ResponseBody>()
                    }

                    // The cached blocks are cleared and the local version marker is reset before
                    // listeners are notified.
                    1 -> {
                        DisplayBlockManager.clear()
                        ResourceVersionManager.markLocalVersion("")
                        EventBus.getDefault().post(EventMessage<Any?>(221, null))
                        Observable.empty<ResponseBody>()
                    }

                    else -> HomeApi.queryRawResponse()
                }
            }.compose(RxSchedulers.ioToMain())
            .subscribe(
                { body ->
                    // 先获取原始报文
                    val displayBlockList: MutableList<DisplayBlockBean> = mutableListOf()
                    // The body is read into a string once because an OkHttp ResponseBody can be
                    // consumed only once, and both parse attempts below need the same text.
                    val json = body?.string()
                    // The first attempt expects an object result that holds dataList and zskpz. A
                    // parse failure gives null, which sends control to the list-shaped parse.
                    val commonResp = try {
                        GsonUtils.fromJson<CommonResp<DiaplayBlockInfo>>(
                            json,
                            object : TypeToken<CommonResp<DiaplayBlockInfo>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }
                    val state = commonResp?.state ?: ""
                    val info = commonResp?.result
                    // A null result, whether from a failed parse or a missing field, means the
                    // response is tried again as a plain list of blocks.
                    if (info != null) {
                        if (state == "0") {
                            if (ListUtils.size(info.dataList) > 0) {
                                info.dataList!!.forEach { block ->
                                    if(TextUtils.isEmpty(block.zskId)) return@forEach
                                    block.jsZdhId = AppPaths.userDataRoot
                                    displayBlockList.add(block)
                                }
                                DisplayBlockManager.setBlocks(displayBlockList)
                                // 更新最大展示条数
                                info.zskpz?.zdzssl.toIntOrZero().let {
                                     KvStore.getDefaultStore().encode("displayBlockMax", it)
                                     DisplayBlockManager.setMaxCount(it)
                                }
                                ResourceVersionManager.markLocalVersion("")
                                EventBus.getDefault().post(EventMessage<Any?>(221, null))
                            } else {
                                DisplayBlockManager.clear()
                                ResourceVersionManager.markLocalVersion("")
                                EventBus.getDefault().post(EventMessage<Any?>(221, null))
                            }
                        } else {
                            // An exception thrown inside the RxJava onNext lambda is routed to
                            // onError, so the error consumer below still posts 221.
                            throw ClientException(
                                commonResp
                            )
                        }
                    } else {
                        // Fallback shape in which result is the block list itself.
                        val listResp = GsonUtils.fromJson<CommonResp<List<DisplayBlockBean>>>(
                            json, object : TypeToken<CommonResp<List<DisplayBlockBean>>>() {}.type)
                        val listState = listResp.state ?: ""
                        val blocks = listResp.result
                        if (listState == "0") {
                            if (ListUtils.size(blocks) > 0) {
                                blocks?.forEach { block ->
                                    if(TextUtils.isEmpty(block.zskId)) return@forEach
                                    block.jsZdhId = AppPaths.userDataRoot
                                    displayBlockList.add(block)
                                }
                                DisplayBlockManager.setBlocks(displayBlockList)
                                ResourceVersionManager.markLocalVersion("")
                                EventBus.getDefault().post(EventMessage<Any?>(221, null))
                            } else {
                                DisplayBlockManager.clear()
                                ResourceVersionManager.markLocalVersion("")
                                EventBus.getDefault().post(EventMessage<Any?>(221, null))
                            }
                        } else {
                            throw ClientException(
                                listResp
                            )
                        }
                    }
                },
                object : ErrorConsumer() {
                    override fun shouldHandle(e: Throwable): Boolean {
                        // Notifies listeners even on failure, so a screen waiting for event 221 is
                        // not left waiting.
                        EventBus.getDefault().post(EventMessage<Any?>(221, null))
                        return false
                    }
                })
        disposables.add(displayBlockDisposable)
    }

    /**
     * lazy is passed to the error consumer, whose shouldHandle returns its negation.
     */
    fun loadTodayIncome(lazy: Boolean) {
        val disposable = HomeApi.queryTodayIncome()
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : ResponseConsumer<TodayIncomeInfo>() {
                override fun onSuccess(info: TodayIncomeInfo?) {
                    if (info != null) todayIncomeLiveData.value = info
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    return !lazy
                }
            })
        disposables.add(disposable)
    }

    /**
     * The subscription is tied to the context's lifecycle. Unlike loadTodayIncome, a null result
     * is posted as-is.
     */
    fun loadHomeMarket(context: Context) {
        HomeApi.queryHomeMarket()
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<HomeMarketBean>() {
                override fun onSuccess(data: HomeMarketBean?) {
                    homeMarketLiveData.value = data
                }
            }, ErrorConsumer())
    }

    /**
     * Example: the first call sends pageIndex 1. If zys is 3, totalCount becomes 3, hasMore is 3 >
     * 1 = true and pageIndex becomes 2. The second page gives 3 > 2 = true, and the third gives 3
     * > 3 = false.
     */
    fun loadTradeList(context: Context, first: Boolean) {
        // The reset happens before the request so the first page is queried with an empty cursor.
        if (first) {
            cursorTime = ""
            pageIndex = 1
            totalCount = 0
        }

        HomeApi.queryTodayTrade(cursorTime, pageIndex, pageSize)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<TodayTradeInfo>() {
                override fun onSuccess(info: TodayTradeInfo?) {
                    if (first) {
                        cursorTime = info?.cxsj ?: ""
                        totalCount = info?.zys.toIntOrZero()
                        // The list is cleared only when the new first page arrives, so the old
                        // items stay in place while the request is running.
                        tradeList.clear()
                    }
                    // Computed before pageIndex is incremented, so it compares the page just
                    // loaded with the total.
                    hasMoreLiveData.value = totalCount > pageIndex
                    info?.dataList?.let { tradeList.addAll(it) }
                    pageIndex++
                    netErrorLiveData.value = false
                }
            }, object : ErrorConsumer() {
                override fun handleError(throwable: Throwable) {
                    // A failed first page empties the list. A failed later page keeps its items
                    // and leaves pageIndex unchanged, so a retry asks for the same page.
                    if (first) {
                        tradeList.clear()
                        hasMoreLiveData.value = false
                    }
                    netErrorLiveData.value = true
                    super.handleError(throwable)
                }
            })
    }

    /**
     * 查询最近是否有流水
     */
    fun checkRecentBills(context: Context, callBack: (Boolean) -> Unit) {
        // The callback gets true only when zdzs equals "1". A failure gives false.
        BillNetWork.getRecentTenBillsShowState()
            .compose(RxSchedulers.ioToMain(context))
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                override fun onSuccess(data: QueryRecentTenBillsShowStateInfo?) {
                    callBack.invoke(data?.zdzs == "1")
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    callBack.invoke(false)
                    return false
                }
            })
    }

    fun checkDisplayBlocks(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.Unconfined) {
                // toMutableList makes a new list, so the removals below never change the list held
                // by DisplayBlockManager.
                val list = DisplayBlockManager.getBlocks()?.toMutableList() ?: mutableListOf()
                // 去掉失效的，以及展示位置既非空也非"0"的
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val block = iterator.next()
                    if (block.isUnValid()) {
                        iterator.remove()
                        continue
                    }
                    // For example, a zswz of "1" is dropped, while null, "" and "0" are kept.
                    if (!block.zswz.isNullOrEmpty() && block.zswz != "0") {
                        iterator.remove()
                    }
                }
                // Reports true if at least one valid block with an allowed position remains.
                callBack.invoke(list.isNotEmpty())
            }
        }
    }
    /**
     * The callback gets true only when result.isValid is true. A null response or result gives
     * false.
     */
    fun checkCoupon(uid: String?, pjid: String?, callBack: (valid: Boolean) -> Unit) {
        viewModelScope.launch {
            val reqMap = BaseReq.getBaseReqMap()
            reqMap[""] = uid
            reqMap[""] = pjid
            val resp: NetCommonResp<UserFaquanInfo>? = NetClient.request("", reqMap, object : TypeToken<NetCommonResp<UserFaquanInfo>>() {}.type, false, null)
            if (resp?.result?.isValid == true) callBack.invoke(true) else callBack.invoke(false)
        }
    }

    /**
     * Any exception is printed and leaves homeStaticsLiveData unchanged, while a null result is
     * posted as null.
     */
    fun loadHomeStatics() {
        viewModelScope.launch {
            try {
                val reqMap = BaseReq.getBaseReqMap()
                reqMap["dateType"] = "3"
                reqMap["page"] = "1"
                reqMap["max"] = "7"
                val resp: NetCommonResp<HomeStaticsInfo>? = NetClient.request("", reqMap, object : TypeToken<NetCommonResp<HomeStaticsInfo>>() {}.type, false, null)
                homeStaticsLiveData.value = resp?.result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The response is fetched as a raw string so it can be parsed twice: once into typed beans and
     * once as a JSONObject for the raw JSON of each item.
     */
    fun loadHotData() {
        viewModelScope.launch {
            val resp: String? = NetClient.request("", BaseReq.getBaseReqMap(), String::class.java)
            if (resp != null) {
                val commonResp = GsonUtils.fromJson<CommonResp<HomeHotInfo>>(resp, object : TypeToken<CommonResp<HomeHotInfo>>() {}.type)
                // A missing or unsuccessful response is posted on EventBus as a ClientException
                // and leaves homeHotLiveData untouched.
                if (commonResp == null || !commonResp.isSuccess()) {
                    EventBus.getDefault().post(ClientException(commonResp))
                    return@launch
                }

                val hotInfo = commonResp.result
                try {
                    // 从原始 JSON 中解析每个推荐资源的原始数据，用于动态添加字段
                    val jsonObject = JSONObject(resp)
                    val resultObj = jsonObject.getJSONObject("result")
                    val dataArray = resultObj.getJSONArray("")
                    val processedList = mutableListOf<HomeHotBean>()

                    for (i in 0 until dataArray.length()) {
                        // Each element is re-parsed from its own JSON text, and that same text is
                        // passed to appendUrlParams together with ymtzlj to build urlParam.
                        val originalJson = dataArray.get(i).toString()
                        val hotBean = GsonUtils.fromJson(originalJson, HomeHotBean::class.java)
                        hotBean.urlParam = UrlParamBuilder.appendUrlParams(hotBean.ymtzlj ?: "", originalJson)
                        processedList.add(hotBean)
                    }
                    // cyhdList is replaced only after every element has parsed. A failure partway
                    // through discards processedList completely.
                    hotInfo?.cyhdList = processedList
                } catch (e: Exception) {
                    // 解析失败时忽略，保持原有数据
                }
                // Posted even when the per-item processing failed. A null raw response posts
                // nothing.
                homeHotLiveData.value = hotInfo
            }
        }
    }
}
