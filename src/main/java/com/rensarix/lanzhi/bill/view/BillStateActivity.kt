/*
 * Shows a refreshable list of bills and their payment state. initListeners reads the role from the
 * intent, asks the view model to load bills, then redraws the adapter and adds an empty view, plus
 * a footer when the list is not empty. Pull-to-refresh runs that same load again. Each row is
 * drawn by BillStateAdapter from viewModel.bills. Tapping a row's query button asks the view model
 * to re-check that bill and redraws only that row.
 */
package com.rensarix.lanzhi.bill.view

import android.graphics.Color
import android.view.LayoutInflater
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.binding.RefreshListBaseBinding
import com.rensarix.lanzhi.bill.viewmodel.BillStateViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class BillStateActivity :
    BaseDataBindingCoroutineScopeActivity<BillStateViewModel, RefreshListBaseBinding>() {

    override fun getLayoutId() = R.layout.activity_bill_state

    /**
     * Built on first access, with viewModel.bills as its data list.
     */
    private val stateAdapter: BillStateAdapter by lazy {
        BillStateAdapter(viewModel.bills)
    }

    override fun initView() {
        setTitleText("订单状态查询")
        bindingView.recyclerView.apply {
            adapter = stateAdapter
        }
    }

    override fun initData() {
        bindingView.smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            initListeners()
            // Ends the refresh animation after a 500 ms delay, without waiting for getData's
            // callback.
            bindingView.smartRefreshLayout.finishRefresh(500)
        })

        // queryText is the only child view registered for clicks, so position belongs to the row
        // whose query button was tapped.
        stateAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.queryBillState(position) {
                stateAdapter.notifyItemChanged(position)
            }
        }

    }

    override fun initListeners() {
        // A missing extra falls back to "0". An empty extra fails the check below and leaves the
        // view model's current role unchanged.
        val role = intent.getStringExtra("code") ?: "0"
        if (role.isNotEmpty()) {
            viewModel.role = role
        }
        // The callback only notifies the adapter and hands it no new list, so rows are read from
        // viewModel.bills.
        viewModel.getData {
            stateAdapter.notifyDataSetChanged()
            stateAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_bill_state, null))
            if (viewModel.bills.isNotEmpty()) {
                // The footer is added only when at least one bill was loaded.
                stateAdapter.setFooterView(LayoutInflater.from(this).inflate(R.layout.footer_bill_state, null))
            }
        }
    }

    inner class BillStateAdapter(list: MutableList<BillItemBean>) :
        BaseQuickAdapter<BillItemBean, BaseViewHolder>(R.layout.item_bill_state, list) {
        init {
            // Registers queryText so that its taps reach the activity's child click listener.
            addChildClickViewIds(R.id.queryText)
        }

        override fun convert(holder: BaseViewHolder, billItem: BillItemBean) {
            // ddsj is parsed as yyyy/MM/dd HH:mm:ss and split: the time view gets only the
            // HH:mm:ss part, the date view only yyyy/MM/dd.
            holder.setText(R.id.timeText, DateUtils2.convertDateString(billItem?.ddsj, "yyyy/MM/dd HH:mm:ss", "HH:mm:ss"))
                .setText(R.id.dateText, DateUtils2.convertDateString(billItem?.ddsj, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"))
            // The amount is shown as ￥ followed by AmountFormatter's text for ddje.
            holder.setText(R.id.amountText, "￥${AmountFormatter.formatDoubleString(billItem?.ddje)}")
            // Any other ddlx clears the icon.
            when (billItem?.ddlx) {
                "C", "L", "P" -> holder.setImageResource(R.id.typeIcon, R.mipmap.icon_bill_yinlian)
                "W" -> holder.setImageResource(R.id.typeIcon, R.mipmap.icon_bill_weixin)
                "Z" -> holder.setImageResource(R.id.typeIcon, R.mipmap.icon_bill_zhifubao)
                else -> holder.setImageDrawable(R.id.typeIcon, null)
            }
            // Only state "02" shows the query button; other codes not listed here clear the state
            // text.
            when (billItem?.ddzt) {
                "00" -> {
                    holder.setText(R.id.stateText, "收款成功")
                    holder.setTextColor(R.id.stateText, Color.parseColor("#989BA3"))
                    holder.setGone(R.id.queryText, true)
                }
                "01" -> {
                    holder.setText(R.id.stateText, "收款失败")
                    holder.setTextColor(R.id.stateText, Color.parseColor("#FF3333"))
                    holder.setGone(R.id.queryText, true)
                }
                "02" -> {
                    holder.setText(R.id.stateText, "处理中，")
                    holder.setTextColor(R.id.stateText, Color.parseColor("#989BA3"))
                    // Pending bills keep queryText visible, so the user can call queryBillState
                    // for this row.
                    holder.setGone(R.id.queryText, false)
                }
                "03" -> {
                    holder.setText(R.id.stateText, "用户取消支付")
                    holder.setTextColor(R.id.stateText, Color.parseColor("#989BA3"))
                    holder.setGone(R.id.queryText, true)
                }
                else -> {
                    holder.setText(R.id.stateText, "")
                    holder.setTextColor(R.id.stateText, Color.parseColor("#989BA3"))
                    holder.setGone(R.id.queryText, true)
                }
            }
        }
    }
}
