/*
 * Shows today's trades as a paged list with pull-to-refresh and load-more. loadPage sends
 * queryTime, pageNum and pageSize. A page-1 response replaces the list and stores cxsj as
 * queryTime and zys as totalPages, while later pages are appended. Once pageNum reaches
 * totalPages, a footer is added and load-more is turned off. A refresh resets the paging state to
 * page 1. Taps on an item or its two buttons open the order web page built from that item's ids.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lib_bean.bean.TodayTradeItem
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.TradeAdapter
import com.rensarix.lanzhi_home.presenter.TodayTradePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 今日成交
 */
class TodayTradeActivity : BaseActivity<TodayTradePresenter>() {

    companion object {
        private const val INTENT_HAS_REWARD = ""

        /**
         * 入口，用于外部携带参数跳转进入今日成交
         * @param hasReward 是否有奖励
         * @param source 统计数据来源
         */
        fun start(context: Context, hasReward: Boolean, source: String) {
            // hasReward is read back in initViews to switch reward display in TradeAdapter; source
            // feeds the onPause analytics event.
            val intent = Intent(context, TodayTradeActivity::class.java)
            intent.putExtra(INTENT_HAS_REWARD, hasReward)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    private val source by lazy {
        intent.getStringExtra("source")
    }
    fun analysisSource() = source

    private val adapter by lazy {
        TradeAdapter()
    }

    /**
     * This stays empty until a page-1 response supplies cxsj. Later pages send that value back,
     * and a refresh clears it again.
     */
    private var queryTime = ""
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Parsed from zys with toIntOrZero, so a missing or unparsable value gives 0.
     */
    private var totalPages = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_today_trade
    }

    override fun initViews() {
        setToolbarTitle(R.string.home_trade_today_title)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setShowReward(intent.getBooleanExtra(INTENT_HAS_REWARD, false))
    }

    override fun initArguments() {
        presenter = TodayTradePresenter()
    }

    override fun onViewReady() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting all three makes the next response take the page-1 branch and replace
                // the list.
                queryTime = ""
                pageNum = 1
                totalPages = 0
                loadPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The next page is derived from the item count rather than incremented. With 10
                // items, (10-1)/10+2 = 2. With 15 items, 14/10+2 = 3. With 20 items, 19/10+2 = 3.
                pageNum = (adapter.data.size - 1) / pageSize + 2
                loadPage()
            }
        })
        // The cast assumes every adapter item came from a response dataList.
        adapter.setOnItemClickListener { _, _, position ->
            openWeb(adapter.data[position] as TodayTradeItem, "")
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position] as TodayTradeItem
            when(view.id) {
                R.id.textViewFQ -> {
                    openWeb(item, "")
                }
                R.id.textViewKK -> {
                    openWeb(item, "")
                }
            }

        }
    }

    override fun initListeners() {
        // The first load runs with pageNum 1 and an empty queryTime.
        loadPage()
    }

    /**
     * 加载当前页数据
     */
    private fun loadPage() {
        presenter.loadTodayTrade(queryTime, pageNum, pageSize) {
            if (it != null) {
                val dataList = it.dataList
                // A null response or null dataList leaves the list, footer and load-more state
                // unchanged, but both spinners below are still finished.
                if (dataList != null) {
                    if (pageNum == 1) {
                        adapter.setNewInstance(dataList.toMutableList<Any>())
                        queryTime = it.cxsj ?: ""
                        totalPages = it.zys.toIntOrZero()
                    } else {
                        adapter.addData(dataList)
                    }
                    // For example, with zys "3", page 3 adds the footer and stops load-more. With
                    // zys unparsable (0), the first page already ends paging.
                    if (pageNum >= totalPages) {
                        val view = LayoutInflater.from(this)
                            .inflate(
                                R.layout.footer_today_trade, null
                            )
                        adapter.setFooterView(view)
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                            false
                        )
                    } else {
                        // This branch re-enables paging after a refresh that follows reaching the
                        // end.
                        adapter.removeAllFooterView()
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                            true
                        )
                    }
                }
            }
            // Both are finished on every callback, because either a refresh or a load-more may
            // have started the request.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalysisLogger.trackEvent(
            "009",
            "0005"
        )
    }

    override fun onPause() {
        // The source extra may be null here.
        AnalysisLogger.trackEventWithDesc(
            "009",
            "0005",
            analysisSource()
        )
        super.onPause()
    }

    /**
     * 打开订单网页
     * @param item 具体订单
     * @param btnName 点击的位置
     */
    private fun openWeb(item: TodayTradeItem, btnName: String) {
        // Only ckUid and ckPjid from the item go into the URL.
        RouterUtils.buildPostcard("/app/LanzhiWebActivity")
            .withString("url", LjcUrlHelper.buildUrl(item.ckUid, item.ckPjid, ""))
            .withBoolean("key_intent_data", false).navigation()
    }
}
