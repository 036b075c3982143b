/*
 * Builds a merchant's "mine" page: a header with avatar, name and introduction, a four-column grid
 * of shortcut tiles, and three icon buttons whose icons and targets depend on the store type
 * cached from UserSession. Store data comes in through viewModel.loadDpxx and dpxxLiveData, whose
 * observer fills the header and stops the pull-to-refresh spinner, while authStatus decides
 * whether the vp_auth banner shows. The ViewModel is scoped to the host activity, so its LiveData
 * is shared beyond this fragment. Sticky EventBus events patch single header parts or re-show
 * reminders, and scanner results come back through onActivityResult.
 */
package com.rensarix.lanzhi_mine.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.AxqStatusBean
import com.rensarix.business_common.helper.NotificationStyleCache
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.account.AccountActivity
import com.rensarix.lanzhi_mine.bean.MerchantStallManagerBean
import com.rensarix.lanzhi_mine.binding.MinePageBinding
import com.rensarix.lanzhi_mine.setting.activity.MyBaseInfoActivity
import com.rensarix.lanzhi_mine.setting.activity.SettingActivity
import com.rensarix.lanzhi_mine.setting.activity.VoiceSpeakActivity
import com.rensarix.lanzhi_mine.ui.activity.AxqResultActivity
import com.rensarix.lanzhi_mine.ui.activity.WxPublicBindActivity
import com.rensarix.lanzhi_mine.ui.adapter.MerchantStallManagerAdapter
import com.rensarix.lanzhi_mine.viewmodel.MerchantStallMineViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.android.synthetic.main.fragment_chain_mine.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChainMineFragment : BaseFragment<MerchantStallMineViewModel, MinePageBinding>() {

    companion object {
        /**
         * Passed as the first argument to adapter.showPushRemind, both when the account tile's
         * reminder is shown and when it is cleared.
         */
        private const val DEFAULT_TYPE = 0
    }

    /**
     * Read once in initObservers; every later branch compares it with "4", and while it is null
     * TextUtils.equals returns false, so it counts as a non-"4" store.
     */
    private var storeType: String? = null
    /**
     * Tags the scanner launch so onActivityResult can tell its result apart from other results.
     */
    private val scanRequestCode = 100

    //九宫格
    private val adapter by lazy { MerchantStallManagerAdapter() }


    override fun initViewModel() {
        // Scoping to requireActivity() makes every fragment that asks the same activity's provider
        // get this instance, so loaded data outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[MerchantStallMineViewModel::class.java]
    }

    override fun initData() {
        // The spinner is stopped on each emission, including null, so it always ends after a load
        // posts a value.
        viewModel.dpxxLiveData.observe(this) { dpxx ->
            refreshLayout.finishRefresh()
            if (dpxx != null) {
                ImageLoader.loadImageWithResource(dpxx.txUrl, iv_head, R.mipmap.ic_default_icon_store)
                tv_name.text = dpxx.mdmc
                // showIntroduce reads dpxxLiveData.value again rather than the lambda parameter;
                // both hold the same object at this point.
                showIntroduce()
            }
        }

        viewModel.authStatus.observe(this) {
            if (it != null) {
                // The banner hides only when both wxsmz and zfbsmz differ from "0"; e.g. wxsmz "1"
                // and zfbsmz "0" keeps it visible, and a null field also counts as not "0".
                vp_auth.visibility =
                    if (!TextUtils.equals("0", it.wxsmz) && !TextUtils.equals("0", it.zfbsmz)) View.GONE else View.VISIBLE
            } else if (TextUtils.equals("4", storeType)) {
                vp_auth.visibility = View.VISIBLE
            } else {
                vp_auth.visibility = View.GONE
            }
        }
    }

    override fun initObservers() {
        storeType = UserSession.getStoreSjlx()
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.setAdapter(adapter)
        // Store type "4" gets the account and mall tiles (tags 5 and 8) plus its own button icons;
        // other stores get voice, cash and mall tiles (tags 1, 3, 8). The tags drive the click
        // handler in initView.
        if (TextUtils.equals("4", storeType)) {
            //连锁
            adapter.setNewData(
                mutableListOf<Any>(
                    MerchantStallManagerBean("", R.mipmap.ic_mine_skzh, 5),
                    MerchantStallManagerBean("", R.drawable.ic_mine_lzsc, 8)
                )
            )
            jsTextView.text = ""
            skmTextView.text = ""
            streetTextView.text = ""

            // Arguments are left, top, right, bottom; 0 means no drawable, so only a top icon is
            // set.
            jsTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.ic_mine_jiesuan,
                0,
                0
            )
            skmTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.ic_mine_fendian,
                0,
                0
            )
            streetTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.ic_mine_bonus,
                0,
                0
            )

        } else {
            adapter.setNewData(
                mutableListOf<Any>(
                    MerchantStallManagerBean("", R.mipmap.ic_mine_yybb, 1),
                    MerchantStallManagerBean("", R.mipmap.ic_mine_skzh, 3),
                    MerchantStallManagerBean("", R.drawable.ic_mine_lzsc, 8)
                )
            )
            jsTextView.text = ""
            skmTextView.text = ""
            streetTextView.text = ""
            jsTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.ic_mine_saoyisao,
                0,
                0
            )
            skmTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.ic_mine_syy2,
                0,
                0
            )
            streetTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.ic_mine_shoukuanma,
                0,
                0
            )
            // Only the non-"4" path hides the banner here; the authStatus observer can still show
            // it later if a status arrives with a "0" field.
            vp_auth.visibility = View.GONE
        }
        // Without a lifecycle owner the binding would not follow LiveData used in the layout's
        // expressions.
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        refreshLayout.setEnableLoadMore(false)

        // 设置按钮避开状态栏
        val params = ivSetting.layoutParams as RelativeLayout.LayoutParams
        // The status bar is made transparent by getStatusBarColor, so the button would sit under
        // it; e.g. a 72px status bar plus 8dp at density 3 (24px) gives a 96px top margin.
        params.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(context) + com.app.hubert.guide.util.ScreenUtils.dp2px(context, 8)
        ivSetting.layoutParams = params
    }

    override fun initListener() {
        // The first load and the reminder check start here, not in initView, which only wires
        // listeners.
        super.initListener()
        //刷新
        refreshData()
        //显示推送提醒
        showPushRemind()
    }

    override fun initView() {
        //刷新
        refreshLayout.setOnRefreshListener { refreshData() }
        // 设置
        RxViews.bindClick(ivSetting, this) {
            // Opening settings also dismisses the header reminder.
            layout_push_remind.visibility = View.GONE
            SettingActivity.start(context)
        }
        // 基本信息
        RxViews.bindClick(headLayout, this) {
            // Passes whatever value is loaded at click time, which is null before the first load
            // finishes.
            MyBaseInfoActivity.start(requireContext(), viewModel.dpxxLiveData.value)
        }
        // 结算
        RxViews.bindClick(jsTextView, this) {
            openSettlement()
        }
        // 奖金/收款
        RxViews.bindClick(streetTextView, this) {
            openCollectMoney()
        }
        // 分店/店员
        RxViews.bindClick(skmTextView, this) {
            openBranchOrClerk()
        }
        // 去认证
        RxViews.bindClick(to_auth, this) {
            RouterUtils.navigate("/mine/AuthShowRouterActivity")
        }
        // AXQ认证
        RxViews.bindClick(bindingView.axqAuthText, this) {
            openAxqVerify()
        }
        // 微信公众号认证
        RxViews.bindClick(bindingView.publicAuthText, this) {
            openWxPublicBind()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as MerchantStallManagerBean
            when (item.tag) {
                1 -> {
                    //语音播报
                    startActivity(Intent(context, VoiceSpeakActivity::class.java))
                }
                3 -> {
                    //闪闪到账
                    RouterUtils.navigate("/home/ShanShanCashActivity")
                }
                5 -> {
                    // 商户账户
                    adapter.showPushRemind(DEFAULT_TYPE, false, "")
                    startActivity(Intent(context, AccountActivity::class.java))
                }
                8 -> {
                    //蓝知商城
                    val bundle = Bundle()
                    bundle.putString("source", "2")
                    RouterUtils.navigate("/mall/MallActivity", bundle)
                }
            }
        }
    }

    private fun refreshData() {
        // Pull-to-refresh is disabled when isL1 is set, but the store data is still loaded.
        refreshLayout.setEnabled(!UserSession.getPayCodeStateInfo().isL1)
        viewModel.loadDpxx()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and also on events 3000 and 3004, only for store type "4".
        if (TextUtils.equals("4", storeType)) {
            viewModel.optimizeVoice(requireActivity())
        }
    }

    /**
     * 展示介绍内容
     */
    private fun showIntroduce() {
        val ssb = SpannableStringBuilder("")
        val dpxx = viewModel.dpxxLiveData.value
        // Falls back to a fixed prompt when dpjj is null or empty, so the text view is never left
        // blank.
        if (dpxx != null && !TextUtils.isEmpty(dpxx.dpjj)) {
            ssb.append(dpxx.dpjj)
        } else {
            ssb.append("介绍一下你的蓝知店，让别人更了解店铺")
        }
        introduce_text.text = ssb
    }

    /**
     * 设置商户端推送提示框
     */
    private fun showPushRemind() {
        // A style found here shows the header reminder with its ys value.
        val styleBean = NotificationStyleCache.takeStyle("")
        if (styleBean != null) {
            layout_push_remind.visibility = View.VISIBLE
            layout_push_remind.addRemindView(styleBean.ys)
        }

        val styleBeanAccount = NotificationStyleCache.takeStyle("")
        if (styleBeanAccount != null) {
            // The tile reminder is only for store type "4", whose grid holds the account tile (tag
            // 5); a null ys is passed as an empty string.
            if (TextUtils.equals("4", storeType)) {
                adapter.showPushRemind(DEFAULT_TYPE, true, styleBeanAccount.ys ?: "")
            }
        }
    }

    /**
     * 结算
     */
    private fun openSettlement() {
        if (TextUtils.equals("4", storeType)) {  //连锁
            // The dialog is closed first in the callback, so it is dismissed on both outcomes.
            LoadingDialog.show(context)
            viewModel.querySettlementControl { b: Boolean ->
                LoadingDialog.close()
                if (b) {
                    val bundle = Bundle()
                    // Defaults to true when authStatus has not yet posted a value.
                    bundle.putBoolean("key_common_data", viewModel.authStatus.value?.showPublicAuth() ?: true)
                    RouterUtils.navigate("/bill/SettlementActivity", bundle)
                } else {
                    RouterUtils.navigate("/app/SettleAccountsActivity")
                }
            }
        } else {
            // For other store types this button opens the scanner, and the result returns to
            // onActivityResult.
            ScanCodeRouter.startScan(requireActivity(), scanRequestCode)
        }
    }

    /**
     * 奖金/收款
     */
    private fun openCollectMoney() {
        if (TextUtils.equals("4", storeType)) {
            RouterUtils.navigate("/bonus/BonusHomeActivity", Bundle().apply { putString("from", "") })
        } else {
            RouterUtils.navigate("/app/CollectMoneyActivity")
        }
    }

    /**
     * 分店/店员
     */
    private fun openBranchOrClerk() {
        if (TextUtils.equals("4", storeType)) {
            RouterUtils.navigate("/app/MyBranchStoreActivity")
        } else {
            RouterUtils.navigate("/app/MyClerkActivity")
        }
    }

    /**
     * AXQ认证
     */
    private fun openAxqVerify() {
        // Both auth entries need isL3; otherwise PayCodeNavigator.routeByUserState chooses where
        // to send the user.
        if (UserSession.getPayCodeStateInfo().isL3) {
            LoadingDialog.show(context)
            viewModel.queryAxqStatus {
                when {
                    // Only zt "3" starts registration; any other status, or a null result, goes
                    // straight to the result page with that value.
                    it?.zt == "3" -> {
                        // On success msg is forwarded as "axquid"; on failure it becomes the
                        // message of an AxqStatusBean with status "2".
                        viewModel.registerAxq(requireContext()) { isSuccess: Boolean, msg: String ->
                            LoadingDialog.close()
                            if (isSuccess) {
                                val bundle = Bundle()
                                bundle.putString("axquid", msg)
                                RouterUtils.navigate("/submit/AxqVerifyActivity", bundle)
                            } else {
                                // 注册失败
                                AxqResultActivity.start(requireContext(), AxqStatusBean("2", msg))
                            }
                        }
                    }
                    else -> {
                        // This path closes the dialog here, while the registration path closes it
                        // in the register callback, so the dialog ends on every outcome.
                        LoadingDialog.close()
                        AxqResultActivity.start(requireContext(), it)
                    }
                }
            }
        } else {
            PayCodeNavigator.routeByUserState()
        }
    }

    /**
     * 微信公众号认证
     */
    private fun openWxPublicBind() {
        if (UserSession.getPayCodeStateInfo().isL3) {
            val intent = Intent(context, WxPublicBindActivity::class.java)
            startActivity(intent)
        } else {
            PayCodeNavigator.routeByUserState()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_chain_mine

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun initImmersionBar(color: Int) {
        // Any exception from ImmersionBar setup is caught and ignored, so a failure leaves the
        // status bar unstyled instead of crashing.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar!!.statusBarColor(color).keyboardEnable(false).statusBarDarkFont(false, 0.2f).init()
        } catch (e: Exception) {
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hosts that call setUserVisibleHint reapply the transparent status bar each time this
        // page becomes visible.
        if (isVisibleToUser) {
            initImmersionBar(getStatusBarColor())
        }
    }

    /**
     * Being sticky, the last posted EventMessage is delivered when the subscriber registers, and
     * MAIN keeps the view and LiveData updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: EventMessage<Any>) {
        when (event.code) {
            3000, 3004 -> {
                if (TextUtils.equals("4", storeType)) {
                    viewModel.optimizeVoice(requireActivity())
                }
            }

            3001 -> {
                // Events 3001, 3002 and 3005 cast data to String, so any other type throws
                // ClassCastException.
                ImageLoader.loadImageWithResource(event.data as String, iv_head, R.mipmap.ic_default_icon_store)
            }

            3002 -> {
                tv_name.text = event.data as String
            }

            // Writing dpjj into the current object and reposting it re-runs the dpxx observer,
            // reloading the header and stopping the spinner, before the text is refreshed again.
            3005 -> {
                val dpxx = viewModel.dpxxLiveData.value
                if (dpxx != null) {
                    dpxx.dpjj = event.data as String
                }
                viewModel.dpxxLiveData.value = dpxx
                showIntroduce()
            }

            // Re-checks the reminder styles after the fragment's first check.
            9000 -> {
                showPushRemind()
            }
        }
    }

    /**
     * 处理扫一扫结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scanner's RESULT_OK is handled; a missing "code" extra is passed on as an empty
        // string through orEmpty.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra("code")
            ScanCodeRouter.openScanResult(requireContext(), result.orEmpty())
        }
    }

}
