/*
 * Shows a single paged list of coin entries from MyAwardViewModel, grouped under title rows. The
 * first load and each load-more both call loadMyAward with the fragment's context. Every hasMore
 * value the view model publishes stops the load-more indicator and redraws the adapter. It also
 * sets load-more, installs the empty view once, and adds an end-of-list footer when nothing more
 * is left.
 */
package com.rensarix.lanzhi_bonus.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.MyAwardGoingBean
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.rensarix.business_common.view.ItemActionListener
import com.rensarix.business_common.view.PinnedHeaderDecoration
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.databinding.RefreshRecyclerBinding
import com.rensarix.lanzhi_bonus.viewmodel.MyAwardViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * @FileName   : BonusDetailCoinFragment
 * @Description: 我的奖励 金币明细
 */
class BonusDetailCoinFragment : BaseFragment<MyAwardViewModel, RefreshRecyclerBinding>() {
    /**
     * Wraps the view model's coinList directly, so a notify after the view model appends rows
     * shows the new entries.
     */
    private val coinAdapterDelegate by lazy { CoinAdapter(viewModel.coinList) }

    private fun coinAdapter(): CoinAdapter = coinAdapterDelegate

    override fun getLayoutId(): Int = R.layout.fragment_bonus_coin

    override fun initObservers() {
        bindingView.lifecycleOwner = this
        bindingView.recyclerView.adapter = coinAdapter()
        bindingView.recyclerView.addItemDecoration(PinnedHeaderDecoration())
    }

    /**
     * The initial load and each page use the same call, so the view model alone tracks paging
     * position.
     */
    override fun initListener() {
        viewModel.loadMyAward(requireContext())
    }

    override fun initView() {
        bindingView.smartRefreshLayout.setOnLoadMoreListener(::onLoadMore)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMyAward(requireContext())
    }

    override fun initData() {
        viewModel.hasMore.observe(this) {
            onCoinDataChanged(it)
        }
    }

    /**
     * There is only one list, so load-more is always set from hasMore, with no tab check.
     */
    private fun onCoinDataChanged(hasMore: Boolean) {
        bindingView.smartRefreshLayout.finishLoadMore()
        bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
        coinAdapter().notifyDataSetChanged()
        // Set only once, after the first result, so the empty layout appears only when data has
        // arrived and coinList is empty.
        if (!coinAdapter().hasEmptyView()) {
            coinAdapter().setEmptyView(
                LayoutInflater.from(activity)
                    .inflate(R.layout.empty_bonus_coin, null)
            )
        }
        // hasMore false means coinList is complete, so the end-of-list footer is set.
        if (!hasMore) {
            coinAdapter().setFooterView(
                LayoutInflater.from(activity)
                    .inflate(R.layout.footer_bonus_detail, null)
            )
        }
    }

    /**
     * Type 1 rows are day headings and type 2 rows are coin entries, using the same title and
     * detail layouts as the reward tabs.
     */
    inner class CoinAdapter(list: MutableList<MyAwardGoingBean.CoinListBean>) :
        BaseMultiItemQuickAdapter<MyAwardGoingBean.CoinListBean, BaseViewHolder>(list),
        ItemActionListener {

        init {
            addItemType(1, R.layout.item_bonus_title)
            addItemType(2, R.layout.item_bonus_detail)
        }

        override fun convert(holder: BaseViewHolder, item: MyAwardGoingBean.CoinListBean) {
            bindItem(holder, item)
        }

        /**
         * day is used both as the heading of a title row and as the time text of an entry. num is
         * shown as given, with no sign or amount formatting.
         */
        protected fun bindItem(holder: BaseViewHolder, item: MyAwardGoingBean.CoinListBean) {
            when (holder.itemViewType) {
                1 -> {
                    holder.setText(R.id.headText, item.day)
                }
                2 -> {
                    holder.setText(R.id.amountText, item.num)
                    holder.setText(R.id.titleText, item.tsxx)
                    holder.setText(R.id.timeText, item.day)
                }
            }
        }

        /**
         * Returns true only for an in-range title row; an empty list or a position past the end
         * gives false.
         */
        override fun canSelectItem(position: Int): Boolean =
            if (data.isNotEmpty() && position < data.size) data[position].isTitle else false

        /**
         * Writes the day of the title row at position into the given view, which must contain
         * headText.
         */
        override fun onItemClick(view: View, position: Int) {
            view.findViewById<TextView>(R.id.headText).text = data[position].day
        }

    }

}
