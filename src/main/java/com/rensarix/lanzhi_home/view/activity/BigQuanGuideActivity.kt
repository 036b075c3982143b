/*
 * Shows a promotional guide screen with a width-scaled animation area, a close button, a customer
 * list that pages in more entries on pull-up, and a title that opens a promotion link.
 * initListeners starts the first load and hands the view model's dataList to the adapter. Each
 * hasMore emission from the view model ends the loading state, refreshes the list and, once
 * nothing is left, adds a footer. The promotion record "YX02" supplies the title text and link.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.ResPromotionItem
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.HomeCustomerAdapter
import com.rensarix.lanzhi_home.databinding.LottieRefreshBinding
import com.rensarix.lanzhi_home.viewmodel.HomeCustomerViewModel

class BigQuanGuideActivity : BaseDataBindingCoroutineScopeActivity<HomeCustomerViewModel, LottieRefreshBinding>() {

    private val adapter : HomeCustomerAdapter by lazy { HomeCustomerAdapter() }

    override fun getLayoutId() = R.layout.activity_big_quan_guide

    override fun initView() {
        //动画区域高度按 750:1087 的比例随屏幕宽度适配
        val layoutParams = bindingView.lottieView.layoutParams
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 1087 / 750 = 1565 px.
        layoutParams.height = ScreenUtils.getScreenWidth() * 1087 / 750
        bindingView.lottieView.layoutParams = layoutParams
        //顶部按钮避开状态栏
        val params = (bindingView.imageView.layoutParams as ViewGroup.MarginLayoutParams)
        // The status bar height comes from the guide library's ScreenUtils, with 10 dp added,
        // while dpToPx comes from the common ScreenUtils.
        params.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 10f)
        bindingView.imageView.layoutParams = params

        bindingView.recyclerView.adapter = adapter
    }

    override fun initData() {
        RxViews.bindClick(bindingView.imageView, this) {
            finish()
        }
        // Each pull-up asks the view model for another load; hasMore later ends the spinner and
        // decides whether paging stays enabled.
        bindingView.refreshLayout.setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
            viewModel.loadCustomers(this)
        })

        val info = ResourceVersionManager.getPromotion("YX02")
        // A missing record passes null to fromJson, and any parse exception also yields null, so
        // the title keeps its layout text and the click falls back to the default page.
        val prosInfo: ResPromotionItem? = try {
            GsonUtils.fromJson(info?.zynr, ResPromotionItem::class.java)
        } catch (e: Exception) {
            null
        }
        prosInfo?.apply {
            // A null or empty jhwa shows the default label instead of a blank title.
            bindingView.titleText.text = if (jhwa.isNullOrEmpty()) "查看活动详情" else jhwa
        }

        RxViews.bindClick(bindingView.titleText, this) {
            val link = prosInfo?.lj

            // Without an lj link from the record, the built-in BigQuan page is opened; otherwise
            // the record's link is followed.
            if (link.isNullOrEmpty()) {
                RouterUtils.navigateToLink(getActivity(), "hyx://BigQuanPage")
            }else {
                RouterUtils.navigateToLink(this, link)
            }
        }
    }

    override fun initListeners() {
        viewModel.loadCustomers(this)
        // dataList is cast to MutableList<Any?> to match the adapter's setNewData parameter.
        adapter.setNewData(viewModel.dataList as MutableList<Any?>)
    }

    override fun initObservers() {
        viewModel.hasMore.observe(this) {hasMore ->
            bindingView.refreshLayout.finishLoadMore()
            bindingView.refreshLayout.setEnableLoadMore(hasMore)
            adapter.notifyDataSetChanged()
            if (!hasMore) {
                // The footer is inflated without a parent and is added only when hasMore is false.
                val view = LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null)
                adapter.setFooterView(view)
            }
        }
    }

    override fun setStatusBarColor(color: Int) {
        try {
            // Applies fitsSystemWindows with light status bar text; any exception from
            // ImmersionBar is printed and the screen keeps the default bar.
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true).statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
