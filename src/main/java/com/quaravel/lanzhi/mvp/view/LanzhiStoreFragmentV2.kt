/*
 * Builds the store page: a collapsing title bar driven by scrolling, a pull-down header that
 * depends on whether a display block exists, and a grid of entries that open other screens.
 * initObservers wires the refresh layout and reads the edit-guide timestamp, initView binds the
 * clicks and the scroll listener, initData observes the view model's LiveData, and initListener
 * fires the data requests, again on every pull-to-refresh. Most entries pass the same
 * UserSession.getPayCodeStateInfo().isL3() check, and callers that fail it go to
 * PayCodeNavigator.routeByUserState() instead. State shared across methods includes topImage,
 * lzjsxCode, cachedStoreId and isScrolledPast, and EventBus messages trigger targeted reloads.
 */
package com.quaravel.lanzhi.mvp.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.StoreMineBaseBinding
import com.quaravel.lanzhi.mvp.view.activity.AssistAgricultureActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageCenterActivity
import com.quaravel.lanzhi.mvp.view.activity.DrainageSimpleSetActivity
import com.quaravel.lanzhi.mvp.view.activity.PackageCodeActivity
import com.quaravel.lanzhi.mvp.view.activity.ShanShanPassActivity
import com.quaravel.lanzhi.mvp.view.activity.StoreEditActivity
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.drainage.StoreMineDrainageInfo
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_liuliang.ui.activity.TodayCustomListActivity
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.header.TwoLevelHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 懒之店铺页面V2
 */
class LanzhiStoreFragmentV2 : BaseFragment<LanzhiStoreViewModel, StoreMineBaseBinding>() {

    /**
     * Set by the scroll listener when scrollY passes the collapse threshold. initImmersionBar
     * reads it, so reapplying the status bar keeps dark font while the white title bar is showing.
     */
    private var isScrolledPast: Boolean = false
    /**
     * Created only in the displayBlock observer when the block is null. While it stays null, the
     * header-drag scaling and the dpInfo top-image load both do nothing.
     */
    private var topImage: ImageView? = null
    /**
     * True only while updateGuideAnimation has the Lottie reward animation visible and playing.
     */
    private var showingAnimation: Boolean = false

    // 常用dp转px的缓存值
    private val dp5Px by lazy { ScreenUtils.dpToPx(context, 5f) }
    /**
     * These are lazily computed pixel sizes. The scroll listener, displayBlock observer and
     * toggleGuide combine them, so they must match the values those layouts assume.
     */
    private val dp10Px by lazy { ScreenUtils.dpToPx(context, 10f) }
    private val dp60Px by lazy { ScreenUtils.dpToPx(context, 60f) }
    private val dp120Px by lazy { ScreenUtils.dpToPx(context, 120f) }

    /**
     * User-store key holding the millisecond time the edit guide was last closed with guideClose.
     */
    private val guideKey: String = "storeEditGuide"

    /**
     * Filled from the drainage response in updateDrainage and reset to empty when the response
     * lacks it. It is copied onto drainage beans before the setup screens open, so before the
     * first response arrives it is empty.
     */
    private var lzjsxCode: String = ""

    /**
     * Non-empty after the first checkSocialState callback. loadStoreId only tests it to skip that
     * request, and the id itself is not passed on.
     */
    private var cachedStoreId: String = ""


    override fun getLayoutId(): Int {
        return R.layout.fragment_lanzhi_store_v2
    }

    /**
     * Runs the setup that has to exist before data arrives. Data binding is wired here, and
     * pull-to-refresh is routed to initListener, so a refresh re-issues every request made there.
     */
    override fun initObservers() {
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        
        // 设置RefreshLayout监听
        bindingView.smartRefreshLayoutMain.setOnMultiListener(object : SimpleMultiListener() {
            // Pull-to-refresh reuses initListener, which also ends the refresh animation on its
            // own timer.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initListener()
            }

            override fun onHeaderMoving(
                refreshHeader: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // percent grows with drag distance relative to the header height. For example,
                // percent 0.5 scales topImage to 1.5x, and it returns to 1x as the header settles
                // at 0. When topImage is null, nothing is scaled.
                topImage?.scaleY = 1 + percent
                topImage?.scaleX = 1 + percent
            }
        })
        
        // The result arrives in the displayBlock observer in initData, which picks the refresh
        // header and top offsets.
        viewModel.getDisplay()
        
        // 设置标题View
        val titleView = LayoutInflater.from(context).inflate(R.layout.empty_store_display_head, null)
        val headerView: View = titleView.findViewById(R.id.headerView)
        // Makes the inflated title's spacer exactly as tall as the status bar, so the title
        // content starts below it.
        headerView.layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
        bindingView.displayBlockView.setTitleView(titleView)
        bindingView.displayBlockView.setArea("1")
        
        // The label comes from the cached session state. The 2015/4009/4011 events run this again.
        updateOpenStoreLabel()
        
        // 设置最小高度
        bindingView.titleLayout.minimumHeight = ScreenUtils.getScreenHeight() -
                ImmersionBar.getStatusBarHeight(requireActivity()) - ScreenUtils.dpToPx(context, 40f)
        
        // 检查引导显示
        try {
            // decodeLong defaults to 0 when the guide was never closed. The difference from now is
            // then far above 259200000 ms, so the guide shows. It is hidden only while the last
            // close is within that window. Any exception leaves the visibility set by the layout.
            val mmkv = KvStore.getUserStore()
            val lastTime = mmkv.decodeLong(guideKey, 0L)
            if (System.currentTimeMillis() - lastTime < 259200000L) {
                bindingView.editGuideLayout.visibility = View.GONE
            } else {
                bindingView.editGuideLayout.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Binds every entry through RxViews with a 1000 ms throttle, then sets up the scroll-driven
     * title collapse and the drainage list callbacks.
     */
    override fun initView() {
        // 设置点击事件
        RxViews.bindClick(bindingView.llAssistAgric, 1000L, requireContext() as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Users who fail isL3 are sent to PayCodeNavigator instead of the target screen.
                // The same check guards most entries below.
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    AssistAgricultureActivity.start(requireContext())
                }
            }
        })
        // storeIcon, storeName, visitorText and editGuideLayout all lead to StoreEditActivity
        // under the same isL3 check.
        RxViews.bindClick(bindingView.storeIcon, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    StoreEditActivity.start(requireContext())
                }
            }
        })
        RxViews.bindClick(bindingView.storeName, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    StoreEditActivity.start(requireContext())
                }
            }
        })
        RxViews.bindClick(bindingView.visitorText, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    StoreEditActivity.start(requireContext())
                }
            }
        })
        RxViews.bindClick(bindingView.editGuideLayout, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    StoreEditActivity.start(requireContext())
                }
            }
        })
        RxViews.bindClick(bindingView.guideClose, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Hides the guide and records the close time. initObservers compares that time
                // with guideKey to keep the guide hidden for the fixed window.
                bindingView.editGuideLayout.visibility = View.GONE
                KvStore.getUserStore().encode(guideKey, System.currentTimeMillis())
            }
        })

        // 滚动监听
        bindingView.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
            // Creates the bar lazily here, because the listener can fire before initImmersionBar
            // has set it.
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this@LanzhiStoreFragmentV2)
            }
            
            // This is the scroll distance over which the header collapses. With a display block it
            // is the 120dp block plus the status bar minus 10dp; without one it is 60dp. For
            // example, at 3 px/dp with a 72 px status bar, 360 + 72 − 30 = 402 px; otherwise it is
            // 180 px.
            val betweenRange = if (viewModel.displayBlock.value != null) {
                dp120Px + statusBarHeight - dp10Px
            } else {
                dp60Px
            }
            isScrolledPast = scrollY > betweenRange

            // Collapsed state: white background, dark status-bar font, the icon scaled to nothing,
            // and fixed margins just under the status bar.
            if (scrollY > betweenRange) {
                bindingView.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)
                bindingView.titleBarLayout.setBackgroundColor(Color.WHITE)
                immersionBar?.statusBarDarkFont(true, 0.2f)?.init()
                bindingView.storeIcon.scaleX = 0f
                bindingView.storeIcon.scaleY = 0f
                
                var params = bindingView.ivTopBg.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = statusBarHeight - dp10Px
                bindingView.ivTopBg.layoutParams = params
                
                params = bindingView.storeIcon.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = statusBarHeight + dp5Px
                bindingView.storeIcon.layoutParams = params
            } else {
                // Moves linearly from betweenRange + dp10Px at scrollY 0 to statusBarHeight at
                // scrollY = betweenRange, with integer division. For example, with betweenRange
                // 180, dp10Px 30 and status bar 72: scrollY 0 gives 210, 90 gives 210 − 138·90/180
                // = 141, and 180 gives 72.
                val top = betweenRange + dp10Px - (betweenRange + dp10Px - statusBarHeight) * scrollY / betweenRange
                // Fraction of the collapse done, from 0 at rest to 1 at betweenRange. It drives
                // the background alpha, the icon scale and the name margin.
                val alphaV = scrollY.toFloat() / betweenRange
                bindingView.titleBarLayout.setPadding(0, top, 0, 0)
                
                var params = bindingView.ivTopBg.layoutParams as ViewGroup.MarginLayoutParams
                // Gives betweenRange at scrollY 0 and statusBarHeight at scrollY = betweenRange.
                // This matches the topMargin the displayBlock observer sets for each branch.
                params.topMargin = statusBarHeight * scrollY / betweenRange + betweenRange - scrollY
                bindingView.ivTopBg.layoutParams = params
                
                params = bindingView.storeIcon.layoutParams as ViewGroup.MarginLayoutParams
                // Starts at dp5Px + betweenRange, which is the icon margin the displayBlock
                // observer sets, and ends at the status bar height.
                val t = dp5Px + betweenRange - (dp5Px + betweenRange - statusBarHeight) * scrollY / betweenRange
                params.topMargin = t
                bindingView.storeIcon.layoutParams = params

                // Fades the title bar from transparent white to opaque white. For example, alphaV
                // 0.5 gives alpha 127.
                bindingView.titleBarLayout.setBackgroundColor(
                    Color.argb(
                        (255 * alphaV).toInt(),
                        255,
                        255,
                        255
                    )
                )
                // Light status-bar font returns only at exactly scrollY 0. At intermediate offsets
                // the font keeps whatever was last applied.
                if (scrollY == 0) {
                    immersionBar?.statusBarDarkFont(false, 0.2f)?.init()
                }
                // The icon shrinks toward its left edge because pivotX is 0. At alphaV 1 it would
                // vanish, which matches the collapsed branch's scale of 0.
                bindingView.storeIcon.scaleX = 1 - alphaV
                bindingView.storeIcon.scaleY = 1 - alphaV
                bindingView.storeIcon.pivotX = 0f

                // Start margin slides from 85dp at rest to 15dp when fully collapsed, so the name
                // takes the space the shrinking icon frees.
                val leftMargin1 = ScreenUtils.dpToPx(context, 15f + (1 - alphaV) * 70)
                bindingView.storeName.layoutParams = (bindingView.storeName.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = leftMargin1
                    // Reserves 120dp at the end for flTopLayout while it is visible, the same
                    // value toggleGuide sets. Beyond 90% collapse it drops to 10dp.
                    marginEnd = when {
                            alphaV > 0.9f -> dp10Px
                            bindingView.flTopLayout.visibility == View.VISIBLE -> dp120Px
                            else -> dp10Px
                        }
                }
                bindingView.visitorText.layoutParams = (bindingView.visitorText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = leftMargin1
                }
            }
        }
        
        // 绑定更多按钮
        RxViews.bindClick(bindingView.rlIconReward, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                openBonusHome()
            }
        })
        RxViews.bindClick(bindingView.textReward, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                openBonusHome()
            }
        })
        RxViews.bindClick(bindingView.iconMyCustomer, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    // Opens today's customer list with the argument "1" for both the icon and the
                    // text.
                    TodayCustomListActivity.start(requireContext(), "1")
                }
            }
        })
        RxViews.bindClick(bindingView.textMyCustomer, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    TodayCustomListActivity.start(requireContext(), "1")
                }
            }
        })
        RxViews.bindClick(bindingView.iconPackageCode, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    val intent = Intent(context, PackageCodeActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        RxViews.bindClick(bindingView.textPackageCode, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                if (!UserSession.getPayCodeStateInfo().isL3()) {
                    PayCodeNavigator.routeByUserState()
                } else {
                    val intent = Intent(context, PackageCodeActivity::class.java)
                    startActivity(intent)
                }
            }
        })
        RxViews.bindClick(bindingView.llShanShanCash, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                openShanShanCash()
            }
        })

        RxViews.bindClick(bindingView.iconMemberCz, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                openMemberCenter()
            }
        })
        RxViews.bindClick(bindingView.textMemberCz, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                openMemberCenter()
            }
        })
        // Both boss-quan entries go through loadStoreId, which may wait for a network callback
        // before navigating.
        RxViews.bindClick(bindingView.iconBossQuan, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                loadStoreId()
            }
        })

        RxViews.bindClick(bindingView.textBossQuan, 1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                loadStoreId()
            }
        })

        // 引流模板点击
        bindingView.storeDrainageView.mItemClickCallback = { bean ->
            if (!UserSession.getPayCodeStateInfo().isL3()) {
                PayCodeNavigator.routeByUserState()
            } else {
                // Decision path: an empty yklgn shows a toast. A bean carrying mDrainageBean opens
                // DrainageCenterActivity when it is in use or paused, and the setup screen
                // otherwise. Without mDrainageBean, the view's recommendation matching yklgn opens
                // the setup screen, or a toast shows if there is none.
                if (!TextUtils.isEmpty(bean.yklgn)) {
                    if (bean.mDrainageBean != null) {
                        bean.mDrainageBean?.let { drainageBean ->
                            drainageBean.lzjsx = lzjsxCode
                            // In-use or paused templates go to the management screen by yklgn
                            // (empty if null) rather than to setup.
                            if (bean.isStateUsing() || bean.isStatePause()){
                                val yklgn = drainageBean.yklgn
                                DrainageCenterActivity.start(requireContext(), yklgn ?: "")
                            } else{
                                DrainageSimpleSetActivity.start(requireContext(), drainageBean, false, "L")
                            }
                        }
                    } else {
                        // Looks up a recommended template by the item's yklgn. lzjsxCode is
                        // stamped on it before opening setup.
                        bindingView.storeDrainageView.findRecommendBean(bean.yklgn)?.let {
                            it.lzjsx = lzjsxCode
                            DrainageSimpleSetActivity.start(requireContext(), it, false, "L")
                        }?: run {
                            ToastUtils.showToast("暂无推荐")
                        }
                    }
                } else {
                    ToastUtils.showToast("暂无推荐")
                }
            }
        }

        // Recommended items always open the setup screen with the current lzjsxCode once the isL3
        // check passes.
        bindingView.storeDrainageView.mRecommendItemClickCallback = {
            if (!UserSession.getPayCodeStateInfo().isL3()) { // 推荐列表需要L3权限
                PayCodeNavigator.routeByUserState()
            } else {
                it.lzjsx = lzjsxCode
                DrainageSimpleSetActivity.start(requireContext(), it, false, "L")
            }
        }


    }

    /**
     * Registers the LiveData observers. Each one updates only its own views, except the
     * qqPlanDetail and staticsInfo observers, which both recompute the reward animation.
     */
    override fun initData() {
        super.initData()
        
        // Loads the top image only when topImage exists, then the avatar. The tip text is chosen
        // by xxwcd first and hbsl second, both read with toIntOrZero.
        viewModel.dpInfo.observe(this) {
            topImage?.let { liIvTopPic ->
                ImageLoader.loadImageWithResource(it?.mtzUrl, topImage, R.drawable.bg_store_top)
            }
            
            ImageLoader.loadRoundedImage(it?.txUrl, bindingView.storeIcon, R.drawable.ic_zhidao_default_avatar)

            // 装修店铺提示
            if (it?.xxwcd.toIntOrZero() <= 0) { // 未装修
                bindingView.tvTitle.text = "装修店铺后平台会优先推荐哦~"
            } else {
                if (it?.hbsl.toIntOrZero() <= 0) { // 无海报
                    bindingView.tvTitle.text = "上传海报的店铺会优先做新客推荐哦~"
                } else{
                    bindingView.tvTitle.text = "更新海报可以获得更多系统推荐哦~"
                }
            }

            // The syrflid value drives the promotion image and the floating guide. When it is
            // empty, the guide is hidden at once.
            loadStoreImage(it?.syrflid)
        }

        // 获取展示数据
        viewModel.displayBlock.observe(this) { info ->

            val sbarHeight  = ImmersionBar.getStatusBarHeight(requireActivity())
            // No display block: the block is hidden, the background and icon sit at 60dp, and a
            // two-level header wraps a ClassicsHeader over a scalable topImage. The resulting
            // padding, dp60Px + dp10Px, equals betweenRange + dp10Px for this case.
            val topPadding  = if (info == null) {
                bindingView.displayBlockView.visibility = View.GONE
                bindingView.ivTopBg.layoutParams = (bindingView.ivTopBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dp60Px
                }
                bindingView.storeIcon.layoutParams = (bindingView.storeIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dp60Px + dp5Px
                }
                val header: ClassicsHeader = ClassicsHeader(context)
                header.setAccentColor(Color.parseColor("#B2FFFFFF"))
                header.setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront)
                header.setArrowResource(R.drawable.icon_store_pull_down_arrow)
                header.setEnableLastTime(false)
                header.setTextSizeTitle(12f)

                val twoLevelHeader: TwoLevelHeader = TwoLevelHeader(context)
                // topImage is created here, so onHeaderMoving and the dpInfo observer only affect
                // it from now on. The current dpInfo image is loaded immediately, because the
                // dpInfo observer may have fired first.
                topImage = ImageView(context)
                twoLevelHeader.addView(topImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                topImage?.adjustViewBounds = true
                ImageLoader.loadImageWithResource(viewModel.dpInfo.value?.mtzUrl, topImage, R.drawable.bg_store_top)
                // A translucent black overlay sits over the top image, under the refresh header.
                val maskView = View(context) // 添加一个蒙版
                maskView.setBackgroundColor(Color.parseColor("#20000000"))
                twoLevelHeader.addView(maskView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                twoLevelHeader.setRefreshHeader(header)
                twoLevelHeader.getSpinnerStyle()
                (header.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Places the classic header just below the status bar, minus 10dp.
                    topMargin = sbarHeight - dp10Px
                }.also {
                    header.layoutParams = it
                }
                bindingView.smartRefreshLayoutMain.setRefreshHeader(twoLevelHeader);// 下拉刷新功能实现
                // Opening the second level leads to the store editor (behind the isL3 check), then
                // the header's alpha is reset to 1 after 600 ms.
                twoLevelHeader.setOnTwoLevelListener { _ ->
                    if (!UserSession.getPayCodeStateInfo().isL3()) {
                        PayCodeNavigator.routeByUserState()
                    } else {
                        StoreEditActivity.start(requireContext())
                    }
                    header.postDelayed(
                        { header.view.alpha = 1f }, 600
                    )
                    false
                }
                dp60Px + dp10Px
            } else {
                // With a display block, the block is refreshed and offsets include the status bar
                // plus 120dp. topImage is left as it was, so it stays null unless the null branch
                // ran earlier.
                bindingView.displayBlockView.visibility = View.VISIBLE
                bindingView.displayBlockView.refresh()
                bindingView.ivTopBg.layoutParams = (bindingView.ivTopBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = sbarHeight - dp10Px + dp120Px
                }
                bindingView.storeIcon.layoutParams = (bindingView.storeIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = sbarHeight - dp5Px + dp120Px
                }


                val marterialHeader = MaterialHeader(context).setColorSchemeResources(R.color.colorPrimary);
                bindingView.smartRefreshLayoutMain.setRefreshHeader(marterialHeader);// 下拉刷新功能实现

                // Equals betweenRange + dp10Px for this branch, the scroll listener's starting
                // title padding.
                sbarHeight + dp120Px
            }

            // The title bar padding and the titleLayout top margin share one value, so the content
            // starts right under the header.
            bindingView.titleBarLayout.setPadding(0, topPadding, 0, 0)

            bindingView.titleLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.topMargin = topPadding
            }
        }

        viewModel.qqPlanDetail.observe(this) {
            // INVISIBLE rather than GONE keeps the title's space when there is no tip. A null
            // detail also hides it.
            if (it?.showTip() == true) {
                bindingView.textShanShanTitle.visibility = View.VISIBLE
            } else {
                bindingView.textShanShanTitle.visibility = View.INVISIBLE
            }
            // The reward animation depends on both qqPlanDetail and staticsInfo. Each observer
            // recomputes it, because either may arrive last.
            updateGuideAnimation()
        }

        viewModel.staticsInfo.observe(this) {
            updateGuideAnimation()
        }

        viewModel.storeMarket.observe(this) {
            // The assist-agriculture entry and the ShanShan spacer/arrow are mutually exclusive. A
            // null market value counts as not enabled.
            bindingView.llAssistAgric.visibility = if (it?.getAssistAgriState() == true) View.VISIBLE else View.GONE
            bindingView.spaceShanShan.visibility = if (it?.getAssistAgriState() == true) View.GONE else View.VISIBLE
            bindingView.ivShanShanEnter.visibility = if (it?.getAssistAgriState() == true) View.GONE else View.VISIBLE
        }
    }

    /**
     * Issues all page requests. It runs through the base lifecycle and on every pull-to-refresh.
     * finishRefresh(500) ends the refresh spinner after a fixed delay, without waiting for the
     * responses.
     */
    override fun initListener() {
        // 请求数据
        bindingView.smartRefreshLayoutMain.finishRefresh(500)
        viewModel.queryQQPlan()
        viewModel.loadDpInfo()
        viewModel.queryMarket()
        viewModel.getShanShanData()
        viewModel.getStaticsData()
        viewModel.checkPackageCode()

        // 获取StoreDrainageBean数据
        updateDrainage()

        // The callback's boolean picks a shaking background behind the package-code entry, or
        // hides it and stops the animation.
        viewModel.checkPackageCode {
            if (it) {
                bindingView.ivAnimBg.visibility = View.VISIBLE
                val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.store_shake)
                bindingView.ivAnimBg.startAnimation(shakeAnimation)
            } else {
                bindingView.ivAnimBg.visibility = View.INVISIBLE
                bindingView.ivAnimBg.clearAnimation()
            }
        }
    }

    /**
     * Rebuilds the bar for this fragment with font darkness taken from isScrolledPast. Any
     * exception is swallowed and leaves the bar unchanged.
     */
    override fun initImmersionBar(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.statusBarDarkFont(isScrolledPast, 0.2f).init()
        } catch (ignored: Exception) {
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reapplies status-bar styling whenever the fragment becomes visible, so it matches the
        // current scroll state.
        if (isVisibleToUser) {
            initImmersionBar(getStatusBarColor())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Each event code triggers only the reloads it maps to. Codes not listed are ignored.
        when (event.code) {
            221 -> {
                viewModel.getDisplay()
            }

            2015, 4009, 4011 -> {
                viewModel.loadDpInfo()
                // The open-store label is read from the session again alongside the dpInfo reload.
                updateOpenStoreLabel()
            }

            5101 -> {
                viewModel.queryMarket()
            }

            8001, 8003 -> {
                viewModel.queryMarket()
                updateDrainage() // 刷新StoreDrainageView数据
            }

            4012, 4013 -> {
                viewModel.getShanShanData()
            }

            5020, 5021, 5022 -> {
                updateDrainage() // 刷新StoreDrainageView数据
            }
        }
    }

    /**
     * 更新开店状态标签
     */
    private fun updateOpenStoreLabel() {
        // Maps yhjs to the label: "2" gives 认证, "3" gives 编辑, and any other value, including null,
        // gives 开店.
        val userStoreInfo = UserSession.getPayCodeStateInfo()
        val yhjs = userStoreInfo.yhjs

        val visitorText: TextView = bindingView.visitorText
        visitorText.text = when {
            yhjs == "2" -> "认证"
            yhjs == "3" -> "编辑"
            else -> "开店"
        }
    }


    /**
     * 更新StoreDrainageView
     */
    private fun updateDrainage() {
        // Runs in the fragment's lifecycleScope and posts city and syrflid from the session. The
        // result is given to storeDrainageView even when null.
        lifecycleScope.launch {
            val params = BaseReq.getBaseReqMap().apply {
                this["csmc"] = UserSession.getShi()
                this["syrflid"] = UserSession.getSyrflid()
            }
            val type = object : TypeToken<CommonResp<StoreMineDrainageInfo>>() {}.type
            val respBean = NetClient.request<CommonResp<StoreMineDrainageInfo>>(
                "/msvr-lz/0205230807000001", params, type, false, null
            )

            val drainageInfo = respBean?.result
            bindingView.storeDrainageView.setData(drainageInfo)

            // A missing or empty lzjsx clears the code instead of keeping a previous value.
            lzjsxCode = if (!TextUtils.isEmpty(drainageInfo?.lzjsx)) {
                drainageInfo?.lzjsx.orEmpty()
            } else {
                ""
            }
        }
    }

    /**
     * 加载图片，加载成功后显示浮层
     */
    private fun loadStoreImage(storeId: String?) {
        // No syrflid means no promotion, so the guide is hidden and no image request is made.
        if (TextUtils.isEmpty(storeId)) {
            toggleGuide(false)
            return
        }
        // The guide appears only after Glide delivers the image and the fileId is non-empty. A
        // failed load leaves the guide as it was. Returning false in both callbacks lets Glide set
        // or clear ivPromotion itself.
        viewModel.queryFoodCategory { fileId ->
            Glide.with(this@LanzhiStoreFragmentV2).load(fileId)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        toggleGuide(!fileId.isNullOrEmpty())
                        return false
                    }
                }).into(bindingView.ivPromotion)
        }
    }
    /**
     * The swing animation starts only when flTopLayout changes to visible, so repeated calls do
     * not restart it. Hiding always clears it. The store-name end margin follows the same
     * 120dp/10dp rule as the scroll listener.
     */
    private  fun toggleGuide(show: Boolean){
        if (show) {
            if (bindingView.flTopLayout.visibility != View.VISIBLE) {
                bindingView.flTopLayout.visibility = View.VISIBLE
                // Rotates from 10° to 0° around the view's right-edge midpoint, reversing forever
                // with 1000 ms per pass.
                val rotateAnimation = RotateAnimation(
                    10f,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotateAnimation.repeatMode = Animation.REVERSE
                rotateAnimation.duration =1000
                rotateAnimation.repeatCount = Animation.INFINITE
                bindingView.ivSwingIcon.startAnimation(rotateAnimation)
            }
            setTitleMarginEnd(dp120Px)

        } else {
            bindingView.ivSwingIcon.clearAnimation()
            bindingView.flTopLayout.visibility = View.GONE
            setTitleMarginEnd(dp10Px)
        }
    }

    private fun setTitleMarginEnd(margin: Int) {
        bindingView.storeName.layoutParams = (bindingView.storeName.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = margin
        }
    }

    /**
     * 更新引导动画
     */
    private fun updateGuideAnimation() {
        if (viewModel.staticsInfo.value != null && viewModel.qqPlanDetail.value != null) {
            val nowTimes = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd") ?: ""
            var hlaf = ""

            var qqPlanDetail = ""
            if (viewModel.qqPlanDetail.value != null) {
                qqPlanDetail = viewModel.qqPlanDetail.value?.jlje ?: ""
            }

            val previousDay = DateUtils.getPreviousDayOf("yyyy/MM/dd", nowTimes)
            // Strips the slashes so the yyyy/MM/dd date becomes yyyyMMdd for the contains match
            // against tjr.
            val removeBecause = previousDay.replace("/", "")
            val dStatics = viewModel.staticsInfo.value
            dStatics?.jljeList?.find { it.tjr.contains(removeBecause) }?.let {
                hlaf = it.jlje ?: ""
            }

            val mmkv = KvStore.getUserStore()
            // Compared with nowTimes in the same yyyy/MM/dd format, so a value equal to today
            // suppresses the animation. A missing value never matches.
            val dj = mmkv?.decodeString("key_jlj_dj_time") ?: ""

            if (qqPlanDetail.toDoubleOrZero() > hlaf.toDoubleOrZero()  && dj != nowTimes) {
                showingAnimation = true
                bindingView.lottieView.visibility = View.VISIBLE
                bindingView.ivReward.visibility = View.GONE
                // Loads data.json from assets, with its images in the data folder.
                bindingView.lottieView.setAnimation("data.json")
                bindingView.lottieView.setImageAssetsFolder("data")
                bindingView.lottieView.playAnimation()
            } else {
                showingAnimation = false
                bindingView.lottieView.visibility = View.GONE
                bindingView.ivReward.visibility = View.VISIBLE
                bindingView.lottieView.clearAnimation()
            }
        } else {
            showingAnimation = false
            bindingView.lottieView.visibility = View.GONE
            bindingView.ivReward.visibility = View.VISIBLE
            bindingView.lottieView.clearAnimation()
        }
    }

    /**
     * 打开闪闪现
     */
    private fun openShanShanCash() {
        // A null ShanShan info falls back to the mall route. Otherwise couldEnter chooses between
        // the cash screen, which receives the bean and from "LSQ", and the pass screen with spId
        // or an empty string.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            PayCodeNavigator.routeByUserState()
        } else {
            val shanShanBean = viewModel.shanShanInfo.value
            if (shanShanBean == null) {
                RouterUtils.navigate("/mall/MallActivity")
                return
            }

            (viewModel.shanShanInfo.value)?.let { shanShanBean ->
                if (shanShanBean.couldEnter()) {
                    val bundle = Bundle()
                    bundle.putSerializable("key_common_data", shanShanBean)
                    bundle.putString("from", "LSQ")
                    RouterUtils.navigate("/home/ShanShanCashActivity", bundle)
                } else {
                    ShanShanPassActivity.start(
                        requireContext(),
                        true,
                        shanShanBean.spId ?: "",
                        "LSQ"
                    )
                }
            }
        }
    }

    /**
     * 打开会员中心
     */
    private fun openMemberCenter() {
        // Members with getVipState go to the member page. Everyone else triggers openMemberCard
        // and then a web view whose URL appends the store's sheng and shi as query parameters.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            PayCodeNavigator.routeByUserState()
        } else {
            val storeMarket = viewModel.storeMarket.value
            if (storeMarket != null && storeMarket.getVipState()) {
                RouterUtils.navigate("/zhidao/StoreMineMemberActivity")
            } else {
                viewModel.openMemberCard()
                val url = (LjcUrlHelper.getMemberCardUrl() + "?sheng="
                        + UserSession.getStoreInfo().sheng + "&shi="
                        + UserSession.getStoreInfo().shi)
                RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                    .withString("url", url).navigation()
            }
        }
    }

    /**
     * 打开奖励页面
     */
    private fun openBonusHome() {
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            PayCodeNavigator.routeByUserState()
        } else {
            RouterUtils.navigate("/bonus/BonusHomeActivity")
        }
    }

    /**
     * cachedStoreId only decides whether checkSocialState must run first. In both paths the
     * destination comes from UserSession.isExtraFlagOne at the time of navigation.
     */
    private fun loadStoreId() {
        if (!TextUtils.isEmpty(cachedStoreId)) {
            openSocialOrStreet(UserSession.isExtraFlagOne())
        } else {
            viewModel.checkSocialState { id ->
                cachedStoreId = id
                openSocialOrStreet(UserSession.isExtraFlagOne())
            }
        }
    }

    /**
     * 打开社交或懒之街区
     */
    private fun openSocialOrStreet(isEntered: Boolean) {
        // The isL3 check runs here too, after any checkSocialState round trip, so the request is
        // made even for users who are then redirected.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            PayCodeNavigator.routeByUserState()
        } else {
            if (isEntered) {
                // 社交店铺
                RouterUtils.navigate("/socialize/SocializeHomeActivity")
            } else {
                // 进入懒之街区
                RouterUtils.navigate("/lanzhistreet/HomeStreetActivity")
            }
        }
    }
}
