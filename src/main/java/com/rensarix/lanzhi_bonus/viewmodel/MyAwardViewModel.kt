/*
 * Loads a paged list of award coin records and flattens it into one list that has month header
 * rows mixed in. Each call to loadMyAward fetches the page in page, appends the items and then
 * advances page, so repeated calls walk forward through the pages. The first page's response fixes
 * searchTime and totalPage for later requests. Observers read coinList after each load and use
 * hasMore to decide whether to request more.
 */
package com.rensarix.lanzhi_bonus.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaravel.lib_bean.bean.MyAwardGoingBean
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.rensarix.business_common.api.CommonNetwork

class MyAwardViewModel : ViewModel() {
    var totalPage = 0
    val coinList = mutableListOf<MyAwardGoingBean.CoinListBean>()
    var page = 1
    /**
     * Empty until page 1 returns; after that, every later page request sends the cxsj value stored
     * here.
     */
    var searchTime = ""
    /**
     * Posted after each successful load; false once page has reached totalPage.
     */
    val hasMore = MutableLiveData<Boolean>()

    fun loadMyAward(context: Context) {
        // Requests 20 records per page. The context must be a LifecycleOwner or the cast throws,
        // and the subscription is bound to that lifecycle.
        CommonNetwork.getAwardGoingList(searchTime, page, 20)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<MyAwardGoingBean>() {
                override fun onSuccess(bean: MyAwardGoingBean?) {
                    if (page == 1) {
                        searchTime = bean?.cxsj ?: ""
                        totalPage = bean?.zys ?: 0
                    }
                    // Captured before this batch is appended, so the batch's first kept item is
                    // compared with the previous page's last row.
                    val lastItem = if (coinList.isEmpty()) null else coinList.last()
                    bean?.coinList?.let {
                        it.forEachIndexed { index, item ->
                            if (item.num.toIntOrZero() != 0) {
                                // With no earlier row, a header is always added. Otherwise a
                                // header is added only when the month changes from the previous
                                // page.
                                if (index == 0 || coinList.isEmpty()) {
                                    if (lastItem != null) {
                                        //是否是同一个月的日期
                                        if (!DateUtils2.isSameMonth(
                                                DateUtils2.parseToMillis(
                                                    item.day,
                                                    "yyyy/MM/dd"
                                                ),
                                                DateUtils2.parseToMillis(
                                                    lastItem.day,
                                                    "yyyy/MM/dd"
                                                )
                                            )
                                        ) {
                                            val headItem = MyAwardGoingBean.CoinListBean()
                                            headItem.day = DateUtils2.convertDateString(item.day, "yyyy/MM/dd", "yyyy年MM月")
                                            headItem.isTitle = true
                                            coinList.add(headItem)
                                        }
                                    } else {
                                        val headItem = MyAwardGoingBean.CoinListBean()
                                        headItem.day = DateUtils2.convertDateString(item.day, "yyyy/MM/dd", "yyyy年MM月")
                                        headItem.isTitle = true
                                        coinList.add(headItem)
                                    }
                                } else {
                                    // Headers are only ever added right before an item, so
                                    // coinList.last() here is always a real dated row.
                                    val firstTime = DateUtils2.parseToMillis(
                                        item.day,
                                        "yyyy/MM/dd"
                                    )
                                    val secondTime = DateUtils2.parseToMillis(
                                        coinList.last().day,
                                        "yyyy/MM/dd"
                                    )
                                    if (!DateUtils2.isSameMonth(firstTime, secondTime)) {
                                        val headItem = MyAwardGoingBean.CoinListBean()
                                        headItem.day = DateUtils2.convertDateString(item.day, "yyyy/MM/dd", "yyyy年MM月")
                                        headItem.isTitle = true
                                        coinList.add(headItem)
                                    }
                                }
                                // Example: rows dated 2023/05/30 then 2023/06/01 give header, row,
                                // header "2023年06月", row.
                                coinList.add(item)
                            }
                        }
                    }
                    // Example: totalPage 3 with page 2 posts true, and page becomes 3.
                    hasMore.value = totalPage > page
                    page++
                }
            }, ErrorConsumer())
    }
}
