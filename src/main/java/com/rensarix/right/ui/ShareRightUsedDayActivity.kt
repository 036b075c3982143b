/*
 * Shows the per-transaction details behind one redeemed item. The screen is opened through start
 * with a right id under "qydm" and the tapped ShareRightUsedBean under "key_common_data". Both
 * values go into the view model, which also backs the layout through data binding and owns the
 * paged dayList. The hasMore observer drives load-more, the list refresh and the end footer, and
 * emptyLiveData switches between the retry overlay and the content layout.
 */
package com.rensarix.right.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.layer.HtStateView
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.right.R
import com.rensarix.right.bean.ShareRightUsedBean
import com.rensarix.right.bean.ShareRightUsedDayBean
import com.rensarix.right.binding.ViewModelBaseBinding
import com.rensarix.right.viewmodel.ShareRightUsedDayViewModel

//权益共享已兑现的每天每笔交易明细页面
class ShareRightUsedDayActivity : BaseDataBindingCoroutineScopeActivity<ShareRightUsedDayViewModel, ViewModelBaseBinding>() {


    companion object {
        /**
         * Puts qydm and the bean into the intent under the keys initView reads back, with the bean
         * travelling as a serializable extra.
         */
        fun start(context: Context, qydm: String, bean: ShareRightUsedBean) {
            val intent = Intent(context, ShareRightUsedDayActivity::class.java)
            intent.putExtra("qydm", qydm)
            intent.putExtra("key_common_data", bean)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy { ShareRightUsedDayAdapter() }
    private lateinit var stateView: HtStateView

    override fun getLayoutId() = R.layout.activity_share_right_used_day

    override fun initView() {
        setTitleText("用券详情")
        // Setting the lifecycle owner lets LiveData bound in the layout update the views; the view
        // model is bound on the next line.
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        bindingView.recyclerView.adapter = adapter
        // The cast requires the screen to have been opened through start; without this extra the
        // null value cannot be cast to ShareRightUsedBean and an exception is thrown.
        viewModel.shareRightUsed = (intent.getSerializableExtra("key_common_data")
                as ShareRightUsedBean)
        // The adapter displays the view model's dayList, so rows loaded into it show up when the
        // hasMore observer calls notifyDataSetChanged.
        adapter.setNewInstance(viewModel.dayList)
        viewModel.shareRightId = (intent.getStringExtra("qydm").orEmpty())
        stateView = HtStateView.wrap(bindingView.stateViewParent)
        stateView.setOnRetryClickListener {
            stateView.showLoadingView()
            viewModel.loadUsedDayList()
        }
        // The loading overlay stays up until emptyLiveData decides between the retry view and the
        // content.
        stateView.showLoadingView()
    }

    override fun initData() {
        bindingView.refreshLayout.setOnLoadMoreListener { viewModel.loadUsedDayList() }
    }

    override fun initListeners() {
        viewModel.loadUsedDayList()
    }

    override fun initObservers() {
        viewModel.hasMore.observe(this) {
            bindingView.refreshLayout.finishLoadMore()
            bindingView.refreshLayout.setEnableLoadMore(it)
            adapter.notifyDataSetChanged()
            // Once no pages remain, a footer closes the list; while more remain, any footer is
            // removed.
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
                // When emptyLiveData is true, the content layout is hidden behind the retry view,
                // and it is shown again when the value turns false.
                bindingView.contentLayout.isVisible = false
            } else {
                stateView.hide()
                bindingView.contentLayout.isVisible = true
            }
        }
    }

    inner class ShareRightUsedDayAdapter : BaseQuickAdapter<ShareRightUsedDayBean, BaseViewHolder>(
        R.layout.item_right_share_used_day
    ) {
        override fun convert(holder: BaseViewHolder, item: ShareRightUsedDayBean) {
            // Only "L", "W" and "Z" set an icon; any other value clears it.
            when (item.ddlx) {
                "L" -> holder.setImageResource(R.id.iconImg, R.drawable.ic_yinlian)
                "W" -> holder.setImageResource(R.id.iconImg, R.drawable.ic_weixin_round)
                "Z" -> holder.setImageResource(R.id.iconImg, R.drawable.ic_zfb)
                else -> holder.setImageDrawable(R.id.iconImg, null)
            }
            // Parses item.sj with the pattern "yyyy/MM/dd HH:mm:ss" and keeps only the HH:mm:ss
            // part, so the row shows the time of day without the date.
            holder.setText(R.id.timeText,
                DateUtils2.convertDateString(item.sj, "yyyy/MM/dd HH:mm:ss", "HH:mm:ss"))
            holder.setText(R.id.amountText, "¥${AmountFormatter.formatDoubleString(item.ddje)}")
            // Each row shows ddje as the amount and dkje separately as the deduction, both
            // formatted through AmountFormatter with a ¥ prefix.
            holder.setText(R.id.discountText, "抵扣：¥${AmountFormatter.formatDoubleString(item.dkje)}")
        }
    }
}
