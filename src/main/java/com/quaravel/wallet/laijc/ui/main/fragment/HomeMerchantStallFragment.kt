/*
 * Runs the merchant home screen: a header ViewPager of one or two HomeBannerView pages, a
 * hot-activity banner with a rotating text switcher, and a paged list of today's trades with
 * pull-to-refresh. The ViewModel is shared with the host activity. initData observes its LiveData
 * and pushes each value into the pager pages, the banner or the list adapter, while refreshData,
 * refreshOnVisible and the EventBus handlers start the loads. The new-trade count in KvStore,
 * together with visibility and scroll position, decides whether to reload at once or show a tip.
 * Newbie guides are queued only after refreshSecondPage learns whether the second header page
 * exists.
 */
package com.quaravel.wallet.laijc.ui.main.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.core.GuideLayout
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.app.hubert.guide.model.HighLight
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.view.activity.DeviceCenterActivity
import com.quaravel.lanzhi.mvp.view.activity.MemberCardChargeActivity
import com.quaravel.lib_bean.bean.TodayTradeItem
import com.quaravel.lib_bean.bean.main.AgreementInfo
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.layer.HtStateView
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.wallet.laijc.R
import com.quaravel.wallet.laijc.bindings.FragmentHomeMerchantStallBinding
import com.quaravel.wallet.laijc.event.MessageEvent
import com.quaravel.wallet.laijc.ui.bill.activity.BillActivity
import com.quaravel.wallet.laijc.ui.main.activity.CollectMoneyActivity
import com.quaravel.wallet.laijc.ui.main.adapter.HomeIncomeAdapter
import com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel
import com.quaravel.wallet.laijc.ui.shop.activity.MyClerkActivity
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.business_common.bean.CustomMarkBean
import com.rensarix.business_common.bean.LanzhiStoreLiuliangBean
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.bean.drainage.StoreMineDrainageInfo
import com.rensarix.business_common.dialog.CouponConfirmDialog
import com.rensarix.business_common.dialog.CustomerUnvalidDialog
import com.rensarix.business_common.helper.AgreementDialogHelper
import com.rensarix.business_common.helper.DialogQueue
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.business_common.view.FixedSpeedScroller
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi.bill.view.BillDetailActivity
import com.rensarix.lanzhi.bill.view.NewBillActivity
import com.rensarix.lanzhi.main.MainActivity
import com.rensarix.lanzhi_home.bean.HomeHotBean
import com.rensarix.lanzhi_home.bean.HomeHotInfo
import com.rensarix.lanzhi_home.bean.HomeHotState
import com.rensarix.lanzhi_home.bean.HomeMarketBean
import com.rensarix.lanzhi_home.bean.HomeStaticsInfo
import com.rensarix.lanzhi_home.view.dialog.AxqUpdateDialog
import com.rensarix.lanzhi_home.view.dialog.StaticCodeGuideDialog
import com.rensarix.lanzhi_home.widget.HomeBannerView
import com.rensarix.lanzhi_liuliang.ui.activity.CustomerDetailActivity
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.zhidao_core.ZhiDaoHaoProxy
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.indicator.DrawableIndicator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class HomeMerchantStallFragment : BaseFragment<HomeMerchantStallViewModel, FragmentHomeMerchantStallBinding>() {
    /**
     * Request code passed to ScanCodeRouter.startScan and matched in onActivityResult, where the
     * scanned text is read from the "code" extra.
     */
    private val scanRequestCode = 100
    private lateinit var stateView: HtStateView
    private var tipDialog: CustomerUnvalidDialog? = null
    /**
     * User-store flag that is set just before the AxqUpdateDialog is queued, so the dialog is
     * queued at most once while the flag stays set.
     */
    private val axqDialogKey = "axqDialogShowed"
    /**
     * User-store key that holds whether header page 1 was the last page selected;
     * refreshSecondPage reads it with a default of true.
     */
    private val homeLastShowKey = "homeLastShowDisplay"
    /**
     * Position in hotStates of the next entry the switcher shows; the timer advances it and wraps
     * it back to 0.
     */
    private var hotIndex = 0
    /**
     * Rows from cyqkList that feed the text switcher; the list is cleared on every homeHotLiveData
     * emission.
     */
    private val hotStates = ArrayList<HomeHotState>()
    private lateinit var bannerView: BannerViewPager<HomeHotBean>
    /**
     * Set when new trades are counted but the list cannot reload yet; setUserVisibleHint reloads
     * and clears it when the fragment becomes visible.
     */
    private var pendingRefresh = false
    private var addPopWindow: com.example.zhouwei.library.CustomPopWindow? = null
    private var redDotView: TextView? = null
    /**
     * Drives the PagerAdapter's page count (2 when true, 1 otherwise); only refreshSecondPage
     * changes it, from the checkDisplayBlocks result.
     */
    private var isSecondPageShown = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_merchant_stall
    }

    private val incomeAdapter: HomeIncomeAdapter by lazy {
        HomeIncomeAdapter()
    }

    /**
     * One listener instance is shared by every HomeBannerView page that instantiateItem creates.
     */
    private val headerListener: HomeBannerView.OnHomeHeaderViewListener by lazy {
        object : HomeBannerView.OnHomeHeaderViewListener {
            override fun onReceiptDetailClick() {
                showAddPopWindow()
            }

            override fun onAmountClick() {
                // checkRecentBills answers through a callback, and its boolean picks the bill
                // screen: NewBillActivity when true, BillActivity otherwise.
                viewModel.checkRecentBills(requireContext()) { hasBills: Boolean ->
                    if (hasBills) {
                        startActivity(Intent(requireContext(), NewBillActivity::class.java))
                    } else {
                        startActivity(Intent(requireContext(), BillActivity::class.java))
                    }
                }
            }

            override fun onZhiZhiClick() {
                // Toggles the header between page 0 and page 1; with a single page, ViewPager
                // clamps index 1 back to 0.
                bindingView.viewPager.currentItem = if (bindingView.viewPager.currentItem == 0) 1 else 0
            }
        }
    }

    /**
     * The status-bar font is dark only while the page is scrolled past the header (isTopOfPage
     * false); any exception from ImmersionBar is swallowed.
     */
    override fun initImmersionBar(height: Int) {
        try {
            immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar!!.fitsSystemWindows(false).statusBarDarkFont(!isTopOfPage, 0.2f).init()
        } catch (e: Exception) {
        }
    }

    override fun initObservers() {
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        // The black title bar is sized to the status bar plus 44dp and padded down by the
        // status-bar height so its content sits below the bar. For example, a 72px status bar at
        // density 3 gives 72 + 132 = 204px.
        bindingView.blackTitleLayout.let {
            val layoutParams = it.layoutParams
            layoutParams.height = GuideScreenUtils.getStatusBarHeight(context) + ScreenUtils.dpToPx(context, 44f)
            it.layoutParams = layoutParams
            it.setPadding(ScreenUtils.dpToPx(context, 15f), GuideScreenUtils.getStatusBarHeight(context), ScreenUtils.dpToPx(context, 15f), 0)
        }
        bindingView.todayList.adapter = incomeAdapter
        @Suppress("UNCHECKED_CAST")
        incomeAdapter.setNewData(viewModel.tradeList as MutableList<Any>)
        // Wraps stateViewParent so loading and retry layouts can replace the list; retry reloads
        // the first trade page and shows the loading view until netErrorLiveData reports back.
        stateView = HtStateView.wrap(bindingView.stateViewParent)
        stateView.setLoadingResource(R.layout.widget_base_loading)
        stateView.setRetryResource(R.layout.home_net_error)
        stateView.setOnRetryClickListener {
            viewModel.loadTradeList(requireContext(), true)
            stateView.showLoadingView()
        }
        // Header pager adapter. getCount reads isSecondPageShown, so the notifyDataSetChanged call
        // in refreshSecondPage is what adds or drops the second page. instantiateItem returns the
        // page view itself, which is why isViewFromObject compares the view with the object by
        // equality.
        bindingView.viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return if (isSecondPageShown) 2 else 1
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = HomeBannerView(container.context, null)
                view.setOnHomeHeaderViewListener(headerListener)
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Page 1 is built on demand, after the LiveData values may already have been
                // delivered. The observers only push to children that exist at emission time, so
                // the current store, income and chart values are copied in here.
                if (position == 1) {
                    view.refreshBlocks()
                    view.hideChartLayout()
                    view.clearHeaderBackground()
                    view.setPadding(0, 0, 0, ScreenUtils.dpToPx(context, 15f))
                    view.setStoreInfo(viewModel.dpxxLiveData.value)
                    viewModel.todayIncomeLiveData.value?.let { view.setTodayIncomeData(it) }
                    viewModel.homeStaticsLiveData.value?.let { view.setChartData(it) }
                }
                // count is this adapter's getCount, so the page-switch control is visible only
                // when two pages exist.
                if (count > 1) {
                    view.setZhiZhiVisible(true)
                } else {
                    view.setZhiZhiVisible(false)
                }
                container.addView(view, layoutParams)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        // Tilts pages around the Y axis by up to 20 degrees with the pivot on the bottom edge. A
        // page leaving to the left pivots on its right edge, and one on the right pivots on its
        // left edge. For example, position -0.5 gives rotationY -10 with pivotX equal to the page
        // width.
        bindingView.viewPager.setPageTransformer(true) { page, position ->
            if (position < -1.0f) {
                // [-Infinity,-1)              // This page is way off-screen to the left.
                page.rotation = 0f
            } else if (position > 1.0f) {
                // (1,+Infinity]               // This page is way off-screen to the right.
                page.rotation = 0f
            } else if (position < 0) {
                // This page is moving out to the left
                page.rotationY = position * 20
                page.pivotX = page.width.toFloat()
                page.pivotY = page.height.toFloat()
            } else {
                // This page is moving out to the right
                page.rotationY = position * 20
                page.pivotX = 0f
                page.pivotY = page.height.toFloat()
            }
        }

        bindingView.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Remember whether the second page was the last one shown
                KvStore.getUserStore().encode(homeLastShowKey, position == 1)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        val context = requireContext()
        // Attaches a FixedSpeedScroller to the header pager so its page swipes use that scroller.
        val scroller = FixedSpeedScroller(context)
        bindingView.viewPager.let { scroller.attachToViewPager(it) }
        @Suppress("UNCHECKED_CAST")
        bannerView = bindingView.hotBanner as BannerViewPager<HomeHotBean>
        bannerView.setRoundCorner(ScreenUtils.dpToPx(getContext(), 5f))
        bannerView.requestLayout()
        // Configures the hot banner: 600ms page scroll, auto play every 5000ms, and a lifecycle
        // registry that ties playback to the fragment. Page selection feeds trackBannerPage and
        // clicks feed onBannerClicked. create() is called last, after all settings are applied.
        bannerView.setScrollDuration(600).setIndicatorSlideMode(2).setInterval(5000).setLifecycleRegistry(lifecycle).setIndicatorView(DrawableIndicator(getContext())
            .setIndicatorDrawable(R.drawable.ic_home_hot_nomal, R.drawable.ic_home_hot_select)
            .setIndicatorGap(ScreenUtils.dpToPx(getContext(), 6f))).setAutoPlay(true).setAdapter(HotBannerAdapter()).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) { trackBannerPage(position) }
            override fun onPageScrollStateChanged(state: Int) { super.onPageScrollStateChanged(state) }
        }).setOnPageClickListener { _, position: Int -> onBannerClicked(position) }.create()
        // ViewSwitcher calls this factory for each of its two children; updateHotViewFlipper fills
        // whichever one is nextView before flipping.
        bindingView.hotViewSwitcher.setFactory {
            val view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_hot, null)
            view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view
        }
    }

    /**
     * Banner analytics state: the current index, whether any banner has been timed yet, when
     * timing started, and the type code of the banner being timed.
     */
    private var bannerIndex = 0
    private var hasBannerTracked = false
    private var bannerStartTime = 0L
    private var bannerType = ""

    /**
     * On each banner selection, this logs a "3000" record for the type of the previously timed
     * banner, restarts the timer and stores the new banner's type. The type is "1" or "2" when
     * ymtzlj contains one of two page names, and "0" otherwise. The first call only starts timing.
     * For example, leaving a type "1" banner logs ("023","0002","3000"), and leaving a type "0"
     * banner logs nothing.
     */
    fun trackBannerPage(index: Int) {
        bannerIndex = index
        if (bannerView.data != null) {
            // Skips indexes beyond the current banner data, so a selection that arrives before
            // refreshData has filled the banner does nothing.
            if ((bannerView.data?.size ?: 0) > index) {
                val item = bannerView.data?.get(index)
                val url = item?.ymtzlj ?: ""
                val type = when {
                    url.contains("znActivities.html") -> "1"
                    url.contains("hbmActivityDetail.html") -> "2"
                    else -> "0"
                }
                if (hasBannerTracked) {
                    if (bannerType == "1") {
                        AnalysisLogger.logAndRecord("023", "0002", "3000")
                    } else if (bannerType == "2") {
                        AnalysisLogger.logAndRecord("023", "0001", "3000")
                    }
                    bannerStartTime = System.currentTimeMillis()
                } else {
                    bannerStartTime = System.currentTimeMillis()
                    hasBannerTracked = true
                }
                bannerType = type
            }
        }
    }

    /**
     * Logs a click with a "yyyy/MM/dd HH:mm:ss" timestamp, using a different event code for each
     * of the two recognised URL types; other URLs are not logged.
     */
    fun trackBannerClick(index: Int) {
        val item = bannerView.data?.get(index)
        val url = item?.ymtzlj ?: ""
        val time = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss")
        when {
            url.contains("znActivities.html") -> AnalysisLogger.logAndRecord("023", "0004", time.toString() + "")
            url.contains("hbmActivityDetail.html") -> AnalysisLogger.logAndRecord("023", "0003", time.toString() + "")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-running trackBannerPage on the current index closes the running timing interval with
        // a log record when the fragment is hidden or shown.
        trackBannerPage(bannerIndex)
    }

    override fun onStop() {
        super.onStop()
        // Closes the current banner's timing interval when the fragment stops.
        trackBannerPage(bannerIndex)
    }

    override fun onDestroyView() {
        // The timer task writes to bindingView, so the timer is cancelled before the view goes
        // away.
        stopBannerTimer()
        super.onDestroyView()
    }

    override fun initViewModel() {
        // Scoped to the activity, so other fragments in the same activity share this ViewModel and
        // its LiveData survive view recreation.
        viewModel = ViewModelProvider(requireActivity())[HomeMerchantStallViewModel::class.java]
    }

    override fun initView() {
        // Past the header height, the title bar is opaque and the new-trade tip sits 10dp from the
        // top. Within the header, the bar's alpha is scrollY / height (scrollY 150 with height 600
        // gives 0.25). At scrollY 0 the bar is hidden and the tip moves down to the status bar
        // plus 54dp.
        bindingView.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val height = bindingView.viewPager.height
            if (scrollY > height) {
                isTopOfPage = false
                initImmersionBar(getStatusBarColor())
                bindingView.blackTitleLayout.alpha = 1f
                bindingView.newTradeTip.let {
                    val layoutParams = bindingView.newTradeTip.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = ScreenUtils.dpToPx(context, 10f)
                    it.layoutParams = layoutParams
                }

            } else {
                isTopOfPage = true
                initImmersionBar(getStatusBarColor())
                bindingView.blackTitleLayout.alpha = scrollY.toFloat() / height
                bindingView.blackTitleLayout.visibility = if (scrollY <= 0) View.GONE else View.VISIBLE
                bindingView.newTradeTip.let {
                    val layoutParams = bindingView.newTradeTip.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = if (scrollY <= 0) GuideScreenUtils.getStatusBarHeight(context) + ScreenUtils.dpToPx(context, 54f) else ScreenUtils.dpToPx(context, 10f)
                    it.layoutParams = layoutParams
                }

            }
        })
        // Load-more requests the next trade page. Refresh only reloads store info, whose observer
        // then calls refreshData to reload every section, and it clears the stored new-trade count
        // and its tip.
        bindingView.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadTradeList(requireContext(), false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadDpxx()
                bindingView.newTradeTip.visibility = View.GONE
                KvStore.resetIncomeNum()
            }
        })

        RxViews.bindClick(bindingView.blackStoreSwitch, this) { openSwitchStore() }
        RxViews.bindClick(bindingView.addButton, this) { showAddPopWindow() }
        RxViews.bindClick(bindingView.newTradeTip, this) { resetAndReload() }
        // Opens customer details for the tapped trade, with "1" as the fallback for a missing xb.
        incomeAdapter.setOnItemClickListener { _, _, position ->
            val item = incomeAdapter.getItem(position) as TodayTradeItem
            CustomerDetailActivity.start(requireContext(), item.ckUid ?: "", item.ckPjid ?: "", item.xb ?: "1", "")
        }
        // Trades without a ckUid only show the tip dialog. For the right button, checkCoupon
        // decides whether the drainage flow opens or the tip dialog shows.
        incomeAdapter.setOnItemChildClickListener { _, view, position ->
            val item = incomeAdapter.getItem(position) as TodayTradeItem
            if (item.ckUid.isNullOrEmpty()) {
                showTipDialog()
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.rightBtn -> {
                    AnalysisLogger.logAndRecord("009", "0037", "")
                    viewModel.checkCoupon(item.ckUid, item.ckPjid) { show: Boolean ->
                        if (show) {
                            checkDrainageAndOpen(item)
                        } else {
                            showTipDialog()
                        }
                    }
                }
                R.id.viewBillInfo -> {
                    BillDetailActivity.start(requireContext(), BillItemBean(item))
                }
                R.id.viewCustomInfo -> {
                    CustomerDetailActivity.start(requireContext(), item.ckUid ?: "", item.ckPjid ?: "", item.xb ?: "")
                }
            }
        }
        RxViews.bindClick(bindingView.memberCardEntry, this) {
            val intent = Intent(activity, MemberCardChargeActivity::class.java)
            startActivity(intent)
        }
    }

    private var drainageDialog: CouponConfirmDialog? = null

    /**
     * Shows a loading dialog, fetches the store's drainage info and looks up the TEMPLATE_ZHIXUAN
     * entry. With no entry, the tip dialog opens with its settings option. With an entry that is
     * in use or paused, a coupon dialog opens for the trade. Any other state routes to the
     * drainage setup screen with needReturn set. An exception is only printed, and
     * LoadingDialog.close is skipped in that case.
     */
    private fun checkDrainageAndOpen(item: TodayTradeItem) {
        LoadingDialog.show(requireContext())
        lifecycleScope.launch {
            try {
                val map = BaseReq.getBaseReqMap()
                map.put("", UserSession.getShi())
                map.put("syrflid", UserSession.getSyrflid())
                val baseType = object : TypeToken<CommonResp<StoreMineDrainageInfo>>() {}.type
                val baseResult = NetClient.request<CommonResp<StoreMineDrainageInfo>>("", map, baseType, false, null)
                val mineInfo = baseResult?.result
                val drainageInfo = mineInfo?.getDrainageByType(StoreDrainageBean.TEMPLATE_ZHIXUAN)
                LoadingDialog.close()
                if (drainageInfo == null) {
                    showTipDialog(true)
                    return@launch
                }
                if (drainageInfo.isStateUsing() || drainageInfo.isStatePause()) {
                    try {
                        // The dialog instance is reused, and the isAdded check keeps it from being
                        // shown twice while it is already attached.
                        if (drainageDialog == null) drainageDialog = CouponConfirmDialog()
                        val couponInfo = LanzhiStoreLiuliangBean(item.ckUid, item.ckPjid)
                        couponInfo.tx = item.tx
                        couponInfo.lx = item.lx
                        couponInfo.lxHome = item.lx ?: ""
                        couponInfo.zxfqbs = item.zxfqbs
                        couponInfo.ts = item.ts
                        // When lkbs is "1", lx is blanked for the coupon, while lxHome keeps the
                        // trade's original lx.
                        if (item.lx != "" && item.lkbs == "1") {
                            couponInfo.lx = ""
                        }
                        if (drainageDialog?.isAdded != true) {
                            drainageDialog?.setData(couponInfo, drainageInfo)?.show(childFragmentManager, "")
                        }
                    } catch (ex: Exception) {
                        ex.handleException()
                    }
                } else {
                    RouterUtils.buildPostcard("/zhidao/DrainageSimpleSetActivity")
                        .withSerializable("data", drainageInfo)
                        .withBoolean("needReturn", true)
                        .navigation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The tip dialog is created once and reused. showGoToSetting is applied through setHasCoupon
     * on every call, and show is skipped if the dialog is already showing.
     */
    private fun showTipDialog(showGoToSetting: Boolean = false) {
        try {
            if (tipDialog == null) tipDialog = CustomerUnvalidDialog(requireContext())
            tipDialog?.setHasCoupon(showGoToSetting)
            if (tipDialog?.isShowing != true) tipDialog?.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Handler for tapping the new-trade tip: it clears the tip and stored count, scrolls to the
     * top, then reloads income and the first trade page behind the loading view.
     */
    private fun resetAndReload() {
        bindingView.newTradeTip.visibility = View.GONE
        KvStore.resetIncomeNum()
        bindingView.scrollView.smoothScrollTo(0, 0)
        viewModel.loadTodayIncome(true)
        viewModel.loadTradeList(requireContext(), true)
        stateView.showLoadingView()
    }

    /**
     * True while scrollY is within the header height; it picks the popup anchor and the status-bar
     * font, and it decides whether new trades reload at once.
     */
    private var isTopOfPage = true

    /**
     * The popup is built once and reused. Each entry dismisses it before navigating. The red dot
     * follows the "key_is_show_red_div" user-store flag, which defaults to true and is cleared by
     * the device-center entry.
     */
    private fun showAddPopWindow() {
        if (addPopWindow == null) {
            val popupView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_home_add, null)
            redDotView = popupView.findViewById(R.id.red_log) as TextView?
            addPopWindow = com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(getContext()).setView(popupView).setFocusable(true).setOutsideTouchable(true).create()
            popupView.findViewById<View>(R.id.home_popwindow_sys).setOnClickListener { addPopWindow?.dissmiss(); ScanCodeRouter.startScan(requireActivity(), scanRequestCode) }
            popupView.findViewById<View>(R.id.home_popwindow_skm).setOnClickListener { addPopWindow?.dissmiss(); CollectMoneyActivity.start(getActivity()) }
            popupView.findViewById<View>(R.id.home_popwindow_wdsb).setOnClickListener {
                addPopWindow?.dissmiss()
                KvStore.getUserStore().putBoolean("key_is_show_red_div", false)
                startActivity(Intent(getContext(), DeviceCenterActivity::class.java))
            }
            popupView.findViewById<View>(R.id.home_popwindow_sypcb).setOnClickListener {
                addPopWindow?.dissmiss()
                val bundle = Bundle()
                bundle.putString("from", "")
                RouterUtils.navigate("/home/ShanShanCashActivity", bundle)
            }
            popupView.findViewById<View>(R.id.home_popwindow_syy).setOnClickListener { addPopWindow?.dissmiss(); MyClerkActivity.start(getActivity()) }
        }
        if (redDotView != null) {
            if (KvStore.getUserStore().getBoolean("key_is_show_red_div", true)) redDotView?.visibility = View.VISIBLE
            else redDotView?.visibility = View.GONE
        }
        if (isTopOfPage) {
            // At the top, the popup anchors to the add button inside the header page found at the
            // current item's child index; when scrolled down, it anchors to the title bar's add
            // button. Both use an x offset of -127dp and a y offset of 22px.
            val currentPage = bindingView.viewPager.getChildAt(bindingView.viewPager.currentItem)
            if (currentPage != null) {
                addPopWindow?.showAsDropDown((currentPage as HomeBannerView).getAddButton(), -ScreenUtils.dpToPx(requireContext(), 127f), 22)
            }
        } else addPopWindow?.showAsDropDown(bindingView.addButton, -ScreenUtils.dpToPx(requireContext(), 127f), 22)
    }

    override fun initData() {
        // Every store-info emission starts a full refreshData, so pull-to-refresh, resume on a new
        // day and the 5101/5102/2564 events all reload every section through this observer.
        viewModel.dpxxLiveData.observe(this) { info: NewDpxxInfo? ->
            refreshData()
            for (view in bindingView.viewPager.children) {
                (view as HomeBannerView).setStoreInfo(info)
            }
            bindingView.blackStoreSwitch.visibility = if (info?.isShowSwitch() == true) View.VISIBLE else View.GONE
            // The flag is written before the dialog is queued, so a second emission cannot queue
            // it again.
            if (info?.needAxqUpdate() == true && !KvStore.getUserStore().decodeBool(axqDialogKey)) {
                KvStore.getUserStore().encode(axqDialogKey, true)
                DialogQueue.getInstance().addDialog("home", 998, AxqUpdateDialog(requireActivity()))
            }
            bindingView.rlDragParent.visibility = if (info?.hasCardPulishing() == true) View.VISIBLE else View.GONE
        }
        // Income goes to every header page that currently exists; a page created later picks up
        // the value in instantiateItem.
        viewModel.todayIncomeLiveData.observe(this) { todayIncomeInfo ->
            for (view in bindingView.viewPager.children) {
                val homeBannerView = view as? HomeBannerView
                homeBannerView?.setTodayIncomeData(todayIncomeInfo)
            }
        }
        viewModel.homeMarketLiveData.observe(this) { bean: HomeMarketBean? ->
            bindingView.homeVipDateView.visibility = if (bean?.hasVipData() == true) View.VISIBLE else View.GONE
            bindingView.homeVipDateView.setData(bean)
        }
        // Enables load-more only while more pages exist and redraws the list. The empty view is
        // set on the first emission only.
        viewModel.hasMoreLiveData.observe(this) {
            val hasMore = it
            bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
            incomeAdapter.notifyDataSetChanged()
            if (!incomeAdapter.hasEmptyView()) incomeAdapter.setEmptyView(R.layout.empty_income_today)
        }
        // Both refresh and load-more spinners stop on every emission. A true value swaps the list
        // for the retry view, and false brings the list back.
        viewModel.netErrorLiveData.observe(this) {
            val showNetError = it
            bindingView.smartRefreshLayout.finishRefresh()
            bindingView.smartRefreshLayout.finishLoadMore()
            if (showNetError) {
                bindingView.todayList.visibility = View.GONE
                stateView.showRetryView()
            } else {
                bindingView.todayList.visibility = View.VISIBLE
                stateView.hide()
            }
        }
        // Chart data goes only to the page at child index 0.
        viewModel.homeStaticsLiveData.observe(this) { info: HomeStaticsInfo? ->
            bindingView.viewPager.getChildAt(0)?.let {
                (it as HomeBannerView).setChartData(info)
            }
        }
        // A missing or empty cyhdList hides the whole hot section and leaves hotStates empty.
        // Otherwise the banner gets the new list, and the text switcher's timer runs only while
        // cyqkList supplied at least one row.
        viewModel.homeHotLiveData.observe(this) { info: HomeHotInfo? ->
            hotStates.clear()
            if (info == null || info.cyhdList.isNullOrEmpty()) {
                bindingView.hotLayout.visibility = View.GONE
                return@observe
            }
            bindingView.hotLayout.visibility = View.VISIBLE
            info.cyhdList?.let { bannerView.refreshData(it) }
            info.cyqkList?.let { hotStates.addAll(it) }
            if (hotStates.size > 0) startBannerTimer() else stopBannerTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshOnVisible()
        // today is compared with the value refreshData last stored; a stored 0 means no value was
        // saved yet, so nothing reloads then.
        val today = DateUtils.formatMillis(System.currentTimeMillis(), "").toIntOrZero()
        val lastDay = KvStore.getDefaultStore().getInt("key_today_getdata_time", 0)
        if (today != lastDay && lastDay != 0) {
            viewModel.loadDpxx()
        }
    }

    /**
     * A successful scan opens its result; request 101 starts a new scan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == scanRequestCode) {
                val result = data?.getStringExtra("code") ?: ""
                ScanCodeRouter.openScanResultWithType(requireActivity(), result, "", "1")
            } else if (requestCode == 101) {
                ScanCodeRouter.startScan(requireActivity(), scanRequestCode)
            }
        }
    }

    /**
     * With no new trades counted, nothing happens. Otherwise, when visible and at the top, income,
     * market and the first trade page reload, and the count and pending flag are cleared. When
     * visible but scrolled down, the tip shows the count (for example "3"). When not visible, only
     * pendingRefresh is set.
     */
    private fun refreshOnVisible() {
        val newTradeCount = KvStore.getIncomeNum()
        if (newTradeCount > 0) {
            pendingRefresh = true
            if (userVisibleHint) {
                if (isTopOfPage) {
                    viewModel.loadTodayIncome(true)
                    viewModel.loadHomeMarket(requireContext())
                    viewModel.loadTradeList(requireContext(), true)
                    bindingView.newTradeTip.visibility = View.GONE
                    KvStore.resetIncomeNum()
                    stateView.showLoadingView()
                    pendingRefresh = false
                } else {
                    bindingView.newTradeCount.text = newTradeCount.toString() + ""
                    bindingView.newTradeTip.visibility = View.VISIBLE
                }
            } else pendingRefresh = true
        }
    }

    /**
     * Becoming visible runs any refresh deferred by refreshOnVisible and reapplies the status-bar
     * style; pendingRefresh is cleared either way.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible) {
            if (pendingRefresh) {
                viewModel.loadTodayIncome(false)
                viewModel.loadHomeMarket(requireContext())
                viewModel.loadTradeList(requireContext(), true)
            }
            pendingRefresh = false
            initImmersionBar(getStatusBarColor())
        }
    }

    /**
     * Reloads every section and records today's value, which onResume compares to detect a change
     * of day.
     */
    private fun refreshData() {
        viewModel.loadTodayIncome(false)
        viewModel.loadDisplayBlocks()
        viewModel.loadHomeMarket(requireContext())
        viewModel.loadTradeList(requireContext(), true)
        viewModel.loadHotData()
        viewModel.loadHomeStatics()
        val today = DateUtils.formatMillis(System.currentTimeMillis(), "").toIntOrZero()
        KvStore.getDefaultStore().putInt("key_today_getdata_time", today)
    }

    /**
     * checkDisplayBlocks reports whether the second header page should exist, and the work is
     * posted to the UI thread. The pager jumps to page 1 when forced or when page 1 was last
     * shown; the stored value defaults to true. Without the page, the pager returns to page 0 and
     * drops child 1. showGuides runs only after the page count is settled.
     */
    private fun refreshSecondPage(forceSecondPage: Boolean) {
        viewModel.checkDisplayBlocks { show: Boolean ->
            activity?.runOnUiThread {
                var showSecondPage = forceSecondPage
                if (!showSecondPage && KvStore.getUserStore()?.decodeBool(homeLastShowKey, true) == true) {
                    showSecondPage = true
                }
                isSecondPageShown = show
                bindingView.viewPager.adapter?.notifyDataSetChanged()
                if (show) {
                    if (showSecondPage) bindingView.viewPager.currentItem = 1
                    bindingView.viewPager.getChildAt(0)?.let {
                        (it as HomeBannerView).setZhiZhiVisible(true)
                    }
                } else {
                    bindingView.viewPager.currentItem = 0
                    if (bindingView.viewPager.getChildAt(1) != null) bindingView.viewPager.removeViewAt(1)
                }
                showGuides(show)
            }
        }
    }

    private fun showGuides(hasSecondPage: Boolean) {
        // Guides anchor on the second child, so nothing is shown when the pager has fewer than two
        // children.
        val homePage = if (bindingView.viewPager.childCount > 1) bindingView.viewPager.getChildAt(1) as? HomeBannerView else null
        homePage ?: return
        val builder = NewbieGuide.with(this)
        var hasGuide = false
        val userStore = UserSession.getOverviewStore()
        // Each of the three guide pages is added only if its default-store flag is still false;
        // the flags are written when the guide is removed.
        if (userStore != null && userStore.isAdd && !KvStore.getDefaultStore().decodeBool("hasShownAddStoreGuide", false)) {
            builder.addGuidePage(
                GuidePage.newInstance()
                    .setLayoutRes(R.layout.guide_main_home_merchant, R.id.knowButton)
                    .setBackgroundColor(Color.parseColor(""))
                    .setEverywhereCancelable(false)
            )
            hasGuide = true
        }
        var hasChangeGuide = false
        if (hasSecondPage && !KvStore.getDefaultStore().decodeBool("hasShownChangeGuide", false)) {
            builder.addGuidePage(GuidePage.newInstance().setBackgroundColor(Color.parseColor("")).setEverywhereCancelable(true)
                .addHighLightWithOptions(homePage.getZhiZhi(), HighLight.Shape.CIRCLE, 10, 0, HighlightOptions.Builder().setRelativeGuide(object : RelativeGuide(R.layout.guide_main_home_merchant_change, Gravity.BOTTOM) {
                    override fun onLayoutInflated(view: View) {
                        val imageView = view.findViewById<ImageView>(R.id.guideImage)
                        imageView.clearAnimation()
                        // The guide image moves 20dp diagonally up-left over 1 second and restarts
                        // from the origin each time, repeating forever.
                        val r = ScreenUtils.dpToPx(getContext(), 20f).toFloat()
                        val animation = TranslateAnimation(0f, -r, 0f, -r)
                        animation.duration = 1000
                        animation.repeatCount = Animation.INFINITE
                        animation.repeatMode = Animation.RESTART
                        animation.interpolator = DecelerateInterpolator()
                        imageView.startAnimation(animation)
                    }

                    override fun offsetMargin(item: RelativeGuide.MarginInfo?, anchor: ViewGroup?, gravity: View?) {
                        item?.let {
                            it.leftMargin = 0
                        }
                    }

                }).setOnClickListener { guideLayout -> (guideLayout as GuideLayout).remove() }.build()))
            hasChangeGuide = true
        }
        var hasDrainageGuide = false
        if (!KvStore.getDefaultStore().decodeBool("hasShownDrainageGuide", false)) {
            // The highlight spans from w/5 to 2w/5 horizontally and sits gap/2 below the tab bar's
            // top, with a height of 50dp and a corner radius of half that height. For example, w =
            // 1080 gives left 216 and right 432.
            val highlightRect = RectF()
            val w = ScreenUtils.getScreenWidth()
            val tabTop = (activity as MainActivity).getTabBarTop()
            val highlightHeight = ScreenUtils.dpToPx(getContext(), 50f)
            val size = ScreenUtils.dpToPx(getContext(), 70f)
            val gap = ScreenUtils.dpToPx(getContext(), 5f)
            highlightRect.left = w / 5f
            highlightRect.right = w * 2 / 5f
            val halfGap = (gap / 2).toFloat()
            highlightRect.top = tabTop + halfGap
            highlightRect.bottom = tabTop + highlightHeight + halfGap
            builder.addGuidePage(GuidePage.newInstance().setBackgroundColor(Color.parseColor("")).setEverywhereCancelable(true)
                .addHighLightWithOptions(highlightRect, HighLight.Shape.ROUND_RECTANGLE, highlightHeight / 2, HighlightOptions.Builder().setRelativeGuide(object : RelativeGuide(R.layout.layout_main_guide_drainage, Gravity.TOP, gap) {
                    override fun offsetMargin(item: RelativeGuide.MarginInfo?, anchor: ViewGroup?, gravity: View?) {
                        // Centres a 70dp-wide guide at x = w/5: with w = 1080 at density 3, this
                        // gives 216 - 105 = 111px.
                        item?.let { it.leftMargin = w / 5 - size / 2 }
                    }
                }).setOnClickListener { guideLayout -> (guideLayout as GuideLayout).remove() }.build()))
            hasDrainageGuide = true
        }
        // The guide is shown only if at least one page was added. When it is removed, each shown
        // page's flag is persisted, and removing the add-store guide also queues the static-code
        // guide dialog.
        if (hasGuide || hasChangeGuide || hasDrainageGuide) {
            builder.setLabel("homeGuide").setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onRemoved(controller: Controller?) {
                    if (hasGuide) {
                        showStaticCodeGuide()
                        KvStore.getDefaultStore().encode("hasShownAddStoreGuide", true)
                    }
                    if (hasChangeGuide) KvStore.getDefaultStore().encode("hasShownChangeGuide", true)
                    if (hasDrainageGuide) KvStore.getDefaultStore().encode("hasShownDrainageGuide", true)
                }

                override fun onShowed(controller: Controller?) {}
            }).alwaysShow(true).show()
        }
    }

    private fun showStaticCodeGuide() {
        DialogQueue.getInstance().addDialog("home", 998, StaticCodeGuideDialog(requireActivity()))
    }

    private fun openSwitchStore() { RouterUtils.navigate("/overview/OverviewSwitchStoreActivity") }
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * A new Timer is created only when none is running. It starts after 100ms and ticks every
     * 5000ms, and each tick runs on the UI thread. The switcher shows hotStates[hotIndex], then
     * the index advances and wraps; with 3 rows it goes 0, 1, 2, 0.
     */
    private fun startBannerTimer() {
        if (timer == null || timerTask == null) {
            timer = Timer()
            timerTask = object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        updateHotViewFlipper()
                        hotIndex++
                        if (hotIndex >= hotStates.size) hotIndex = 0
                    }
                }
            }
            timer?.schedule(timerTask, 100, 5000)
        }
    }

    /**
     * Fills the switcher's hidden next child with the current row's icon and text, then flips to
     * it. A row whose qydm equals the compared value gets a different fallback icon.
     */
    private fun updateHotViewFlipper() {
        if (hotStates.isEmpty()) {
            bindingView.hotViewSwitcher.visibility = View.GONE
            return
        }
        bindingView.hotViewSwitcher.visibility = View.VISIBLE
        if (hotStates.size > hotIndex) {
            val state = hotStates[hotIndex]
            ImageLoader.loadImageWithResource(
                state.tpUrl,
                bindingView.hotViewSwitcher.nextView.findViewById<ImageView>(R.id.hotIcon),
                if (state.qydm == "") R.drawable.ic_home_debit_ya else R.drawable.ic_home_debit_default
            )
            bindingView.hotViewSwitcher.nextView.findViewById<TextView>(R.id.textView).text = hotStates[hotIndex].cywa
            bindingView.hotViewSwitcher.showNext()
        }
    }

    /**
     * Both references are cleared so that startBannerTimer can build a fresh timer later.
     */
    private fun stopBannerTimer() { timerTask?.cancel(); timerTask = null; timer?.cancel(); timer = null }
    /**
     * Any MessageEvent re-checks the stored new-trade count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onMessageEvent(event: MessageEvent?) {
        refreshOnVisible()
    }
    /**
     * Sticky events are delivered even when posted before subscription; only the 202 branch
     * removes its sticky event, which stops it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            // Opens the notification's page in a transparent web screen, then removes the dialog
            // entry from ZhiDaoHaoProxy so it is not shown again.
            202 -> {
                val dialog = event.data as ZhiDaoNotificationDialogBean
                val bundle = Bundle()
                bundle.putString("", dialog.bt)
                bundle.putString("", dialog.nr)
                bundle.putString("", dialog.jhms)
                bundle.putString("", dialog.lj)
                RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                    .withString("url", dialog.mblj)
                    .withBoolean("isPageTrasparent", true)
                    .withBoolean("key_intent_data", false)
                    .withBoolean("", true)
                    .withBoolean("isShowErrorPage", true)
                    .withBundle("h5_bundle_extra", bundle)
                    .navigation()

                ZhiDaoHaoProxy.removeDialog(dialog.id)
                EventBus.getDefault().removeStickyEvent(event)
            }
            // The data flag forces page 1 to be shown. isSecondPageShown still holds the previous
            // result here, because refreshSecondPage updates it asynchronously.
            221 -> {
                refreshSecondPage((event.data as? Boolean) ?: false)
                if (isSecondPageShown) {
                    bindingView.viewPager.getChildAt(1)?.let {
                        (it as HomeBannerView).refreshBlocks()
                    }
                }
            }
            // For every listed trade whose ckUid matches and whose showSend() is true, zxfqbs is
            // reset to "0", and only that row is redrawn.
            5002 -> {
                val orderId = event.data as? String
                for ((index, any) in incomeAdapter.data.withIndex()) {
                    val item = any as TodayTradeItem
                    if (item.ckUid == orderId && item.showSend()) {
                        item.zxfqbs = "0"
                        incomeAdapter.notifyItemChanged(index)
                    }
                }
            }
            5101, 5102 -> {
                viewModel.loadDpxx()
            }
            30001 -> {
                viewModel.loadTodayIncome(true)
            }
            // Updates the jzyhbs mark on matching trades at once, then reloads the first page from
            // the server anyway.
            7201 -> {
                val mark = event.data as? CustomMarkBean
                if (mark != null) {
                    for (any in incomeAdapter.data) {
                        val item = any as TodayTradeItem
                        if (item.ckUid == mark.uid) {
                            item.jzyhbs = if (mark.marked) "1" else "0"
                        }
                    }
                    incomeAdapter.notifyDataSetChanged()
                }
                viewModel.loadTradeList(requireContext(), true)
            }
            222 -> {
                viewModel.loadDisplayBlocks()
            }
            2564 -> {
                viewModel.loadDpxx()
            }
            // Opens the agreement page in the web screen, then deletes that agreement by tcid
            // through AgreementDialogHelper.
            203 -> {
                val agreement = event.data as AgreementInfo
                RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                    .withString("url", agreement.tclj)
                    .withBoolean("isPageTrasparent", true)
                    .withBoolean("key_intent_data", false)
                    .withBoolean("", true)
                    .withBoolean("isShowErrorPage", true)
                    .navigation()

                AgreementDialogHelper.deleteAgreement(agreement.tcid)
            }
        }
    }

    /**
     * Logs the click first, then opens the item's urlParam as a link; a null urlParam becomes an
     * empty string.
     */
    private fun onBannerClicked(position: Int) {
        trackBannerClick(position)
        val item = bannerView.data[position]
        var param = item.urlParam ?: ""
        param = if (param.contains("?")) "$param" else "$param"
        RouterUtils.navigateToLink(context, param)
    }
}
