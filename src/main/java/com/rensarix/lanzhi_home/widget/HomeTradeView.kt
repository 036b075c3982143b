/*
 * Lists today's trades on the home page. setData replaces the TradeAdapter rows and toggles the
 * check-all link. setShowJLJ switches reward display in the adapter and remembers the flag for the
 * full list page. Tapping a row or one of its two buttons opens that trade in the web activity.
 * The hosting context must be a LifecycleOwner for the check-all binding.
 */
package com.rensarix.lanzhi_home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lib_bean.bean.TodayTradeItem
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.TradeAdapter
import com.rensarix.lanzhi_home.view.activity.TodayTradeActivity

/**
 * 今日的交易
 */
class HomeTradeView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    private val adapter by lazy {
        TradeAdapter()
    }

    /**
     * Passed to TodayTradeActivity so the full list uses the same reward setting.
     */
    private var showJlj = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_trade, this)
        findViewById<RecyclerView>(R.id.tradeRecyclerView).adapter = adapter
        // This layout appears whenever the adapter has no rows.
        adapter.setEmptyView(R.layout.empty_trade_banner)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        RxViews.bindClick(findViewById<TextView>(R.id.checkAll), context as LifecycleOwner) {
            onCheckAllClick(this)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onCheckAllClick(view: HomeTradeView) {
        TodayTradeActivity.start(view.context, showJlj, "")
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on the adapter holding only TodayTradeItem rows, as setData supplies.
        openTradeWeb(this.adapter.data[position] as TodayTradeItem, "")
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both buttons open the same page as a row tap; taps on other child ids do nothing.
        when (view.id) {
            R.id.textViewFQ -> openTradeWeb(this.adapter.data[position] as TodayTradeItem, "")
            R.id.textViewKK -> openTradeWeb(this.adapter.data[position] as TodayTradeItem, "")
        }
    }

    /**
     * 页面跳转
     * @param item TodayTradeItem
     */
    private fun openTradeWeb(item: TodayTradeItem, applyState: String) {
        // The URL is built by LjcUrlHelper.buildUrl from the item's ckUid and ckPjid and opened
        // through the router.
        RouterUtils.buildPostcard("/app/LanzhiWebActivity").withString(
            "url", LjcUrlHelper.buildUrl(item.ckUid, item.ckPjid, "")
        ).withBoolean("key_intent_data", false).navigation()
    }

    /**
     * 设置数据
     * @param list List<TodayTradeItem>?
     */
    fun setData(list: List<TodayTradeItem>?) {
        adapter.setNewData(list?.toMutableList<Any>())
        // Elvis binds tighter than <, so null counts as 0. The link shows only for two or more
        // items; e.g. one item hides it.
        findViewById<TextView>(R.id.checkAll).visibility = if (list?.size ?: 0 < 2) GONE else VISIBLE
    }

    /**
     * 设置是否显示JLJ
     * @param showJlj Boolean
     */
    fun setShowJLJ(showJlj: Boolean) {
        // Stored for the check-all page and pushed to the adapter; then a full refresh redraws
        // every row with or without rewards.
        this.showJlj = showJlj
        adapter.setShowReward(showJlj)
        adapter.notifyDataSetChanged()
    }
}
