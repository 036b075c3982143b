package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SearchBarBinding
import com.quaravel.lanzhi.mvp.adapter.StoreMemberChargeAdapter
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardChargeListViewModel
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.RxViews

class MemberCardChargeSearchActivity :
    BaseDataBindingCoroutineScopeActivity<StoreMemberCardChargeListViewModel, SearchBarBinding>() {

    companion object {
        fun start(context: Context, lx: String) {
            val intent = Intent(context, MemberCardChargeSearchActivity::class.java)
            intent.putExtra("lx", lx)
            context.startActivity(intent)
        }
    }

    private val memberAdapter by lazy { StoreMemberChargeAdapter() }

    override fun getLayoutId2(): Int {
        return R.layout.activity_store_member_charge_search
    }

    override fun initView() {
        // When the "lx" extra is absent, the date type falls back to "D".
        viewModel.dateType = intent.getStringExtra("lx") ?: "D"
        bindingView.recyclerView.adapter = memberAdapter
        memberAdapter.setNewData(viewModel.items)

        // Focus and the keyboard are requested 300 ms after setup, not immediately.
        bindingView.searchEdit.postDelayed({
            bindingView.searchEdit.requestFocus()
            CommonUtils.toggleKeyboard(this, bindingView.searchEdit)
        }, 300)
    }

    override fun initData() {
        bindingView.backImage.setOnClickListener { finish() }
        RxViews.bindClick(bindingView.closeImage, this) {
            bindingView.searchEdit.setText("")
        }
        RxViews.bindTextChange(bindingView.searchEdit, this) {
            bindingView.closeImage.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Every edit drops old results and the empty view before deciding whether to search,
            // so text shorter than four characters shows a blank list instead of stale matches.
            viewModel.items.clear()
            memberAdapter.notifyDataSetChanged()
            memberAdapter.removeEmptyView()

            // Search only once at least four characters have been entered
            if (bindingView.searchEdit.text.length >= 4) {
                viewModel.loadData(true, bindingView.searchEdit.text.toString())
            }
        }
        memberAdapter.setOnItemClickListener { _, _, position ->
            val item = memberAdapter.getItem(position) as MemberChargeBean
            MemberChargedDetailActivity.Launcher.start(this, item)
        }
    }

    override fun initObservers() {
        viewModel.hasMore.observe(this) {
            memberAdapter.notifyDataSetChanged()
            // The empty layout is attached only after a load reports back, so it never shows
            // before any search has run.
            memberAdapter.setEmptyView(R.layout.empty_store_member_charge_search)
        }
    }

    override fun onDestroy() {
        // The keyboard opened in initView is hidden before teardown.
        CommonUtils.hideSoftKeyboard(this)
        super.onDestroy()
    }
}
