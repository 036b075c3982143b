/*
 * Lists bills in a paged RecyclerView with pinned headers, backed by BillNewViewModel, and sends a
 * tapped bill to its refund or detail screen. A "type" extra of "1" sets the view model's dateType
 * to "1", which hides the top tab, picks a different footer once no more pages remain, and is
 * passed on to the state and search screens. Data reloads on every onResume and on
 * pull-to-refresh. initObservers reacts to the hasMore and showState LiveData, and initListeners,
 * re-run by three EventBus codes, requests showState.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.view.PinnedHeaderDecoration
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.adapter.BillAdapter
import com.rensarix.lanzhi.bill.binding.OrderListBaseBinding
import com.rensarix.lanzhi.bill.viewmodel.BillNewViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewBillActivity : BaseDataBindingCoroutineScopeActivity<BillNewViewModel, OrderListBaseBinding>() {

    /**
     * The adapter wraps viewModel.billItems directly, so the observer calls notifyDataSetChanged
     * instead of handing it a new list.
     */
    private val billAdapter: BillAdapter by lazy { BillAdapter(viewModel.billItems) }

    override fun getLayoutId() = R.layout.activity_bill_new

    override fun initView() {
        try {
            // A missing extra falls back to "0"; only "1" changes dateType, and any other value
            // leaves the view model's own value.
            val code = intent.getStringExtra("type") ?: "0"
            val day = intent.getStringExtra("day")
            if (code == "1") {
                viewModel.dateType = "1"
            }
        } catch (e: Exception) {
        }
        // Checked after the try block, so the tab is hidden whenever dateType is "1", including
        // when the view model already held that value.
        if (viewModel.dateType == "1") {
            bindingView.topTab.visibility = View.GONE
        }
        setTitleText("账单")
        bindingView.lifecycleOwner = this
        bindingView.recyclerView.adapter = billAdapter
        bindingView.recyclerView.addItemDecoration(PinnedHeaderDecoration())
    }

    override fun initData() {
        // openSearch and the footer read viewModel.clerkAuthority and skip the day value while it
        // is null or empty.
        viewModel.loadClerkAuthority(this)
        bindingView.smartRefreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }
        RxViews.bindClick(bindingView.checkStatus, this) {
            startActivity(Intent(this, BillStateActivity::class.java).apply {
                putExtra("code", viewModel.dateType)
            })
        }
        RxViews.bindClick(bindingView.searchText, this) {
            openSearch()
        }
        RxViews.bindClick(bindingView.chartText, this) {
            startActivity(Intent(this, BillChartActivity::class.java))
        }
        // A bill with an empty ddid is only logged; otherwise isRefunding chooses
        // RefundDetailActivity over BillDetailActivity.
        billAdapter.setOnItemClickListener { _, _, position ->
            val item = billAdapter.getItem(position)
            if (!TextUtils.isEmpty(item.ddid)) {
                if (item.isRefunding()) {
                    RefundDetailActivity.start(this, item)
                } else {
                    BillDetailActivity.start(this, item)
                }
            } else {
                Log.d("bill", "invalid ddid!")
            }
        }
    }

    fun openSearch() {
        val intent = Intent(this, BillSearchActivity::class.java)
        intent.putExtra("type", viewModel.dateType)
        val clerkAuthority = viewModel.clerkAuthority
        // Only the first authority entry's day is passed on, and the "day" extra is left out when
        // the list or that day is null or empty.
        if (!clerkAuthority.isNullOrEmpty()) {
            val info: ClerkAuthorityInfo.ClerkAuthority = clerkAuthority[0]
            if (!info.day.isNullOrEmpty()) {
                intent.putExtra("day", info.day)
            }
        }
        startActivity(intent)
    }

    /**
     * Delivered on the main thread; codes 30000, 30001 and 30002 all re-run initListeners, and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            30000 -> {
                initListeners()
            }

            30001 -> {
                initListeners()
            }

            30002 -> {
                initListeners()
            }

        }
    }

    override fun initListeners() {
        // Store type "4" skips the showState request, so stateLayout keeps whatever visibility it
        // last had.
        if (UserSession.getStoreSjlx() != "4") {
            viewModel.loadShowState(this)
        }
    }

    override fun initObservers() {
        // Each hasMore value enables or disables load-more to match, ends any load-more in
        // progress and redraws the shared list; a footer is set only when the value is false.
        viewModel.hasMore.observe(this, Observer {
            bindingView.smartRefreshLayout.setEnableLoadMore(it)
            bindingView.smartRefreshLayout.finishLoadMore()
            billAdapter.notifyDataSetChanged()
            if (!it) {
                if (viewModel.dateType == "1") {
                    val footerLayout = LayoutInflater.from(this).inflate(R.layout.footer_bill_new2, null)
                    // The authority's day is read but the footer text stays fixed.
                    val clerkAuthority = viewModel.clerkAuthority
                    if (clerkAuthority != null && clerkAuthority.size > 0) {
                        val data = clerkAuthority[0]
                        if (!data.day.isNullOrEmpty()) {
                            val day: String = data.day
                        }
                    }
                    footerLayout.findViewById<TextView>(R.id.tv).text = "仅展示2天的记录"
                    billAdapter.setFooterView(footerLayout)
                } else {
                    // When dateType is not "1", the footer offers a checkBill button that opens
                    // the same search as searchText.
                    val footerLayout = LayoutInflater.from(this).inflate(R.layout.footer_bill_new, null)
                    footerLayout.findViewById<View>(R.id.checkBill).setOnClickListener {
                        openSearch()
                    }
                    billAdapter.setFooterView(footerLayout)
                }
            }
        })
        viewModel.showState.observe(this, {
            // true shows the state bar and false hides it.
            bindingView.stateLayout.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    override fun onResume() {
        super.onResume()
        // Because onResume also follows creation, the first load happens here; it passes true,
        // while pull-to-refresh calls loadData() with no argument.
        viewModel.loadData(true)
    }

}
