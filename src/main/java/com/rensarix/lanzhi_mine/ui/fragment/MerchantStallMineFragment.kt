/*
 * Shows the merchant's "mine" page: a store avatar, shortcut tiles for settlement, bonus,
 * collection and China Mobile rights, a grid of stall-manager entries and a list of pending
 * upgrade items. Data comes from a MerchantStallMineViewModel shared at activity scope, whose
 * LiveData feed the show methods, while pull-to-refresh, onResume and initListener trigger
 * reloads. Nearly every entry first checks the pay-code state with isL3() and otherwise hands off
 * to PayCodeNavigator.routeByUserState(). Two ViewActionManager listeners fill firstViewAction and
 * secondViewAction, which then rebuild the grid and the China Mobile banner. Sticky EventBus
 * messages with code 9000 redraw the reminder badges.
 */
package com.rensarix.lanzhi_mine.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo
import com.quaravel.lib_bean.bean.mine.MineUpdateBean
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.bean.ViewActionBean
import com.rensarix.business_common.helper.NotificationStyleCache
import com.rensarix.business_common.helper.QuickBranchRouter
import com.rensarix.business_common.helper.ViewActionManager
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.account.AccountActivity
import com.rensarix.lanzhi_mine.bean.MerchantStallManagerBean
import com.rensarix.lanzhi_mine.binding.MinePageLegacyBinding
import com.rensarix.lanzhi_mine.setting.activity.MyBaseInfoActivity
import com.rensarix.lanzhi_mine.setting.activity.SettingActivity
import com.rensarix.lanzhi_mine.setting.activity.VoiceSpeakActivity
import com.rensarix.lanzhi_mine.ui.activity.CallXiaoErActivity
import com.rensarix.lanzhi_mine.ui.activity.StaticCodeManagerActivity
import com.rensarix.lanzhi_mine.ui.activity.ToUpdateAllActivity
import com.rensarix.lanzhi_mine.ui.adapter.MerchantStallManagerAdapter
import com.rensarix.lanzhi_mine.ui.adapter.MineUpdateAdapter
import com.rensarix.lanzhi_mine.viewmodel.MerchantStallMineViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MerchantStallMineFragment : BaseFragment<MerchantStallMineViewModel, MinePageLegacyBinding>() {

    companion object {
        /**
         * Column count for the stall grid; it is also passed to showPushRemind so the adapter
         * receives the same row width.
         */
        private val spanCount = 4
    }

    private val stallAdapter: MerchantStallManagerAdapter by lazy {
        MerchantStallManagerAdapter()
    }

    private val updateAdapter: MineUpdateAdapter by lazy {
        MineUpdateAdapter()
    }

    /**
     * Set by the first ViewActionManager listener; it controls whether the tag-6 tile appears and
     * whether it may be used, and null counts as usable.
     */
    private var firstViewAction: ViewActionBean? = null
    /**
     * Set by the second listener; it drives the China Mobile banner's visibility and click gate in
     * the same way.
     */
    private var secondViewAction: ViewActionBean? = null

    override fun initViewModel() {
        // Scoped to the activity rather than the fragment, so the ViewModel and its LiveData are
        // shared with the host activity and outlive this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[MerchantStallMineViewModel::class.java]
    }

    /**
     * Each observer only renders; loading is started elsewhere by refreshData, onResume or the
     * click handlers.
     */
    override fun initData() {
        viewModel.dpxxLiveData.observe(this) { showStoreInfo(it) }
        viewModel.authStatus.observe(this) { showPendingUpgrade(it) }
        viewModel.quickBranchInfo.observe(this) { showQuickBranch(it) }
    }

    fun refreshData() {
        // Pull-to-refresh is turned off while the pay-code state is L1 and turned back on for any
        // other state each time this runs.
        bindingView.refreshLayout.setEnabled(!UserSession.getPayCodeStateInfo().isL1())
        viewModel.loadDpxx()
        viewModel.optimizeVoice(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while the fragment is flagged visible, so a hidden page in a pager does not
        // fetch on every resume of the host.
        if (userVisibleHint) {
            viewModel.loadDpxx()
            viewModel.optimizeVoice(requireActivity())
        }
    }

    override fun initView() {
        // 下拉刷新
        bindingView.refreshLayout.setOnRefreshListener { refreshData() }

        // 切换门店
        RxViews.bindClick(bindingView.footerText, this) {
            RouterUtils.navigate("/overview/OverviewSwitchStoreActivity")
        }

        // 点击跳转设置
        RxViews.bindClick(bindingView.closeImage, this) {
            // Opening settings also hides the reminder badge on this entry; refreshReminders can
            // show it again.
            bindingView.phonePushRemindLayout.visibility = View.GONE
            SettingActivity.start(context)
        }

        // 点击进入设置基本信息
        RxViews.bindClick(bindingView.idCardLayout, this) {
            if (UserSession.getPayCodeStateInfo().isL1()) {
                PayCodeNavigator.routeByUserState()
            } else {
                // Passes the last store info held by the LiveData, which is null if no load has
                // finished yet.
                MyBaseInfoActivity.start(requireContext(), viewModel.dpxxLiveData.value)
            }
        }

        // 结算
        RxViews.bindClick(bindingView.phoneLayout, this) {
            if (UserSession.getPayCodeStateInfo().isL3()) {
                LoadingDialog.show(context)
                // The loading dialog stays up until the callback runs; the boolean picks between
                // the two settlement screens.
                viewModel.querySettlementControl {
                    LoadingDialog.close()
                    if (it) {
                        val intent = Bundle()
                        // The flag defaults to true when the auth status has not loaded yet, so
                        // the settlement screen then behaves as if public auth should be shown.
                        intent.putBoolean(
                            "key_common_data",
                            viewModel.authStatus.value?.showPublicAuth() ?: true
                        )
                        RouterUtils.navigate("/bill/SettlementActivity", intent)
                    } else {
                        RouterUtils.navigate("/app/SettleAccountsActivity")
                    }
                }
            } else {
                PayCodeNavigator.routeByUserState()
            }
            // Runs on every click, whatever the branch, putting back the normal icon in place of
            // the reminder icon loaded by refreshReminders.
            Glide.with(this)
                .load(R.mipmap.ic_mine_jiesuan)
                .into(bindingView.cameraImage)
        }

        // bonus
        RxViews.bindClick(bindingView.headerLayout, this) {
            if (UserSession.getPayCodeStateInfo().isL3()) {
                AnalysisLogger.recordEvent("013", "0003", "${System.currentTimeMillis()}")
                val bundle = Bundle()
                bundle.putString("from", "")
                RouterUtils.navigate("/bonus/BonusHomeActivity", bundle)
            } else {
                PayCodeNavigator.routeByUserState()
            }
            Glide.with(this)
                .load(R.mipmap.ic_mine_bonus)
                .into(bindingView.modifyImage)
        }

        // 收款
        RxViews.bindClick(bindingView.authLayout, this) {
            if (UserSession.getPayCodeStateInfo().isL3()) {
                RouterUtils.navigate("/app/CollectMoneyActivity")
            } else {
                PayCodeNavigator.routeByUserState()
            }
            // The badge is cleared even when the user is sent to the pay-code flow instead of the
            // collection screen.
            bindingView.addressPushRemindLayout.visibility = View.GONE
        }

        // 中国移动
        RxViews.bindClick(bindingView.bannerLayout, this) {
            // Only an explicit "not actionable" blocks the entry; a null secondViewAction lets the
            // click through to the state check.
            if (secondViewAction?.actionAble() == false) ToastUtils.showToast("该功能暂未开放")
            else {
                if (UserSession.getPayCodeStateInfo().isL3()) {
                    val endPage = "${LjcUrlHelper.getCmccRightsUrl()}?titlebar=false"
                    val intent = Bundle()
                    intent.putString("endPage", endPage)
                    RouterUtils.navigate("/business_common/CmccRightRouterActivity", intent)
                } else {
                    PayCodeNavigator.routeByUserState()
                }
            }
            bindingView.emailPushRemindLayout.visibility = View.GONE
        }

        // 前往升级页面
        RxViews.bindClick(bindingView.titleText, this) {
            // Hands the whole pending list, not only the rows shown, to the upgrade screen.
            ToUpdateAllActivity.start(requireContext(), updateAdapter.data as List<MineUpdateBean>)
        }

        // 商户经营小管家item行为
        stallAdapter.setOnItemClickListener { _, _, position ->
            when ((stallAdapter.data[position] as MerchantStallManagerBean).tag) {
                1 -> {
                    if (UserSession.getPayCodeStateInfo().isL3()) {
                        startActivity(Intent(context, VoiceSpeakActivity::class.java))
                    } else {
                        PayCodeNavigator.routeByUserState()
                    }
                }

                2 -> {
                    if (UserSession.getPayCodeStateInfo().isL3()) {
                        RouterUtils.navigate("/app/MyClerkActivity")
                    } else {
                        PayCodeNavigator.routeByUserState()
                    }
                }

                3 -> {
                    if (UserSession.getPayCodeStateInfo().isL3()) {
                        RouterUtils.navigate("/home/ShanShanCashActivity")
                    } else {
                        PayCodeNavigator.routeByUserState()
                    }
                }
                // 设备管理
                4 -> {
                    if (UserSession.getPayCodeStateInfo().isL3()) {
                        // Clears the stored device-center red-dot flag and redraws position 3,
                        // which holds the tag-4 tile because tags 1 to 5 are always added first,
                        // at indexes 0 to 4.
                        KvStore.getDefaultStore().putBoolean("key_is_show_red_div_frg", false)
                        stallAdapter.notifyItemChanged(3)
                        RouterUtils.navigate("/zhidao/DeviceCenterActivity")
                    } else {
                        PayCodeNavigator.routeByUserState()
                    }
                }

                5 -> {
                    if (UserSession.getPayCodeStateInfo().isL3()) {
                        // Turns off the adapter's push reminder before opening the account screen.
                        stallAdapter.showPushRemind(spanCount, false, "")
                        startActivity(Intent(context, AccountActivity::class.java))
                    } else {
                        PayCodeNavigator.routeByUserState()
                    }
                }

                6 -> {
                    // Same gate as the banner: only firstViewAction explicitly marked not
                    // actionable shows the toast.
                    if (firstViewAction?.actionAble() == false) ToastUtils.showToast("该功能暂未开放")
                    else {
                        if (UserSession.getPayCodeStateInfo().isL3()) {
                            LoadingDialog.show(context)
                            // The result comes back through quickBranchInfo; showQuickBranch
                            // closes this dialog and routes.
                            viewModel.loadQuickBranchInfo()
                        } else PayCodeNavigator.routeByUserState()
                    }
                }

                7 -> {
                    // Repeats the condition under which buildStallItems adds this tile; when it
                    // fails the click does nothing, with no reroute.
                    if (UserSession.getPayCodeStateInfo().isL3()
                        &&
                        (TextUtils.equals(UserSession.getStoreSjlx(), "1") ||
                                TextUtils.equals(UserSession.getStoreSjlx(), "2")
                                )
                    )
                        CallXiaoErActivity.launch(requireContext())
                }

                8 -> {
                    if (UserSession.getPayCodeStateInfo().isL3()) {
                        val bundle = Bundle()
                        bundle.putString("source", "2")
                        RouterUtils.navigate("/mall/MallActivity", bundle)
                    } else {
                        PayCodeNavigator.routeByUserState()
                    }
                }

                9 -> {
                    startActivity(
                        Intent(
                            context,
                            StaticCodeManagerActivity::class.java
                        )
                    )
                }
            }
        }

        // 待升级item行为
        updateAdapter.setOnItemChildClickListener { _, _, position ->
            if (UserSession.getPayCodeStateInfo().isL3()) {
                // The child click reads the item at the clicked position and opens its url as a
                // link.
                val item = updateAdapter.getItem(position) as MineUpdateBean
                RouterUtils.navigateToLink(context, item.url)
            } else {
                PayCodeNavigator.routeByUserState()
            }

        }
    }

    override fun initObservers() {
        // Four columns, so for example seven tiles lay out as one row of four and one of three.
        bindingView.listRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
        bindingView.listRecyclerView.adapter = stallAdapter
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        bindingView.refreshLayout.setEnableLoadMore(false)
        // The content is pushed below the status bar by its height plus 10 dp, because the bar is
        // drawn transparent over the page.
        val layoutParams = bindingView.contentLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin =
            com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(context) + com.app.hubert.guide.util.ScreenUtils.dp2px(context, 10)
        bindingView.contentLayout.layoutParams = layoutParams

        initImmersionBar(getStatusBarColor())
        bindingView.dataRecyclerView.adapter = updateAdapter
    }

    override fun getLayoutId(): Int = R.layout.fragment_merchant_stall_mine

    //监听小红点刷新的消息。
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun onEvent(eventMessage: EventMessage<Any>) {
        if (eventMessage.code == 9000) {
            refreshReminders()
        }
    }

    override fun initListener() {
        // Triggers the first load here, together with onResume.
        refreshData()

        // Sets again what initObservers already bound.
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel

        bindingView.refreshLayout.setEnableLoadMore(false)

        // 刷新提醒
        refreshReminders()

        // 根据配置控制入口的显示与可用
        ViewActionManager.registerListener("", object : ViewActionManager.ViewActionListener {
            // The grid is filled only through this callback, so it stays empty until the first
            // update arrives.
            override fun onViewActionUpdated(bean: ViewActionBean?) {
                firstViewAction = bean
                buildStallItems()
            }
        })

        ViewActionManager.registerListener("", object : ViewActionManager.ViewActionListener {
            // The banner is only touched from here, via refreshCmccEntry.
            override fun onViewActionUpdated(bean: ViewActionBean?) {
                secondViewAction = bean
                refreshCmccEntry()
            }
        })
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun initImmersionBar(color: Int) {
        // Any exception from setting up the status bar is swallowed and the bar is left as it is.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.statusBarColor(color)
                .keyboardEnable(false)
                .statusBarDarkFont(false, 0.2f)
                .init()
        } catch (_: Exception) {
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reapplies the transparent, light-font status bar whenever this page becomes the visible
        // one.
        if (isVisibleToUser) {
            initImmersionBar(getStatusBarColor())
        }
    }

    /**
     * Builds the tile list in a fixed order: tags 1 to 5 always; 6 when firstViewAction is
     * viewable; 7 for an L3 store of type "1" or "2"; 8 for any L3 state.
     */
    private fun buildStallItems() {
        val iconList = ArrayList<MerchantStallManagerBean>()
        iconList.add(MerchantStallManagerBean("", R.mipmap.ic_mine_yybb, 1))
        iconList.add(MerchantStallManagerBean("", R.mipmap.ic_mine_syy, 2))
        iconList.add(MerchantStallManagerBean("", R.mipmap.ic_mine_sypc, 3))
        iconList.add(MerchantStallManagerBean("", R.mipmap.ic_mine_sbgl, 4))
        iconList.add(MerchantStallManagerBean("", R.mipmap.ic_mine_skzh, 5))
        // A null firstViewAction hides this tile, while the click gate treats null as allowed.
        if (firstViewAction?.viewAble() == true) {
            iconList.add(MerchantStallManagerBean("", R.mipmap.ic_mine_tjdp, 6))
        }
        // 商家类型为1或2时显示呼叫小二
        if (UserSession.getPayCodeStateInfo().isL3() && (TextUtils.equals(
                UserSession.getStoreSjlx(),
                "1"
            )
                    || TextUtils.equals(UserSession.getStoreSjlx(), "2")
                    )
        ) {
            iconList.add(MerchantStallManagerBean("", R.drawable.ic_mine_hjxe, 7))
        }

        //商城
        if(UserSession.getPayCodeStateInfo().isL3()){
            iconList.add(MerchantStallManagerBean("", R.drawable.ic_mine_lzsc, 8))
        }

        // Replaces the adapter's whole list; for an L3 store of type "2" with tag 6 hidden this
        // gives tags 1, 2, 3, 4, 5, 7 and 8, seven tiles.
        stallAdapter.setNewInstance(iconList.toMutableList<Any>())
    }
    // 按通知样式显示各入口的提醒
    private fun refreshReminders(){
        // Each block below shows its reminder only when takeStyle returns a style; with null the
        // view keeps whatever state it had.
        NotificationStyleCache.takeStyle("")?.let {
            bindingView.phonePushRemindLayout.visibility=View.VISIBLE
            bindingView.phonePushRemindLayout.addRemindView(it.ys)
        }
        // Called on every refresh whatever the styles are, then called again below with the style
        // text when one is available.
        stallAdapter.showPushRemind(spanCount,true,"")

        NotificationStyleCache.takeStyle("")?.let{
            stallAdapter.showPushRemind(spanCount,true,it.ys ?: "")
        }

        NotificationStyleCache.takeStyle("")?.let {
            bindingView.addressPushRemindLayout.visibility = View.VISIBLE
            bindingView.addressPushRemindLayout.addRemindView(it.ys)
        }

        NotificationStyleCache.takeStyle("")?.let {
            bindingView.emailPushRemindLayout.visibility = View.VISIBLE
            bindingView.emailPushRemindLayout.addRemindView(it.ys)
        }

        NotificationStyleCache.takeStyle("")?.let {
            // Swaps the settlement icon for its reminder version; the settlement click loads the
            // normal icon back.
            Glide.with(this).load(R.drawable.icon_js_dx).into(bindingView.cameraImage)
        }

        NotificationStyleCache.takeStyle("")?.let {
            // Same for the bonus icon, which the bonus click restores.
            Glide.with(this).load(R.drawable.icon_jl_dx).into(bindingView.modifyImage)
        }
    }
    //刷新中国移动入口
    private fun refreshCmccEntry() {
        // When isCmcc() is false the banner's visibility is left unchanged.
        if (CommonUtils.isCmcc()) {
            bindingView.bannerLayout.visibility = if (secondViewAction?.viewAble() == true) View.VISIBLE else View.GONE
        }
    }

    private fun showStoreInfo(item: NewDpxxInfo?) {
        // Stops the refresh spinner before the null check, so a failed or empty load still ends
        // the refresh.
        bindingView.refreshLayout.finishRefresh()
        val it = item ?: return
        // 头像
        ImageLoader.loadImageWithResource(
            it.txUrl,
            bindingView.headImage,
            R.mipmap.ic_default_icon_store
        )
    }

    /**
     * 显示待升级项
     */
    private fun showPendingUpgrade(authStatus: AuthStatusInfo?) {
        // 待升级项
        val beanList = authStatus?.getBeanList()?.toMutableList() ?: arrayListOf()
        updateAdapter.setNewInstance(beanList.toMutableList<Any>())
        if (beanList.isEmpty()) {
            bindingView.bottomLayout.visibility = View.GONE
        } else {
            bindingView.bottomLayout.visibility = View.VISIBLE
            // The count leads the label, so three items give "3项待升级事项"; the span below colors and
            // bolds the characters from index 4 up to 5.
            val text = SpannableString("${beanList.size}项待升级事项")
            val reddishColor = Color.parseColor("")
            text.apply {
                setSpan(
                    object : ForegroundColorSpan(reddishColor) {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.typeface = Typeface.DEFAULT_BOLD
                        }
                    }, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            bindingView.titleText.text = text
            // The link to the full list is shown only when there are more than two items; with
            // exactly two the label is hidden.
            bindingView.titleText.visibility = if (beanList.size > 2) View.VISIBLE else View.GONE
        }

        // 保存机构编码
        val group = authStatus?.sdjgbm ?: ""
        // Stored every time, as an empty string when no status is present.
        UserCache.setDefaultSdjgbm(group)
    }

    private fun showQuickBranch(info: QuickBranchInfo?) {
        // Closes the dialog opened by the tag-6 click before handing the result, possibly null, to
        // the router.
        LoadingDialog.close()
        QuickBranchRouter.routeByBranchStatus(requireContext(), info)

    }
}
