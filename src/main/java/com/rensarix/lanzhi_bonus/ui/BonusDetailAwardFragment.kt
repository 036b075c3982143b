/*
 * Shows the reward detail list with two tabs, one for rewards received and one for rewards used,
 * switched by clicking getOrUse. Each tab has its own multi-type adapter, and each adapter wraps a
 * list owned by BonusDetailViewModel. The fragment requests both lists up front and again on
 * load-more for whichever tab is showing. It then redraws when the view model publishes a new
 * hasMoreGet or hasMoreUse value. The showingGet flag decides which adapter is attached and which
 * tab's load-more state controls the refresh layout.
 */
package com.rensarix.lanzhi_bonus.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.business_common.view.ItemActionListener
import com.rensarix.business_common.view.PinnedHeaderDecoration
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.bean.BonusGetBean
import com.rensarix.lanzhi_bonus.bean.BonusUseBean
import com.rensarix.lanzhi_bonus.databinding.BonusUseBinding
import com.rensarix.lanzhi_bonus.viewmodel.BonusDetailViewModel
import com.noober.background.drawable.DrawableCreator
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * @FileName   : BonusDetailAwardFragment
 * @Description: 我的奖励 获得/使用
 */
class BonusDetailAwardFragment : BaseFragment<BonusDetailViewModel, BonusUseBinding>() {

    // true: 显示获得明细；false: 显示使用明细
    private var showingGet: Boolean = true

    /**
     * The adapters wrap the view model's own lists rather than copies, so notifyDataSetChanged
     * after the view model appends rows is enough to show them; lazy creation waits until
     * viewModel is usable.
     */
    private val getAdapterDelegate by lazy { GetAdapter(viewModel.bonusGetList) }
    private val useAdapterDelegate by lazy { UseAdapter(viewModel.useList) }
    /**
     * Inflated once and reused, so the month caption holds the month in which the empty view was
     * first needed, not the month of each refresh.
     */
    private val getEmptyViewDelegate by lazy {
        val emptyView =
            LayoutInflater.from(activity).inflate(R.layout.empty_bonus_detail, null)
        emptyView.findViewById<TextView>(R.id.emptyText).text = "近三个月无奖励金获得明细"
        emptyView.findViewById<TextView>(R.id.monthText).text =
            DateUtils2.formatDate(DateUtils2.now(), "yyyy年MM月")
        emptyView
    }
    private val useEmptyViewDelegate by lazy {
        val emptyView =
            LayoutInflater.from(activity).inflate(R.layout.empty_bonus_detail, null)
        emptyView.findViewById<TextView>(R.id.emptyText).text = "近三个月无奖励金使用明细"
        emptyView.findViewById<TextView>(R.id.monthText).text =
            DateUtils2.formatDate(DateUtils2.now(), "yyyy年MM月")
        emptyView
    }

    private fun getAdapter(): GetAdapter = getAdapterDelegate

    private fun useAdapter(): UseAdapter = useAdapterDelegate

    private fun getEmptyView(): View = getEmptyViewDelegate

    private fun useEmptyView(): View = useEmptyViewDelegate

    override fun getLayoutId(): Int = R.layout.fragment_bonus_detail

    /**
     * The received-tab adapter is attached first because showingGet starts as true.
     */
    override fun initObservers() {
        bindingView.lifecycleOwner = this
        bindingView.recyclerView.adapter = getAdapter()
        bindingView.recyclerView.addItemDecoration(PinnedHeaderDecoration())
    }

    /**
     * Both lists are queried at once, so switching tabs can show data without waiting for a first
     * request.
     */
    override fun initListener() {
        viewModel.queryBonusGetList()
        viewModel.queryBonusUseList()
    }

    override fun initView() {
        bindingView.getOrUse.setOnClickListener(::onTabClick)
        bindingView.smartRefreshLayout.setOnLoadMoreListener(::onLoadMore)
    }

    /**
     * Styles the tab being switched to using the value of showingGet before it flips: when
     * showingGet is true, the used tab gets the bordered white background and black text, and the
     * received tab is cleared to grey text.
     */
    private fun onTabClick(view: View) {
        val tabDrawable = DrawableCreator.Builder()
            .setCornersRadius(5f)
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .setStrokeWidth(1f)
            .setStrokeColor(Color.parseColor("#BEBEBE")).build()
        if (showingGet) {
            bindingView.getText.background = null
            bindingView.getText.setTextColor(Color.parseColor("#b1b1b1"))
            bindingView.useText.background = tabDrawable
            bindingView.useText.setTextColor(Color.parseColor("#000000"))
        } else {
            bindingView.getText.background = tabDrawable
            bindingView.getText.setTextColor(Color.parseColor("#000000"))
            bindingView.useText.background = null
            bindingView.useText.setTextColor(Color.parseColor("#b1b1b1"))
        }

        // The flag must flip after the styling and before the adapter swap, because both blocks
        // read it with opposite meanings.
        showingGet = !showingGet

        // Re-attaching an adapter makes the RecyclerView bind again from that adapter's list,
        // which shows rows that arrived while the tab was hidden.
        if (showingGet) {
            bindingView.recyclerView.adapter = getAdapter()
        } else {
            bindingView.recyclerView.adapter = useAdapter()
        }
        // Uses the last published hasMore value for the newly shown tab; if nothing has been
        // published yet, the null becomes false and load-more stays off.
        bindingView.smartRefreshLayout.setEnableLoadMore(
            if (showingGet) {
                viewModel.hasMoreGet.value ?: false
            } else {
                viewModel.hasMoreUse.value ?: false
            }
        )
    }

    /**
     * Pages whichever list is showing; the answer comes back through the hasMore observers in
     * initData.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (showingGet) {
            viewModel.queryBonusGetList()
        } else {
            viewModel.queryBonusUseList()
        }
    }

    override fun initData() {
        viewModel.hasMoreGet.observe(this) {
            onGetDataChanged(it)
        }
        viewModel.hasMoreUse.observe(this) {
            onUseDataChanged(it)
        }
    }

    /**
     * Runs for every hasMoreGet update, whether from the first query or from load-more.
     */
    private fun onGetDataChanged(hasMore: Boolean) {
        // Called even when the used tab is showing, so a pending load-more indicator always stops.
        bindingView.smartRefreshLayout.finishLoadMore()
        // Only the visible tab controls load-more; a hidden received list is redrawn later when
        // its adapter is re-attached.
        if (showingGet) {
            bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
            getAdapter().notifyDataSetChanged()
        }
        // The empty view is set only after the first result arrives, so it does not show while the
        // first request is still loading.
        if (!getAdapter().hasEmptyView()) {
            getAdapter().setEmptyView(getEmptyView())
        }
        // hasMore false means the list is complete, so the end-of-list footer is set.
        if (!hasMore) {
            getAdapter().setFooterView(
                LayoutInflater.from(activity).inflate(R.layout.footer_bonus_detail, null)
            )
        }
    }

    /**
     * Mirrors onGetDataChanged for the used list and hasMoreUse, with the tab check inverted.
     */
    private fun onUseDataChanged(hasMore: Boolean) {
        bindingView.smartRefreshLayout.finishLoadMore()
        if (!showingGet) {
            bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
            useAdapter().notifyDataSetChanged()
        }
        if (!useAdapter().hasEmptyView()) {
            useAdapter().setEmptyView(useEmptyView())
        }
        if (!hasMore) {
            useAdapter().setFooterView(
                LayoutInflater.from(activity).inflate(R.layout.footer_bonus_detail, null)
            )
        }
    }

    /**
     * Type 1 rows are section titles and type 2 rows are received entries; each BonusGetBean's
     * item type picks the layout registered in init.
     */
    inner class GetAdapter(list: MutableList<BonusGetBean>) :
        BaseMultiItemQuickAdapter<BonusGetBean, BaseViewHolder>(list), ItemActionListener {

        init {
            addItemType(1, R.layout.item_bonus_title)
            addItemType(2, R.layout.item_bonus_detail)
        }

        override fun convert(holder: BaseViewHolder, item: BonusGetBean) {
            bindItem(holder, item)
        }

        /**
         * Type 1 shows only bountyType as the heading. Type 2 shows the amount, bountyType as the
         * title, and jysj with every hyphen turned into a slash.
         */
        protected fun bindItem(holder: BaseViewHolder, item: BonusGetBean) {
            when (holder.itemViewType) {
                1 -> {
                    holder.setText(R.id.headText, item.bountyType)
                }
                2 -> {
                    // A jlje that does not parse as a number is shown as a formatted zero,
                    // prefixed with a plus sign and the currency symbol.
                    val format = AmountFormatter.formatDecimal(item.jlje.toDoubleOrZero())
                    holder.setText(R.id.amountText, "+￥${format}")
                    holder.setText(R.id.titleText, item.bountyType)
                    holder.setText(R.id.timeText, item.jysj?.replace("-", "/"))
                }
            }
        }

        /**
         * Returns true only for an in-range title row; an empty list or a position past the end
         * gives false instead of an index error.
         */
        override fun canSelectItem(position: Int): Boolean =
            if (data.isNotEmpty() && position < data.size) data[position].isTitle else false

        /**
         * Writes the heading text of the title row at position into the given view, which must
         * contain headText.
         */
        override fun onItemClick(view: View, position: Int) {
            view.findViewById<TextView>(R.id.headText).text = data[position].bountyType
        }

    }

    /**
     * Same structure as GetAdapter, but over BonusUseBean, with bt as the heading and title and
     * cjsj shown unchanged as the time.
     */
    inner class UseAdapter(list: MutableList<BonusUseBean>) :
        BaseMultiItemQuickAdapter<BonusUseBean, BaseViewHolder>(list), ItemActionListener {

        init {
            addItemType(1, R.layout.item_bonus_title)
            addItemType(2, R.layout.item_bonus_detail)
        }

        override fun convert(holder: BaseViewHolder, item: BonusUseBean) {
            bindItem(holder, item)
        }

        protected fun bindItem(holder: BaseViewHolder, item: BonusUseBean) {
            when (holder.itemViewType) {
                1 -> {
                    holder.setText(R.id.headText, item.bt)
                }
                2 -> {
                    // Used amounts carry a minus sign; a non-numeric je shows as a formatted zero.
                    val format = AmountFormatter.formatDecimal(item.je.toDoubleOrZero())
                    holder.setText(R.id.amountText, "-￥${format}")
                    holder.setText(R.id.titleText, item.bt)
                    holder.setText(R.id.timeText, item.cjsj)
                }
            }
        }

        /**
         * Same bounds rule as GetAdapter: out-of-range positions and an empty list give false.
         */
        override fun canSelectItem(position: Int): Boolean =
            if (data.isNotEmpty() && position < data.size) data[position].isTitle else false

        override fun onItemClick(view: View, position: Int) {
            view.findViewById<TextView>(R.id.headText).text = data[position].bt
        }

    }
}
