/*
 * Shows a paged list of redeemed amounts for one shared right, whose id arrives as the
 * "key_common_data" string extra. The view model owns the list and the paging. This screen reacts
 * to the view model's hasMore and emptyLiveData values by toggling load-more, the end-of-list
 * footer and a loading/retry overlay. Tapping a row opens ShareRightUsedDayActivity with the same
 * id and the tapped item.
 */
package com.rensarix.right.ui

import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.layer.HtStateView
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.right.R
import com.rensarix.right.bean.ShareRightUsedBean
import com.rensarix.right.binding.RecyclerRefreshLayoutBinding
import com.rensarix.right.viewmodel.ShareRightUsedViewModel

//权益共享已兑现页面
class ShareRightUsedActivity : BaseDataBindingCoroutineScopeActivity<ShareRightUsedViewModel, RecyclerRefreshLayoutBinding>() {

    private val adapter by lazy { UsedDayAdapter() }
    private lateinit var stateView: HtStateView

    override fun getLayoutId() = R.layout.activity_share_right_used

    override fun initView() {
        setTitleText("已兑现详情")
        bindingView.recyclerView.adapter = adapter
        // The adapter is handed the view model's own usedList, and nothing here adds rows to it,
        // so new rows reach the screen when the hasMore observer calls notifyDataSetChanged.
        adapter.setNewInstance(viewModel.usedList)
        // A missing extra becomes an empty id rather than null.
        viewModel.shareRightId = (intent.getStringExtra("key_common_data").orEmpty())
        stateView = HtStateView.wrap(bindingView.stateViewParent)
        // Retry shows the spinner again before reloading, so the overlay stays up until
        // emptyLiveData reports the outcome.
        stateView.setOnRetryClickListener {
            stateView.showLoadingView()
            viewModel.loadUsedList()
        }
        stateView.showLoadingView()
    }

    override fun initData() {
        bindingView.refreshLayout.setOnLoadMoreListener { viewModel.loadUsedList() }
        adapter.setOnItemClickListener { _, _, position ->
            ShareRightUsedDayActivity.start(this, viewModel.shareRightId, adapter.getItem(position))
        }
    }

    override fun initListeners() {
        viewModel.loadUsedList()
    }

    override fun initObservers() {
        viewModel.hasMore.observe(this) {
            bindingView.refreshLayout.finishLoadMore()
            bindingView.refreshLayout.setEnableLoadMore(it)
            adapter.notifyDataSetChanged()
            // The empty view is set only once, inside the first hasMore result, so it cannot
            // appear before any load has finished.
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(R.layout.empty_right_share_used_day)
            }
            // With no further pages a footer marks the end of the list; otherwise any footer is
            // removed so that load-more can continue.
            if (!it) {
                val footerView: View = LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null)
                adapter.setFooterView(footerView)
            } else {
                adapter.removeAllFooterView()
            }
        }
        viewModel.emptyLiveData.observe(this) {
            if (it) {
                stateView.showRetryView()
            } else {
                stateView.hide()
            }
        }
    }

    inner class UsedDayAdapter : BaseQuickAdapter<ShareRightUsedBean, BaseViewHolder>(
        R.layout.item_right_share_used
    ) {
        override fun convert(holder: BaseViewHolder, item: ShareRightUsedBean) {
            holder.setText(R.id.dateText, item.sj)
            holder.setText(R.id.amountText, "¥${AmountFormatter.formatDoubleString(item.dkzje)}")
        }
    }
}
