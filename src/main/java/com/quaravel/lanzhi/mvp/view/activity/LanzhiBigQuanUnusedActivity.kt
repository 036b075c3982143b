package com.quaravel.lanzhi.mvp.view.activity

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RecyclerRefreshBinding
import com.quaravel.lanzhi.mvp.data.bean.BigQuanUnusedBean
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanUnusedViewModel
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout

class LanzhiBigQuanUnusedActivity : BaseDataBindingCoroutineScopeActivity<LanzhiBigQuanUnusedViewModel, RecyclerRefreshBinding>() {

    override fun getLayoutId2() = R.layout.activity_lanzhi_big_quan_unused

    private val adapter by lazy { UnusedAdapter() }

    override fun initView() {
        setTitleText("客户未使用奖励")
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        bindingView.recyclerView.adapter = adapter
        // The adapter is given the view model's list once. Later loads reach the screen through
        // the notify in onDataChanged.
        adapter.setNewData(viewModel.dataList)
    }

    override fun initData() {
        bindingView.refreshLayout.setOnLoadMoreListener { onRefresh(it) }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.getData()
    }

    override fun initListeners() {
        viewModel.getData()
    }

    override fun initObservers() {
        // Rows are redrawn only when hasMore emits, because no other call here notifies the
        // adapter.
        viewModel.hasMore.observe(this, Observer { this.onDataChanged(it) })
    }

    private fun onDataChanged(hasMore: Boolean) {
        bindingView.refreshLayout.setEnableLoadMore(hasMore)
        bindingView.refreshLayout.finishLoadMore()
        adapter.notifyDataSetChanged()

        // The guard adds the footer once, however many loads complete.
        if (adapter.footerLayoutCount == 0) {
            val view = LayoutInflater.from(this).inflate(
                    R.layout.footview_big_quan_unused, null)
            adapter.setFooterView(view)
        }
    }

    inner class UnusedAdapter : BaseQuickAdapter<BigQuanUnusedBean, BaseViewHolder>(R.layout.item_big_quan_unused_detail) {

        override fun convert(helper: BaseViewHolder, item: BigQuanUnusedBean) {
            bindItem(helper, item)
        }

        protected fun bindItem(helper: BaseViewHolder, item: BigQuanUnusedBean) {
            // The amount is shown with a ¥ prefix, and hssj is shown followed by 过期.
            helper.setText(R.id.amountText, "¥${item.jczj}")
            helper.setText(R.id.timeText, item.hssj + "过期")
        }
    }
}
