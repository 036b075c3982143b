/*
 * Keeps the chat message log from the local Room store and the remote FAQ calls behind one view
 * model. clearData loads the stored messages, deletes some older ones, keeps the rest in
 * allMessages and then calls initAllData. initAllData copies the entries not dated today into
 * historyMessages in reversed order. loadNextPage serves historyMessages ten at a time, tracking
 * its position in pageIndex and hasMore, so it returns entries only once that chain has filled the
 * list. getTodayQy reads the store on its own, and the query methods pass server results, or null
 * on failure, to their callbacks.
 */
package com.rensarix.lanzhi_mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quaravel.lib_bean.bean.mine.XiaoErMsgInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toLongOrZero
import com.quaravel.libs.common.utils.DateUtils
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.bean.QABean
import com.rensarix.lanzhi_mine.bean.QAMsgBean
import com.rensarix.lanzhi_mine.bean.QATypeBean
import com.rensarix.lanzhi_mine.bean.QAbyKeyInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommonQuestionViewModel : ViewModel() {

    // 全部消息数据
    val allMessages: MutableList<XiaoErMsgInfo> = mutableListOf()

    // 历史消息数据
    val historyMessages: MutableList<XiaoErMsgInfo> = mutableListOf()

    // 数据分页页码
    private var pageIndex: Int = 0

    // 是否还有更多数据
    private var hasMore: Boolean = true

    /**
     * 加载当天的数据
     */
    fun getTodayQy(callBack: (List<XiaoErMsgInfo>) -> Unit) {
        viewModelScope.launch {
            val todayList = mutableListOf<XiaoErMsgInfo>()
            // The store read runs on the IO dispatcher, while the filtering and the callback run
            // back in viewModelScope's context.
            val allList = withContext(Dispatchers.IO) {
                UserRoomStore.getInstance().getXiaoErMsgs()
            }
            // Entries are matched by formatted calendar date, not by a 24-hour window, so a
            // message from 23:59 yesterday is excluded at 00:01 today.
            val currentDay = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd")
            allList.forEach { entity ->
                val logData = DateUtils.formatMillis(entity.time.toLongOrZero(), "yyyy/MM/dd")
                if (logData == currentDay) {
                    todayList.add(entity)
                }
            }
            callBack(todayList)
        }
    }

    /**
     * 清理数据
     */
    fun clearData() {
        viewModelScope.launch {
            val allList = withContext(Dispatchers.IO) {
                UserRoomStore.getInstance().getXiaoErMsgs()
            }
            // Only the entries kept below are copied, and initAllData builds history from this
            // copy.
            val currentDay = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd")
            allList.forEach { entity ->
                val logData = DateUtils.formatMillis(entity.time.toLongOrZero(), "yyyy/MM/dd")
                // Today's entries skip both checks and are always kept, whatever their wtlx.
                if (logData != currentDay) {
                    // 类型为 "7" 的非当天数据直接清除
                    if (entity.wtlx == "7") {
                        UserRoomStore.getInstance().deleteXiaoErMsg(entity.id)
                        return@forEach
                    }
                    // 判断当前数据时间是否是30天前 => 是则清除
                    val time = (System.currentTimeMillis() - entity.time.toLongOrZero()) / (24 * 60 * 60 * 1000)
                    if (time >= 30) {
                        UserRoomStore.getInstance().deleteXiaoErMsg(entity.id)
                        return@forEach
                    }
                }
                allMessages.add(entity)
            }
            // Called after the loop so that history is built only from the entries that survived
            // the cleanup.
            initAllData()
        }
    }

    /**
     * 初始化历史数据
     */
    fun initAllData() {
        viewModelScope.launch {
            val currentDay = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd")
            allMessages.forEach { entity ->
                val logData = DateUtils.formatMillis(entity.time.toLongOrZero(), "yyyy/MM/dd")
                if (logData != currentDay) {
                    historyMessages.add(entity)
                }
            }
            // Reversing makes paging start from the end of the store's order.
            historyMessages.reverse()
        }
    }

    /**
     * 加载下一页数据
     */
    fun loadNextPage(callBack: (Boolean, List<XiaoErMsgInfo>) -> Unit) {
        val nextPageList = mutableListOf<XiaoErMsgInfo>()
        // With 23 history entries, successive calls return indices 0-9 and 10-19 with hasMore
        // true, then 20-22 with hasMore false. With exactly 20, the second call still reports true
        // and a third returns an empty list with false.
        for (index in 0..< 10) {
            // 计算历史数据已分页到的索引位置 => 如果不小于当前所有数据集合大小，则直接停止循环，否则直接取值
            if (historyMessages.size > pageIndex * 10 + index) {
                nextPageList.add(historyMessages[pageIndex * 10 + index])
            } else {
                hasMore = false
                break
            }
        }
        // Advances even when the page comes back empty.
        pageIndex++
        nextPageList.reverse()
        callBack(hasMore, nextPageList)
    }


    /**
     * 查询常见问题分类列表
     * */
    fun queryCommonQuestionTypeList(callBack: (List<QATypeBean>?) -> Unit) {
        viewModelScope.launch {
            try {
                // A null response or null dataList reaches the callback as null, the same value a
                // thrown exception produces.
                val result = FinanceModel.queryCommonQuestionTypeList()
                callBack(result?.dataList)
            } catch (e: Exception) {
                // The callback gets null first, and the exception goes to handleException after
                // it.
                callBack(null)
                handleException(e)
            }
        }
    }

    /**
     * 查询常见问题列表
     * */
    fun queryCommonQuestionList(typeId: String?, callBack: (List<QABean>?) -> Unit) {
        viewModelScope.launch {
            try {
                // A null typeId is sent as an empty string rather than skipping the request; the
                // ID, key and feedback calls do the same.
                val response = FinanceModel.queryCommonQuestionList(typeId ?: "")
                callBack(response?.dataList)
            } catch (e: Exception) {
                callBack(null)
                handleException(e)
            }
        }
    }

    /**
     * 查询常见问题详情
     * */
    fun queryCommonQuestionByID(id: String?, callBack: (QAMsgBean?) -> Unit) {
        viewModelScope.launch {
            try {
                val response = FinanceModel.queryCommonQuestionByID(id ?: "")
                callBack(response)
            } catch (e: Exception) {
                callBack(null)
                handleException(e)
            }
        }
    }

    /**
     * 根据关键字查询常见问题
     * */
    fun queryCommonQuestionByKey(key: String?, callBack: (QAbyKeyInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val response = FinanceModel.queryCommonQuestionByKey(key ?: "")
                callBack(response)
            } catch (e: Exception) {
                callBack(null)
                handleException(e)
            }
        }
    }

    /**
     * 意见反馈
     */
    fun feedback(data: String?, lxPhone: String?) {
        viewModelScope.launch {
            try {
                // The caller gets no result, and a failure only reaches handleException.
                FinanceModel.feedback(data ?: "", lxPhone ?: "")
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }
}
