/*
 * Fills the activity's shared resultList with consecutive dates ending yesterday, oldest first,
 * then fetches per-day drainage figures from the server and copies them onto the matching dates.
 * Afterwards it shows the newest date and its figure for the activity's selectedType, then has the
 * activity redraw the chart. Each call rebuilds resultList from scratch.
 */
package com.quaravel.lanzhi.mvp.view.activity

import com.quaravel.lanzhi.mvp.data.bean.drainage.StoreDrainageResultBean
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import java.util.Calendar

/**
 * 加载近 7 天或近 30 天的门店引流结果数据，按日期合并后刷新日期、数量和图表。
 */
internal class DrainageResultDataLoader(
    private val monthly: Boolean,
    private val activity: DrainageDetailActivity,
) {
    suspend operator fun invoke() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        // Counts days before yesterday, so monthly gives 30 entries and weekly gives 7.
        val daysToGet = if (monthly) 29 else 6
        activity.resultList.clear()
        activity.resultList.add(StoreDrainageResultBean(DateUtils2.formatDefault(calendar.time)))
        for (i in 0 until daysToGet) {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            activity.resultList.add(
                StoreDrainageResultBean(DateUtils2.formatDefault(calendar.time))
            )
        }
        // Dates were added newest first; reversing makes last() yesterday.
        activity.resultList.reverse()
        val baseReqMap: MutableMap<String, String> = BaseReq.getBaseReqMap()
        baseReqMap["ylmbdm"] = activity.bean.ylmbdm ?: ""
        baseReqMap["cxlx"] = if (monthly) "2" else "1"
        val typeToken = StoreDrainageListTypeToken()
        val resp = NetClient.request(
            "/msvr-lz/0205230515000003", baseReqMap, typeToken.getType(), false, null
        ) as CommonListResp<StoreDrainageResultBean>?
        val dataList = resp?.result?.dataList
        if (dataList != null) {
            val map: Map<String?, StoreDrainageResultBean> =
                dataList.associateBy { it.rq }
            for (bean in activity.resultList) {
                for ((key, value) in map) {
                    // Strips slashes from the local date and checks whether it contains the server
                    // key; a null key becomes an empty string, which every entry contains.
                    if (bean.rq?.replace("/", "")?.contains(key ?: "") == true) {
                        bean.cdrs = value.cdrs
                        bean.dkrs = value.dkrs
                        bean.dlyye = value.dlyye
                    }
                }
            }
        }
        // resultList holds at least one entry here, so last() cannot throw.
        val beanLast = activity.resultList.last()
        activity.dataBinding.titleText.text = beanLast.rq
        // Type 1 shows dkrs, type 2 shows dlyye, and any other value shows cdrs.
        activity.dataBinding.footerText.text = when (activity.selectedType) {
            1 -> beanLast.dkrs + "人"
            2 -> beanLast.dlyye + "元"
            else -> beanLast.cdrs + "人"
        }
        activity.refreshChart()
    }
}
