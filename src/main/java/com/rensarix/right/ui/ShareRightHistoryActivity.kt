/*
 * Shows past ShareRightBean records in a pull-to-refresh list and opens ShareNodesMsgActivity from
 * an item's close button. The adapter is given viewModel.shareRights in initView and is afterwards
 * only told to redraw. Each loadHistory call is started from initListeners, pull-to-refresh or
 * retry, and its result arrives through hasMore and emptyState. hasMore ends the refresh animation
 * and redraws the rows and footer, while emptyState switches the state view between retry and
 * hidden.
 */
package com.rensarix.right.ui

import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.layer.HtStateView
import com.rensarix.business_common.bean.ShareRightBean
import com.rensarix.lib_widget.view.RoundAngleImageView
import com.rensarix.right.R
import com.rensarix.right.binding.RecyclerRefreshBinding
import com.rensarix.right.viewmodel.ShareRightHistoryViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ShareRightHistoryActivity : BaseDataBindingCoroutineScopeActivity<ShareRightHistoryViewModel, RecyclerRefreshBinding>() {

    private lateinit var stateView: HtStateView

    private val adapter: KotlinAdapter<ShareRightBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<ShareRightBean>(R.layout.share_over_rc_item_layout)
            .setItemBinder { holder, data ->
                val viewTarget = holder.getView<RoundAngleImageView>(R.id.shareImage)
                val path = data.tplj
                // A tplj such as "a/b.gif" is loaded as an animated GIF, while a null path or any
                // other ending goes through the static load; both show ic_home_share_default when
                // loading fails.
                if (path != null && path.endsWith("gif")) {
                    Glide.with(this).asGif().load(path).error(R.drawable.ic_home_share_default).into(viewTarget)
                } else {
                    Glide.with(this).load(data.tplj).dontAnimate().error(R.drawable.ic_home_share_default).into(viewTarget)
                }
            }
            .setItemClick { }
            .addChildClickIds(R.id.btn_close)
            .setItemChildClick { v, data ->
                when (v) {
                    R.id.btn_close -> {
                        // Examples with qydm "7": a tzlj of "h?qydm=7" gets only
                        // "&titlebar=false", "h?a=1" becomes "h?a=1&qydm=7&titlebar=false", and
                        // "h" becomes "h?qydm=7&titlebar=false"; a null tzlj yields an empty url.
                        val url = data.tzlj?.let {
                            when {
                                it.contains("qydm") -> "$it&titlebar=false"
                                it.contains("?") -> "$it&qydm=${data.qydm}&titlebar=false"
                                else -> "$it?qydm=${data.qydm}&titlebar=false"
                            }
                        } ?: ""
                        ShareNodesMsgActivity.start(this, data.qydm ?: "", "0", url, data.ydkje, "1")
                    }
                }
            }
            .build()
    }

    override fun getLayoutId(): Int = R.layout.activity_share_right_history

    override fun initView() {
        setTitleText("历史参与")
        bindingView.recyclerView.adapter = adapter
        adapter.setNewInstance(viewModel.shareRights)
        // The state view wraps stateViewParent and stays in loading until emptyState first emits.
        stateView = HtStateView.wrap(bindingView.stateViewParent)
        stateView.setOnRetryClickListener { retryLoad() }
        stateView.showLoadingView()
    }

    private fun retryLoad() {
        stateView.showLoadingView()
        viewModel.loadHistory()
    }

    override fun initData() {
        bindingView.refreshLayout.setOnRefreshListener { onRefresh(it) }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadHistory()
    }

    override fun initListeners() {
        viewModel.loadHistory()
    }

    override fun initObservers() {
        viewModel.hasMore.observe(this) { onHistoryLoaded(it) }
        viewModel.emptyState.observe(this) { onStateChanged(it) }
    }

    private fun onHistoryLoaded(hasMore: Boolean) {
        bindingView.refreshLayout.finishRefresh()
        bindingView.refreshLayout.finishLoadMore()
        bindingView.refreshLayout.setEnableLoadMore(hasMore)
        adapter.notifyDataSetChanged()
        // The empty view is attached only after a load has finished, and only once, so it is not
        // shown while the first request is still pending.
        if (!adapter.hasEmptyView()) {
            adapter.setEmptyView(R.layout.empty_right_share_history)
        }
        if (!hasMore) {
            val footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null)
            adapter.setFooterView(footerView)
        }
    }

    private fun onStateChanged(isEmpty: Boolean) {
        // An empty result shows the retry view, whose click reloads through retryLoad.
        if (isEmpty) {
            stateView.showRetryView()
        } else {
            stateView.hide()
        }
    }

}
