package com.quaravel.lanzhi.mvp.view.activity

import android.os.Bundle
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.RefreshListBinding
import com.quaravel.lanzhi.mvp.adapter.ChargeAdapter
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeBean
import com.quaravel.lanzhi.mvp.dialog.StoreMemberCardChargeDialog
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardChargeViewModel
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会员储值: the store's recent bills, newest first and paged. A bill not charged yet opens
 * StoreMemberCardChargeDialog, which charges it to one of the customer's cards; a successful
 * charge (event 5102) reloads the list.
 */
class MemberCardChargeActivity :
    BaseDataBindingCoroutineScopeActivity<StoreMemberCardChargeViewModel, RefreshListBinding>() {
    private val adapter by lazy { ChargeAdapter(ChargeAdapter.TYPES.typeOne) }

    override fun getLayoutId2() = R.layout.activity_store_member_card_charge

    override fun initView() {
        setTitleText("会员储值")
        bindingView.recyclerView.adapter = adapter
        adapter.setNewData(viewModel.chargeList)
    }

    override fun initData() {
        bindingView.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getData(false)
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position) as? StoreMemberCardChargeBean
            if (bean != null && !bean.isCharged) StoreMemberCardChargeDialog().apply {
                arguments = Bundle().apply { putSerializable("bill", bean) }
            }.show(supportFragmentManager, "")
        }
    }

    override fun initListeners() {
        viewModel.getData(true)
    }

    override fun initObservers() {
        viewModel.hasMore.observe(this) {
            bindingView.refreshLayout.finishRefresh()
            bindingView.refreshLayout.finishLoadMore()
            bindingView.refreshLayout.setEnableLoadMore(it)
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        if (event.code == 5102) viewModel.getData(true)
    }
}
