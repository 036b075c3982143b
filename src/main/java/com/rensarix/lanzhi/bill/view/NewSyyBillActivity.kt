/*
 * Shows a pull-to-refresh, paged list of day entries and a summary total for a day range taken
 * from the launching intent, backed by BillSyyNewViewModel. Refresh and resume reload the list
 * with true and reload the total, while load-more asks for more with false. Results come back
 * through LiveData observers registered in initData, and the list observer re-binds the adapter to
 * viewModel.dayList on each emission.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.adapter.SyBillAdapter
import com.rensarix.lanzhi.bill.binding.BillListBaseBinding
import com.rensarix.lanzhi.bill.viewmodel.BillSyyNewViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class NewSyyBillActivity : BaseDataBindingCoroutineScopeActivity<BillSyyNewViewModel, BillListBaseBinding>() {

    /**
     * One adapter instance is created on first use and reused by every setList call.
     */
    private val adapterLazy = lazy { SyBillAdapter() }
    private val adapter: SyBillAdapter
        get() = adapterLazy.value

    override fun getLayoutId(): Int {
        return R.layout.activity_new_syy_bill
    }

    override fun initView() {
        try {
            // A missing "day" extra falls back to "30", and any exception while reading the extra
            // is swallowed, which leaves dayRange unchanged.
            viewModel.dayRange = intent.getStringExtra("day") ?: "30"
        } catch (ignore: Exception) {
        }

        setTitleText("收款账单")

        bindingView.lifecycleOwner = this
        adapter.setList(viewModel.dayList)
        bindingView.recyclerView.adapter = adapter
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getdayList(viewModel.dayRange, false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getdayList(viewModel.dayRange, true)
                viewModel.getDayTotal(viewModel.dayRange)
            }

        })

        RxViews.bindClick(bindingView.stateEntry, this) {
            val intent = Intent(this, BillStateActivity::class.java)
            // The state screen is opened with code "1".
            intent.putExtra("code", "1")
            startActivity(intent)
        }
    }

    override fun initListeners() {
        // Store type "4" does not query the state
        if (!("4" == UserSession.getStoreSjlx())) {
            // The result arrives through sfzsLiveData, which shows emptyView when true.
            viewModel.querySfzsState(this)
        }
    }

    override fun initData() {
        viewModel.sfzsLiveData.observe(this) {
            bindingView.emptyView.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.incomeTotalLiveData.observe(this) {
            if (it != null) {
                bindingView.summaryLayout.visibility = View.VISIBLE
                // A null or empty skbs falls back to ddbs, so an skbs of "" displays ddbs.
                if (it.skbs?.isEmpty() != false) {
                    bindingView.summaryText.text = it.ddbs
                } else {
                    bindingView.summaryText.text = it.skbs
                }
                // ddze is formatted by AmountFormatter and prefixed with ￥.
                bindingView.amountText.text = "￥${AmountFormatter.formatDoubleString(it.ddze)}"
            } else {
                bindingView.summaryLayout.visibility = View.GONE
            }
        }
        viewModel.hasMoreLiveData.observe(this) {
            bindingView.refreshLayout.setEnableLoadMore(it)
            // Both indicators are stopped on every emission, so whichever gesture started the
            // request is ended.
            bindingView.refreshLayout.finishLoadMore()
            bindingView.refreshLayout.finishRefresh()
            adapter.setList(viewModel.dayList)
            // This overrides the visibility set by the income total observer, so whichever
            // observer fires last decides whether the summary shows.
            if (viewModel.dayList.size == 0) {
                bindingView.summaryLayout.visibility = View.GONE
            } else {
                bindingView.summaryLayout.visibility = View.VISIBLE
            }
            // 判断是否有更多
            if (!it) {
                // When there are no more pages, a newly inflated footer is set each time, with
                // dayRange in its text, for example "30".
                val inflater: LayoutInflater = LayoutInflater.from(this)
                val footerView: View = inflater.inflate(R.layout.footer_bill_new2, null)
                val tv = footerView.findViewById<TextView>(R.id.tv)
                tv.text = "仅展示${viewModel.dayRange}天的记录"
                adapter.setFooterView(footerView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first page and the total reload every time the activity resumes, including when it
        // returns from the state screen.
        viewModel.getdayList(viewModel.dayRange, true)
        viewModel.getDayTotal(viewModel.dayRange)
    }

}
