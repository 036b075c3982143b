/*
 * Shows the user's stores with a count, a collapsible list of closed stores and a button that
 * starts opening a new store. initListener asks the view model for both lists, and initData
 * observes the results, so each adapter is refilled whenever its load delivers. Tapping a store
 * saves it, stamped with the current user id, into UserSession, then resets push and notification
 * state and routes to a transition page marked as a store switch. The open-store button shows a
 * loading dialog, which showQuickBranchInfo closes when branch info is posted before it routes by
 * branch status.
 */
package com.rensarix.overview.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.main.OverviewStoreBean
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseFragment
import com.quaravel.libs.common.support.AppPaths
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.bindClick
import com.quaravel.push.PushHelper
import com.rensarix.business_common.helper.NotificationStyleCache
import com.rensarix.business_common.helper.QuickBranchRouter
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.overview.R
import com.rensarix.overview.adapter.StoreAdapter
import com.rensarix.overview.binding.OverviewStoreBinding
import com.rensarix.overview.viewmodel.OverviewStoreViewModel

/**
 * 门店管理 Fragment
 */
class OverviewStoreFragment :
    BaseFragment<OverviewStoreViewModel, OverviewStoreBinding>() {

    /**
     * Lazy, so initObservers, which attaches it, and initView, which registers its click listener,
     * share one instance whichever runs first.
     */
    private val storeAdapter: StoreAdapter by lazy { StoreAdapter() }

    /**
     * Nullable because it is only built in initView; updateStoreList reaches it through a safe
     * call.
     */
    private var storeListAdapter: BaseQuickAdapter<OverviewStoreBean, CustomViewHolder>? = null

    override fun getLayoutId(): Int = R.layout.fragment_overview_store

    override fun initObservers() {
        // 门店列表
        bindingView.recyclerView.adapter = storeAdapter

        bindingView.titleLayout.apply {
            var params = layoutParams as ViewGroup.MarginLayoutParams
            // Pushes the title bar down by exactly the status-bar height, so it does not sit under
            // the status bar.
            params.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this@OverviewStoreFragment.context)
            layoutParams = params
        }
        //初始化沉浸式
        initImmersionBar()
    }

    override fun initView() {
        bindingView.settingImg.bindClick(this) {
            // 打开设置页面
            RouterUtils.navigate("/mine/SettingActivity")
        }

        bindingView.openStore.bindClick(this) {
            // The dialog stays up until the quick-branch observer fires; showQuickBranchInfo
            // closes it both for a result and for null.
            LoadingDialog.show(context)
            viewModel.loadQuickBranchInfo()
        }

        // 门店列表
        storeAdapter.setOnItemChildClickListener { _, _, position ->
            storeAdapter.getItem(position)?.apply {
                // The tapped bean is stamped with the current user id before it is stored as the
                // session's store.
                uid = UserSession.getUserId()
            }
            UserSession.setOverviewStore(storeAdapter.getItem(position))
            AppPaths.userDataRoot = ""
            // Push is resumed, its flags are reset and the cached notification styles are cleared
            // before navigation starts.
            PushHelper.resumePush(requireActivity())
            PushHelper.resetFlags()
            NotificationStyleCache.clearStyles()

            val bundle = Bundle()// 门店切换
            // Sent as the "from" extra of the route, with the value "Switch_Store".
            bundle.putSerializable("from", "Switch_Store")
            RouterUtils.navigate("/app/L2ToL3TransitionActivity", bundle)
        }

        // Closed stores get their own adapter. Each row loads the image from dptx, with the
        // default store icon as the fallback resource, and shows the name from dpmc.
        storeListAdapter = KotlinAdapter.KotlinAdapterBuilder<OverviewStoreBean>(R.layout.item_close_store_layout)
            .setItemBinder { helper, item ->
                ImageLoader.loadImageWithResource(
                    item.dptx, helper.getView(R.id.iv),
                    R.mipmap.ic_default_icon_store
                )
                helper.setText(R.id.tv_name, item.dpmc)
            }
            .setItemClickWithPosition { helper, position ->
            }
            .build()

        bindingView.closeRc.layoutManager =
            LinearLayoutManager(context, OrientationHelper.VERTICAL, false)
        bindingView.closeRc.adapter = storeListAdapter

        bindingView.tvOpenCloseStore.bindClick(this) {
            showClosedStores()
        }

        bindingView.tvCloseCloseStore.bindClick(this) {
            hideClosedStores()
        }
    }

    override fun initListener() {
        // Both lists are requested together, and each result arrives on its own through its own
        // observer in initData.
        viewModel.loadStoreList()
        viewModel.loadCloseStoreList()
    }

    override fun initData() {
        // Each list is copied with toMutableList before it reaches an adapter, so the adapter
        // never holds the view model's list; a null result passes through as null.
        viewModel.getStoreList().observe(this) { showStoreCount(it?.toMutableList()) }
        viewModel.getQuickBranchInfo().observe(this) { showQuickBranchInfo(it) }

        viewModel.getCloseStoreList().observe(this) { updateStoreList(it?.toMutableList()) }
    }

    /**
     * Hides the open button and shows the closed-store panel; hideClosedStores reverses both.
     */
    private fun showClosedStores() {
        bindingView.tvOpenCloseStore.visibility = View.GONE
        bindingView.layoutCloseStore.visibility = View.VISIBLE
    }

    private fun hideClosedStores() {
        bindingView.tvOpenCloseStore.visibility = View.VISIBLE
        bindingView.layoutCloseStore.visibility = View.GONE
    }

    /**
     * 展示门店列表
     */
    private fun showStoreCount(storeList: MutableList<OverviewStoreBean>?) {
        // Replaces the adapter's data completely, then writes the list size into the count text;
        // for example, three stores put 3 in the text.
        storeAdapter.setNewInstance(storeList)
        bindingView.storeCount.text = "我有" + storeList?.size + "家店铺"
    }

    private fun showQuickBranchInfo(quickBranchInfo: QuickBranchInfo?) {
        LoadingDialog.close()
        // A failed load posts null: the dialog closes and the page stays.
        quickBranchInfo ?: return
        QuickBranchRouter.routeByBranchStatus(requireContext(), quickBranchInfo)
    }

    private fun updateStoreList(list: MutableList<OverviewStoreBean>?) {
        // A null or empty list hides the toggle but leaves any earlier closed-store rows in the
        // adapter and leaves the panel's visibility as it was. Otherwise the rows are replaced and
        // the toggle is shown.
        if (list.isNullOrEmpty() || list.size <= 0) {
            bindingView.tvOpenCloseStore.visibility = View.GONE
        } else {
            storeListAdapter?.setNewInstance(list)
            bindingView.tvOpenCloseStore.visibility = View.VISIBLE
        }
    }

    /**
     * 设置沉浸式标题
     */
    private fun initImmersionBar() {
        try {
            immersionBar = ImmersionBar.with(this)
            // Unlike the report screen, this screen asks for dark status-bar text. Any exception
            // is caught and ignored.
            immersionBar!!.statusBarDarkFont(true, 0.2f).init()
        } catch (e: java.lang.Exception) {

        }
    }
}
