/*
 * Shows the share quota totals and a paged list of per-day quota records for the ShareRightBean
 * passed under "key_common_data". The bean's qydm becomes viewModel.shareKey. loadQuotaList(true)
 * loads the first page from initListeners, pull-to-refresh and retry, while load-more calls
 * loadQuotaList(false). The adapter is given viewModel.quotaList and redrawn whenever hasMore
 * emits; that emission also ends the refresh animation and sets the footer. quotaInfo fills the
 * header or shows the retry layout, and a scroll listener fades the title bar from transparent to
 * white as the top layout scrolls away.
 */
package com.rensarix.right.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.layer.HtStateView
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.ShareRightBean
import com.rensarix.right.R
import com.rensarix.right.binding.ShareRightQuotaBaseBinding
import com.rensarix.right.bean.ShareRightQuotaBean
import com.rensarix.right.bean.ShareRightQuotaInfo
import com.rensarix.right.viewmodel.ShareRightQuotaViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ShareRightQuotaActivity : BaseDataBindingCoroutineScopeActivity<ShareRightQuotaViewModel, ShareRightQuotaBaseBinding>() {

    companion object
    
    private val shareBean by lazy {
        // as? yields null when the extra is missing or of another type; then shareKey is empty and
        // the dates below are parsed from null.
        intent.getSerializableExtra("key_common_data") as? ShareRightBean
    }

    private val quotaAdapter by lazy { ShareRightQuotaAdapter() }
    private lateinit var stateView: HtStateView

    override fun getLayoutId(): Int = R.layout.activity_share_right_quota

    override fun initView() {
        viewModel.shareKey = shareBean?.qydm ?: ""
        bindingView.recyclerView.adapter = quotaAdapter
        quotaAdapter.setNewInstance(viewModel.quotaList)
        
        stateView = HtStateView.wrap(bindingView.stateViewParent)
        stateView.setRetryResource(R.layout.error_right_share_quota)
        stateView.setOnRetryClickListener { loadQuota() }
        
        // 标题置于状态栏下方，高度与ActionBar一致
        val headerParams = bindingView.titleText.layoutParams as ViewGroup.MarginLayoutParams
        val statusBarHeight = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this)
        headerParams.topMargin = statusBarHeight
        // A new HtStateView is built only to read actionBarHeight for the title height.
        headerParams.height = HtStateView(this).actionBarHeight
        bindingView.titleText.layoutParams = headerParams
        
        // 状态栏高度 + 64dp固定高度
        val topParams = bindingView.topLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a 24 px status bar plus 64 dp at density 3 (192 px) gives a top margin of 216
        // px.
        topParams.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 64f)
        bindingView.topLayout.layoutParams = topParams
    }

    private fun loadQuota() {
        viewModel.loadQuotaList(true)
    }

    override fun initListeners() {
        viewModel.loadQuotaList(true)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backImg, this) { finish() }
        
        bindingView.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadQuotaList(true)
            }
            
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadQuotaList(false)
            }
        })

        // 添加滚动监听器实现导航栏渐变
        bindingView.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val topLayoutHeight = bindingView.topLayout.height
            // Example with a 400 px top layout: scrollY 100 gives alpha 0.25, so the divider is at
            // 0.25 and the background alpha is (0.25 × 255).toInt() = 63; past 400 both are fully
            // opaque white.
            if (scrollY > topLayoutHeight) {
                bindingView.titleDivider.alpha = 1f
                bindingView.titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                val alpha = scrollY.toFloat() / topLayoutHeight
                bindingView.titleDivider.alpha = alpha
                bindingView.titleLayout.setBackgroundColor(
                    Color.argb((alpha * 255).toInt(), 255, 255, 255)
                )
            }
        })
    }

    override fun initObservers() {
        viewModel.quotaInfo.observe(this) { showQuotaInfo(it) }
        viewModel.hasMore.observe(this) { onLoadFinished(it) }
    }

    private fun showQuotaInfo(info: ShareRightQuotaInfo?) {
        if (info != null) {
            bindingView.amountText.text = "¥${AmountFormatter.formatDoubleString(info.zed)}"
            bindingView.numText.text = info.zlqrs.toIntOrZero().toString()
            val start = DateUtils2.parseTimestamp(shareBean?.cysj)
            val end = DateUtils2.parseTimestamp(shareBean?.jssj)
            // While the activity has not ended, the span runs to the current time instead of jssj.
            val time = if (end > System.currentTimeMillis()) {
                start to System.currentTimeMillis()
            } else {
                start to end
            }
            val duration = time.second - time.first
            // Whole days are counted by integer division plus one: 2.5 days elapsed gives 2 + 1 =
            // 3, and anything under a day gives 1.
            bindingView.timeText.text = "活动参与时长：${duration / (1000 * 60 * 60 * 24) + 1}天"
            stateView.hide()
        } else {
            stateView.showRetryView()
        }
    }

    private fun onLoadFinished(hasMore: Boolean) {
        bindingView.smartRefreshLayout.finishRefresh()
        bindingView.smartRefreshLayout.finishLoadMore()
        bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
        
        if (!quotaAdapter.hasEmptyView()) {
            quotaAdapter.setEmptyView(R.layout.empty_right_share_used_day)
        }
        quotaAdapter.notifyDataSetChanged()
        // The footer appears only when the last page is loaded and rows exist; otherwise it is
        // removed, so an empty list shows just the empty view and a refresh that finds more pages
        // drops an earlier footer.
        if (!hasMore && viewModel.quotaList.isNotEmpty()) {
            val footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null)
            quotaAdapter.setFooterView(footerView)
        } else {
            quotaAdapter.removeAllFooterView()
        }
    }

    /**
     * Replaces the base status bar handling with ImmersionBar, so content fits the system windows
     * and status bar text is dark; a failure is printed rather than thrown.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each row shows sj, hded formatted as a ¥ amount, and lqrs, all set through bindItem.
     */
    inner class ShareRightQuotaAdapter : BaseQuickAdapter<ShareRightQuotaBean, BaseViewHolder>(
        R.layout.item_right_share_quota
    ) {
        override fun convert(holder: BaseViewHolder, item: ShareRightQuotaBean) {
            bindItem(holder, item)
        }

        protected fun bindItem(holder: BaseViewHolder, item: ShareRightQuotaBean) {
            holder.setText(R.id.dateText, item.sj)
            holder.setText(R.id.amountText, "获得共享资金额度：¥${AmountFormatter.formatDoubleString(item.hded)}")
            holder.setText(R.id.numText, "领取人数：${item.lqrs}")
        }
    }
}
