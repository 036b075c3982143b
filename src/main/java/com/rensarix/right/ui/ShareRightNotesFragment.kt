/*
 * Shows one of two share-right coupon record lists: issued coupons (mode 0) or used coupons (mode
 * 1). The mode comes from the arguments set by newInstance, and the parent supplies the company
 * code, used amount and query type through updateParams. The first onResume asks the view model
 * for the first page using those values. Each hasMore emission then ends any pending refresh or
 * load-more, refills the mode's adapter and updates the total amount and footer hint.
 */
package com.rensarix.right.ui

import android.os.Bundle
import android.view.View
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.right.R
import com.rensarix.right.binding.BaseShareRightListBinding
import com.rensarix.right.bean.ShareRightQuotaBean
import com.rensarix.right.bean.ShareRightUsedBean
import com.rensarix.right.viewmodel.ShareNotesFragmentViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * <pre>
 * desc   : 权益券已发券/已用券记录界面
 *
 * </pre>
 */
class ShareRightNotesFragment: BaseFragment<ShareNotesFragmentViewModel, BaseShareRightListBinding>() {

    companion object {

        /**
         * Bundle key that newInstance writes the mode under and the lazy mode property reads back.
         */
        val MODE_KEY = "mode"

        /**
         * newInstance
         * @param mode 0: 已发卷 1：已用卷
         */
        fun newInstance(mode: Int): ShareRightNotesFragment {
            val args = Bundle()
            args.putInt(MODE_KEY, mode)
            val fragment = ShareRightNotesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy, so arguments are read on first use; missing arguments give 0, the issued-coupon mode.
     */
    private val mode by lazy { arguments?.getInt(MODE_KEY) ?: 0 }

    /**
     * 企业代码
     */
    var qydm: String = ""
        /**
         * Changed only through updateParams; every loadList call passes the current value.
         */
        private set

    /**
     * 已用券金额
     */
    private var usedAmount: String = "0"

    /**
     * 查询权益类型
     */
    var queryType: String = "2"
        private set

    /**
     * Makes onResume start the initial load only once, so later resumes keep the loaded list.
     */
    private var firstLoad = true

    /**
     * 获取带企业代码参数的 hdjs 链接
     */
    fun getShareUrl(): String {
        // Returns an empty string while the view model has no usedInfo.
        var hdjs = viewModel.usedInfo?.hdjs ?: return ""
        // Example: "a?x=1" without qydm becomes "a?x=1&qydm=<qydm>&titlebar=false"; a link already
        // containing "qydm" anywhere only gets "&titlebar=false".
        hdjs += if (hdjs.contains("qydm")) {
            "&titlebar=false"
        } else {
            if (hdjs.contains("?")) "&qydm=${qydm}&titlebar=false"
            else "?qydm=${qydm}&titlebar=false"
        }
        return hdjs
    }

    /**
     * 数据适配器，已发卷
     */
    private val quotaAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<ShareRightQuotaBean>(R.layout.item_share_notes_jl_layout)
            .setItemBinder { holder, data ->
                holder.setText(R.id.tv_name, "已发券")
                // Issued rows hide tv_log; used rows show it.
                holder.setGone(R.id.tv_log, true)
                holder.setText(R.id.tv_time, data.sj ?: "")
                // A null amount is formatted as an empty string.
                holder.setText(R.id.tv_mon, "¥${StringUtils.formatTwoDecimals(data.hded ?: "")}")
            }.setItemClick {}
            .build()
    }

    /**
     * 数据适配器，已用券
     */
    private val usedAdapter by lazy {
        KotlinAdapter.KotlinAdapterBuilder<ShareRightUsedBean>(R.layout.item_share_notes_jl_layout)
            .setItemBinder { holder, data ->
                holder.setText(R.id.tv_name, "已用券")
                holder.setGone(R.id.tv_log, false)
                holder.setText(R.id.tv_time, data.sj ?: "")
                holder.setText(R.id.tv_mon, "¥${StringUtils.formatTwoDecimals(data.dkzje ?: "")}")
            }.setItemClick {
                // Opens the per-day detail for the clicked used-coupon record together with the
                // current company code.
                ShareRightUsedDayActivity.start(requireContext(), qydm, it)
            }.build()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_notes_msg_layout
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            // true requests the first page; onLoadMore passes false for the next page.
            viewModel.loadList(true, mode, qydm, queryType)
            if (mode == 1) {
                // Shows the amount given through updateParams; the hasMore observer replaces it
                // when it is empty or zero.
                bindingView.tvAmount.text = usedAmount ?: "0.00"
            }
        }
    }

    /**
     * Chooses the adapter and amount title once, by mode; both adapters share one item layout.
     */
    override fun initObservers() {
        if (mode == 0) {
            bindingView.recyclerView.adapter = quotaAdapter
            bindingView.tvAmountTitle.text = "累计已发券金额"
        } else {
            bindingView.recyclerView.adapter = usedAdapter
            bindingView.tvAmountTitle.text = "累计已用券金额"
        }
    }

    override fun initView() {
        bindingView.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadList(true, mode, qydm, queryType)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadList(false, mode, qydm, queryType)
            }
        })
        // An emission means a load finished; both finish calls run because either a refresh or a
        // load-more may be pending.
        viewModel.hasMore.observe(this) {
            bindingView.refreshLayout.finishRefresh()
            bindingView.refreshLayout.finishLoadMore()
            bindingView.refreshLayout.setEnableLoadMore(it)
            if (mode == 0) {
                // The empty view is attached only after the first result, so it does not show
                // while the first page loads.
                if (!quotaAdapter.hasEmptyView()) {
                    quotaAdapter.setEmptyView(R.layout.empty_right_quota_layout)
                }
                //已发卷
                if (!viewModel.quotaInfo.value?.zed.isNullOrEmpty()) {
                    bindingView.tvAmount.text = viewModel.quotaInfo.value?.zed ?: "0.00"
                }
                // Replaces the adapter contents with the view model's current list rather than
                // appending.
                quotaAdapter.setList(viewModel.quotaList)
                if (viewModel.quotaList.size > 0) {
                    bindingView.tvMoreHint.visibility = View.VISIBLE
                    bindingView.tvMoreHint.text =
                        if (it) "- 上拉加载更多 -" else "- 没有更多了 -"
                } else {
                    bindingView.tvMoreHint.visibility = View.GONE
                }
            } else {
                if (!usedAdapter.hasEmptyView()) {
                    usedAdapter.setEmptyView(R.layout.empty_right_share_used_day)
                }
                //已用券,没有传进来的金额
                if (usedAmount.isEmpty() || usedAmount.toDoubleOrZero() == 0.0) {
                    usedAmount = viewModel.usedInfo?.ydkje ?: "0"
                    bindingView.tvAmount.text = usedAmount
                }
                usedAdapter.setList(viewModel.usedList)
                if (viewModel.usedList.size > 0) {
                    bindingView.tvMoreHint.visibility = View.VISIBLE
                    bindingView.tvMoreHint.text =
                        if (it) "- 上拉加载更多 -" else "- 没有更多了 -"
                } else {
                    bindingView.tvMoreHint.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does not reload; a null amount becomes "0", which later makes the observer fall back to
     * ydkje, and a null type becomes "2".
     */
    fun updateParams(qydmValue: String, usedAmountValue: String?, queryTypeValue: String?) {
        qydm = qydmValue
        usedAmount = usedAmountValue ?: "0"
        queryType = queryTypeValue ?: "2"
    }

}
