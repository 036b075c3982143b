/*
 * Shows the settlement bill list held by the view model. A filter button opens the search screen,
 * and pull-to-refresh reloads the data. Tapping a row that has an amount fetches that bill's
 * detail and shows it in a dialog. Each load reports back through hasMoreLiveData.
 * onLoadStateChanged then stops the refresh and load-more spinners, redraws the list and sets the
 * empty and footer views.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.adapter.SettlementAdapter
import com.rensarix.lanzhi.bill.binding.GuideRefreshBinding
import com.rensarix.lanzhi.bill.viewmodel.SettlementViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 结算
 */
class SettlementActivity : BaseDataBindingCoroutineScopeActivity<SettlementViewModel, GuideRefreshBinding>() {

    private val adapter by lazy {
        SettlementAdapter()
    }

    private val detailDialog by lazy {
        SettlementDetailDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settlement
    }

    override fun initView() {
        setTitleText("结算")
        findViewById<TextView>(R.id.btn_right).apply {
            text = "筛选"
            setTextColor(Color.parseColor("#46505F"))
            RxViews.bindClick(this, this@SettlementActivity) {
                openSearch()
            }
        }
        bindingView.recyclerView.adapter = adapter
        // Rows are redrawn from viewModel.bills by notifyDataSetChanged in onLoadStateChanged, so
        // setNewData is not called again after later loads.
        adapter.setNewData(viewModel.bills)
        // The public-push guide is shown unless the launching intent sets key_common_data to
        // false; a missing extra counts as true.
        bindingView.publicGuide.visibility = if (intent.getBooleanExtra("key_common_data", true)) View.VISIBLE else View.GONE
    }

    private fun openSearch() {
        val intent = Intent(this, SettlementSearchActivity::class.java)
        startActivity(intent)
    }

    override fun initListeners() {
        // Results of this first load arrive through hasMoreLiveData, observed in initObservers.
        viewModel.loadData()
    }

    override fun initData() {
        RxViews.bindClick(bindingView.publicGuide, this) {
            openPublicPushRouter()
        }
        //下拉刷新
        bindingView.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        //点击item
        adapter.setOnItemClickListener { adapter, view, position->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * 对公推送公告
     */
    private fun openPublicPushRouter() {
        RouterUtils.navigate("/mine/PublicPushRouterActivity")
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh reloads the same way as the first load; the spinner is stopped in
        // onLoadStateChanged when the result is emitted.
        viewModel.loadData()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = this.adapter.getItem(position)
        // Rows with a null or empty jsje do nothing on tap: no loading dialog and no detail
        // request.
        if (bean.jsje.isNullOrEmpty()) {
            return
        }
        LoadingDialog.show(this)
        // A null jsrq is sent as an empty string. The callback closes the loading dialog whether
        // or not a detail came back, and a null detail shows nothing.
        viewModel.loadDetail(bean.jsrq ?: "") {
            LoadingDialog.close()
            it?.let { detailBean ->
                detailBean.date = bean.jsrq ?: ""
                detailDialog.setDetailBean(detailBean)
                // The same lazily created dialog instance is reused for every tap.
                detailDialog.show(supportFragmentManager, "")
            }
        }
    }

    override fun initObservers() {
        viewModel.hasMoreLiveData.observe(this) {
            onLoadStateChanged(it)
        }
    }

    private fun onLoadStateChanged(hasMore: Boolean) {
        bindingView.smartRefreshLayout.finishRefresh()
        bindingView.smartRefreshLayout.finishLoadMore()
        // Load-more stays enabled only while the last emission said more pages exist.
        bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
        adapter.notifyDataSetChanged()
        //无数据空视图
        if (!adapter.hasEmptyView()) {
            val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_bill_state, null)
            emptyView.findViewById<TextView>(R.id.emptyText)
                .text = "暂无结算记录"
            adapter.setEmptyView(emptyView)
        }
        // Each false emission inflates a fresh footer view and passes it to setFooterView.
        if (!hasMore) {
            val footView = LayoutInflater.from(this).inflate(R.layout.footer_bill_search, null)
            footView.findViewById<TextView>(R.id.footerText)
                .text = "- 没有更多了 -"
            adapter.setFooterView(footView)
        }
    }
}
