/*
 * Shows a paged customer list under a header animation, with a back button and a promotion button.
 * initView sizes the animation and back button, and initData wires the clicks and reads promotion
 * "YX03". initListeners starts the first load and hands viewModel.customers to the adapter. Each
 * hasMoreLiveData emission ends the pending load-more, refreshes the list and decides whether
 * paging continues.
 */
package com.rensarix.lanzhi_home.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.ResPromotionItem
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.HomeCustomerAdapter
import com.rensarix.lanzhi_home.databinding.CheckDetailBaseBinding
import com.rensarix.lanzhi_home.viewmodel.HomeCustomerViewModel2

@Suppress("UNCHECKED_CAST")
class RightGuideActivity : BaseDataBindingCoroutineScopeActivity<HomeCustomerViewModel2, CheckDetailBaseBinding>() {
    private val customerAdapter by lazy { HomeCustomerAdapter() }
    override fun getLayoutId(): Int = R.layout.activity_right_guide

    override fun initView() {
        bindingView?.run {
            // animation height follows the 750x934 design ratio of the screen width
            bindingView.lottieView.run {
                layoutParams.apply {
                    // Integer math truncates; for a 1080px-wide screen, 1080 * 934 / 750 =
                    // 1344.96, so the height is 1344.
                    height = ScreenUtils.getScreenWidth() * 934 / 750
                    this@run.layoutParams = this
                }
            }
            bindingView.backImage.run {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Keeps the back button 10dp below the status bar, whose height is read at
                    // runtime.
                    topMargin =
                        GuideScreenUtils.getStatusBarHeight(this@RightGuideActivity) + ScreenUtils.dpToPx(this@RightGuideActivity,10f)
                    this@run.layoutParams = this
                }

            }
            recyclerView.adapter = adapter
        }
    }

    override fun initData() {
        bindingView?.run {
            backImage.bindClick(this@RightGuideActivity) { finish() }
            // The spinner stops only when the hasMoreLiveData observer calls finishLoadMore.
            smartRefreshLayout.setOnLoadMoreListener { viewModel.loadCustomers(this@RightGuideActivity) }
        }


        // If the promotion is missing or its JSON fails to parse, the result is null. The button
        // then keeps its layout text and opens the fixed route.
        val resPromotionItem = try {
            GsonUtils.fromJson(
                ResourceVersionManager.getPromotion("YX03")?.zynr,
                ResPromotionItem::class.java
            )
        } catch (e: Exception) {
            null
        }
        resPromotionItem?.run {
            // A null or empty jhwa falls back to the default label.
            bindingView?.checkDetail?.text = if (this.jhwa.isNullOrEmpty()) {
                "查看活动详情"
            } else {
                resPromotionItem.jhwa
            }
        }
        bindingView?.checkDetail?.bindClick(this@RightGuideActivity) {
            // Without a link in lj, the button opens the fixed route; otherwise it navigates to
            // lj.
            if (resPromotionItem?.lj.isNullOrEmpty()) {
                RouterUtils.navigate("/zhidao/FaceCouponActivity")
            } else {
                RouterUtils.navigateToLink(
                    this@RightGuideActivity,
                    resPromotionItem?.lj
                )
            }
        }
    }

    override fun initObservers() {
        viewModel.hasMoreLiveData.observe(this) {
            bindingView?.run {
                smartRefreshLayout.finishLoadMore()
                // When it is false, paging stops and a footer is attached below the list.
                smartRefreshLayout.setEnableLoadMore(it)
                adapter.notifyDataSetChanged()
                if (!it) {
                    adapter.setFooterView(LayoutInflater.from(this@RightGuideActivity).inflate(R.layout.layout_footer_view,null))
                }

            }
        }
    }

    private val adapter: HomeCustomerAdapter
        get() {
            return customerAdapter
        }

    override fun initListeners() {
        viewModel.loadCustomers(this)
        // The unchecked cast is covered by @Suppress on the class. Later changes to this list are
        // shown through notifyDataSetChanged in the observer.
        adapter.setNewData(viewModel.customers as MutableList<Any?>)

    }

    /**
     * Sets up ImmersionBar with dark status bar text and fitsSystemWindows instead of applying
     * color; any failure is only logged.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            ImmersionBar.with(this).run {
                immersionBar = this
                immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
