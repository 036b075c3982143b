/*
 * Shows today's per-store income list under a title pushed below the status bar. Pull-to-refresh
 * calls initListener, which triggers loadStoreIncome. Results arrive on the storeIncome LiveData,
 * which replaces the list and ends the refresh spinner.
 */
package com.rensarix.overview.view

import android.view.View
import android.view.ViewGroup
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.overview.R
import com.rensarix.overview.adapter.StoreIncomAdapter
import com.rensarix.overview.bean.OverviewStoreIncomeInfo
import com.rensarix.overview.binding.OverviewTodayBinding
import com.rensarix.overview.viewmodel.OverviewTodayViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class OverviewTodayFragment :
    BaseFragment<OverviewTodayViewModel, OverviewTodayBinding>() {

    // 门店收入列表Adapter
    private val storeIncomAdapter by lazy { StoreIncomAdapter() }
    override fun getLayoutId(): Int {
        return R.layout.fragment_overview_today
    }

    override fun initObservers() {
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        // 标题顶部边距 = 状态栏高度 + 12dp
        val params = bindingView.titleText.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar height comes from the guide library's ScreenUtils and the 12dp from the
        // common ScreenUtils, both converted to pixels before they are added.
        params.topMargin = GuideScreenUtils.getStatusBarHeight(context) +
                ScreenUtils.dpToPx(context, 12f)
        bindingView.titleText.layoutParams = params
        // 设置列表adapter
        bindingView.recyclerView.adapter = storeIncomAdapter
        // 设置空view
        storeIncomAdapter.setEmptyView(R.layout.empty_overview_today)

        initImmersionBar()
    }

    override fun initView() {
        bindingView.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        // 关闭声音播放广播提示
        RxViews.bindClick(bindingView.voiceClose, this) {
            hideVoiceLayout()
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // 只刷新收入列表
        initListener()
    }

    /**
     * 关闭声音播放广播提示
     */
    private fun hideVoiceLayout() {
        // Only hides the banner; nothing here shows it again.
        bindingView.voiceLayout.visibility = View.GONE
    }

    /**
     * 加载收入数据
     */
    override fun initListener() {
        viewModel.loadStoreIncome()
    }

    override fun initData() {
        viewModel.storeIncome.observe(this) { info ->
            updateIncome(info)
        }
    }

    /**
     * 更新收入列表
     */
    private fun updateIncome(info: OverviewStoreIncomeInfo?) {
        // finishRefresh runs on every emission, so the spinner stops whenever new income arrives,
        // whether or not a pull started it.
        storeIncomAdapter.setNewData(info?.dataList?.toMutableList())
        bindingView.refreshLayout.finishRefresh()
    }

    private fun initImmersionBar() {
        // Any failure while setting up the immersion bar is swallowed, leaving the status bar
        // unchanged; passing false selects light status bar text.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
        }
    }
}
