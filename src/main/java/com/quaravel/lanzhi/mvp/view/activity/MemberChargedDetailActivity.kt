/*
 * Shows the charge details of one store member, passed in as a MemberChargeBean under the "bean"
 * extra that Launcher.start sets. The activity asks the view model for the member's cards. When
 * chargeDetailLiveData emits, it uses the card types to decide whether to show the balance block,
 * then builds the tab titles and the pager pages. Both are built from the same flag, so the number
 * of titles matches the number of fragments. ViewPagerHelper links the MagicIndicator tabs and the
 * ViewPager, so swipes and tab clicks stay in step.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.MemberChargeBinding
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean
import com.quaravel.lanzhi.mvp.fragment.MemberChargedCardListFragment
import com.quaravel.lanzhi.mvp.fragment.MemberChargedDetailListFragment
import com.quaravel.lanzhi.mvp.viewmodel.MemberChargeDetailViewModel
import com.quaravel.lanzhi.mvp.widget.CustomPagerTitleView
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.mediapicker.metadata.StatusBarUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MemberChargedDetailActivity :
    BaseDataBindingCoroutineScopeActivity<MemberChargeDetailViewModel, MemberChargeBinding>() {

    /**
     * Read lazily on first use, under the same "bean" key that Launcher.start writes; if the extra
     * is missing or is another type, the cast fails.
     */
    private val chargeBean by lazy { intent.getSerializableExtra("bean") as MemberChargeBean }

    private val fragmentList: ArrayList<Fragment> = arrayListOf()

    /**
     * Each emission rebuilds the balance visibility, the tabs and the pager from the returned card
     * list.
     */
    override fun initObservers() {
        viewModel.chargeDetailLiveData.observe(this) {
            // Example: one pay-discount card and nothing else gives payType true and showNoceType
            // false, so the balance is hidden and only two tabs appear. Any ManZeng or discount
            // card, or a null list, keeps the balance and three tabs.
            var showNoceType = false
            var payType = false
            it?.dataList?.forEach { memberType ->
                if (memberType.isPayDiscount()) payType = true
                if (memberType.isManZeng() || memberType.isDiscount()) showNoceType = true
            }

            //只有支付优惠类会员卡时不显示余额和消费明细
            if (payType && !showNoceType) {
                bindingView.llOnlyOne.visibility = View.GONE
            } else {
                bindingView.llOnlyOne.visibility = View.VISIBLE
                // The balance czye is shown with two decimals and a yuan sign prefixed.
                bindingView.amountText.text = "¥${StringUtils.formatTwoDecimals(it?.czye)}"
            }

            // zsl falls back to "0" when the detail is null, so the first tab reads as a zero
            // count.
            setupTabs(it?.zsl ?: "0", payType && !showNoceType)

            // Gets the same flag as setupTabs, so the page order (cards, "A" list, optional "P"
            // list) lines up with the title order.
            setupPager(payType && !showNoceType)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store_member_charged_detail
    }

    override fun initView() {
        bindingView.lifecycleOwner = this

        // The bean is handed to the data binding so the layout can bind its fields directly.
        bindingView.memberCharge = chargeBean

        ImageLoader.loadImageWithResource(chargeBean.txUrl, bindingView.iconImg, R.drawable.ic_default_header)

        // Moves the back button down by the status bar height so it sits below the status bar.
        var params = bindingView.backImage.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = StatusBarUtils.getStatusBarHeight(this@MemberChargedDetailActivity)
        bindingView.backImage.layoutParams = params

        // With at most three pages, a limit of 3 keeps every page alive while swiping.
        bindingView.viewPager.offscreenPageLimit = 3
    }

    override fun initData() {
        RxViews.bindClick(bindingView.backImage, this) {
            finish()
        }
    }

    override fun initListeners() {
        // Null ids are sent as empty strings instead of null.
        viewModel.queryCardList(chargeBean.ckUid ?: "", chargeBean.ckPjid ?: "")
    }

    private fun setupPager(showData: Boolean) {
        fragmentList.add(MemberChargedCardListFragment())
        var fragment = MemberChargedDetailListFragment()
        var bundle = Bundle()
        // "lx" tells the list fragment which list to load; "A" is the page behind the "办卡明细" tab.
        bundle.putString("lx", "A")
        bundle.putSerializable("key_common_data", chargeBean)
        fragment.arguments = bundle
        fragmentList.add(fragment)

        if (!showData) {
            var fragment = MemberChargedDetailListFragment()
            var bundle = Bundle()
            bundle.putString("lx", "P")  //P为消费明细
            bundle.putSerializable("key_common_data", chargeBean)
            fragment.arguments = bundle
            fragmentList.add(fragment)
        }

        // With this behavior only the visible page is resumed, and the other pages are held at the
        // started state.
        bindingView.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }
        }
    }

    private fun setupTabs(memberCount: String, showData: Boolean) {
        val titleList = ArrayList<String>()

        // The member count from zsl is shown in parentheses in the first title.
        titleList.add("本店会员卡($memberCount)")
        titleList.add("办卡明细")

        if (!showData) titleList.add("消费明细")

        var commonAdapter = CommonNavigator(this)
        commonAdapter.isAdjustMode = true
        commonAdapter.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return ListUtils.size(titleList)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView = CustomPagerTitleView(context)
                simplePagerTitleView.text = titleList[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#989BA3")
                simplePagerTitleView.selectedColor = Color.parseColor("#0F1E34")
                // The title index matches the fragment position, so a tap goes to the page that
                // belongs to that title.
                simplePagerTitleView.setOnClickListener { bindingView.viewPager.setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#0F1E34"))
                // exact line width mode
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ScreenUtils.dpToPx(context, 20.0f).toFloat()
                indicator.lineHeight = ScreenUtils.dpToPx(context, 2.5f).toFloat()
                indicator.roundRadius = ScreenUtils.dpToPx(context, 1.5f).toFloat()
                return indicator
            }
        }
        bindingView.magicIndicator.navigator = commonAdapter
        // 0 means no dividers between the title views.
        commonAdapter.titleContainer.setShowDividers(0)
        ViewPagerHelper.bind(bindingView.magicIndicator, bindingView.viewPager)
    }

    /**
     * The color argument is not used; the bar is set to fit system windows with dark status bar
     * text, and any failure is only logged.
     */
    override fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object Launcher {
        /**
         * Puts the bean under "bean", the key that chargeBean reads back.
         */
        fun start(context: Context, bean: MemberChargeBean) {
            val intent = Intent(context, MemberChargedDetailActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivity(intent)
        }
    }
}
