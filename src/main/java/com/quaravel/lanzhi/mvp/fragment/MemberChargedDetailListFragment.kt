/*
 * Shows a paged list of detail records for one member card, using the MemberChargeBean passed in
 * arguments. The adapter is bound to viewModel.detailList. queryDetailList is called with the
 * bean's ckUid and ckPjid both for the first page and on each load-more, and hasMoreLiveData then
 * drives the refresh layout, the footer and the empty view. The same sortType check decides
 * whether import tags appear and which empty text is shown.
 */
package com.quaravel.lanzhi.mvp.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RecyclerRefreshThirdBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeDetailBean
import com.quaravel.lanzhi.mvp.viewmodel.MemberChargeDetailViewModel
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.utils.DateUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_store_member_charged_detail.*

class MemberChargedDetailListFragment :
    BaseFragment<MemberChargeDetailViewModel, RecyclerRefreshThirdBaseBinding>() {

    private val detailAdapter by lazy { DetailAdapter() }
    // The cast is non-null, so opening this fragment without a MemberChargeBean under
    // key_common_data throws on first access.
    private val chargeBean by lazy { arguments?.getSerializable("key_common_data") as MemberChargeBean }

    override fun getLayoutId(): Int {
        return R.layout.fragment_store_member_charged_detail
    }

    override fun initObservers() {
        recyclerView.adapter = detailAdapter
        // The adapter receives viewModel.detailList only here. Later updates only call
        // notifyDataSetChanged, so new rows appear through changes the view model makes to this
        // list.
        detailAdapter.setNewData(viewModel.detailList)
    }

    override fun initView() {
        bindingView.smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            refreshData(it)
        })
    }

    // The refreshLayout argument is unused; the spinner is stopped in onLoadStateChanged once
    // hasMoreLiveData emits. Null ids are sent as empty strings.
    private fun refreshData(refreshLayout: RefreshLayout) {
        viewModel.queryDetailList(
            chargeBean.ckUid ?: "",
            chargeBean.ckPjid ?: ""
        )
    }

    override fun initListener() {
        // sortType is set on the view model before the first query is issued. The same comparison
        // drives the import-tag flag here and the empty text in onLoadStateChanged.
        val sortType = arguments?.getString("") ?: ""
        viewModel.sortType = sortType
        detailAdapter.setShowImportTag("" == viewModel.sortType)
        viewModel.queryDetailList(chargeBean.ckUid ?: "", chargeBean.ckPjid ?: "")
    }

    override fun initData() {
        viewModel.hasMoreLiveData.observe(this) {
            onLoadStateChanged(it)
        }
    }

    // Runs on every emission. It enables load-more only while more data exists, stops the
    // load-more spinner and redraws the rows; once nothing is left, it sets layout_footer_view as
    // the footer.
    private fun onLoadStateChanged(hasMore: Boolean) {
        bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
        bindingView.smartRefreshLayout.finishLoadMore()
        detailAdapter.notifyDataSetChanged()
        if (!hasMore) {
            val footerView =
                LayoutInflater.from(context).inflate(R.layout.layout_footer_view, null)
            detailAdapter.setFooterView(footerView)
        }
        // The empty view is built only once, because hasEmptyView stops later emissions from
        // inflating it again.
        if (!detailAdapter.hasEmptyView()) {
            val emptyView =
                LayoutInflater.from(context).inflate(R.layout.empty_store_member_card_charge, null)
            emptyView.findViewById<TextView>(R.id.tvPre).text =
                if ("" == viewModel.sortType) "暂无储值明细" else "暂无消费明细"
            emptyView.findViewById<TextView>(R.id.emptyText).visibility = View.GONE
            detailAdapter.setEmptyView(emptyView)
        }
    }

    class DetailAdapter : BaseQuickAdapter<MemberChargeDetailBean, BaseViewHolder>(
        R.layout.item_member_charge_detail
    ) {

        /**
         * Defaults to true until initListener calls setShowImportTag.
         */
        private var showImportTag = true

        override fun convert(helper: BaseViewHolder, item: MemberChargeDetailBean) {
            bindDetail(helper, item)
        }

        fun setShowImportTag(show: Boolean) {
            showImportTag = show
        }

        private fun bindDetail(helper: BaseViewHolder, item: MemberChargeDetailBean) {
            // Today's times go through convertDateString; any other sj is shown exactly as
            // received.
            if (DateUtils2.isTodayString(item.sj, "yyyy/MM/dd HH:mm:ss")) {
                helper.setText(
                    R.id.timeText,
                    DateUtils2.convertDateString(
                        item.sj, "yyyy/MM/dd HH:mm:ss", ""
                    )
                )
            } else {
                helper.setText(R.id.timeText, item.sj)
            }
            helper.setText(R.id.amountText, "${item.je}")
            // The import suffix is added only when tags are enabled for this fragment and the
            // record is an imported member.
            if (showImportTag && item.isImportMember) {
                helper.setText(R.id.nameText, "${item.kmc}(外部会员卡录入)")
            } else {
                helper.setText(R.id.nameText, item.kmc)
            }
        }
    }

}
