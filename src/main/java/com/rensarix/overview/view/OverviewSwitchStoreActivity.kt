/*
 * Lists the stores the user can switch to, plus a collapsible list of closed stores, and sends the
 * user into the chosen store. initListeners asks the view model for both lists, and initObservers
 * feeds each result into its adapter. Choosing the overview entry or an active store writes the
 * selection into UserSession, resets AppPaths.userDataRoot, adjusts push and navigates to the
 * transition activity. Closed stores are only displayed; their click handler is empty.
 */
package com.rensarix.overview.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.lib_bean.bean.main.OverviewStoreBean
import com.quaravel.libs.common.adapter.CustomViewHolder
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.support.AppPaths
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.push.PushHelper
import com.rensarix.business_common.helper.NotificationStyleCache
import com.rensarix.overview.R
import com.rensarix.overview.adapter.StoreAdapter
import com.rensarix.overview.binding.OverviewSwitchStoreBinding
import com.rensarix.overview.viewmodel.OverviewStoreViewModel

class OverviewSwitchStoreActivity : BaseDataBindingCoroutineScopeActivity<OverviewStoreViewModel, OverviewSwitchStoreBinding>() {

    // 可切换门店列表 Adapter
    private val storeAdapter by lazy { StoreAdapter() }
    // 已注销门店列表 Adapter
    private var closeStoreAdapter: BaseQuickAdapter<OverviewStoreBean, CustomViewHolder>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_overview_switch_store
    }

    override fun initView() {
        setTitleText("")
        bindingView.recyclerView.adapter = storeAdapter
    }

    override fun initListeners() {
        viewModel.loadStoreList()
        viewModel.loadCloseStoreList()
    }

    override fun initData() {
        // 门店总览
        RxViews.bindClick(bindingView.checkAll, this) {
            goToPandect()
        }
        // 可切换门店的点击
        storeAdapter.setOnItemChildClickListener { adapter, view, position ->
            handleStoreItemClick(adapter,view,position)
        }
        // 已注销列表数据源
        closeStoreAdapter= KotlinAdapter.KotlinAdapterBuilder<OverviewStoreBean>(R.layout.item_close_store_layout)
            .setItemBinder { holder, item ->
                ImageLoader.loadImageWithResource(
                    item.dptx,
                  holder.getView(R.id.iv), R.mipmap.ic_default_icon_store
                )
                holder.setText(R.id.tv_name, item.dpmc)
            }.setItemClickWithPosition { item, position ->
            }.build()
        bindingView.closeRc.layoutManager= LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        bindingView.closeRc.adapter=closeStoreAdapter
        // 查看注销门店
        RxViews.bindClick(bindingView.tvOpenCloseStore, this) {
           showClosedStores()
        }
        RxViews.bindClick(bindingView.tvCloseCloseStore, this) {
          hideClosedStores()
        }
    }

    /**
     * 切换到门店总览
     */
    private fun goToPandect() {
        val uid = UserSession.getUserId()
        // The overview selection is stored as a bean holding only the current user id and the
        // "store_pandect" marker, and push is stopped for it, unlike a store switch, which resumes
        // push.
        UserSession.setOverviewStore(OverviewStoreBean(uid, null, null, "store_pandect"))
        PushHelper.stopPush(this)
        AppPaths.userDataRoot = ""
        RouterUtils.navigate("/app/L2ToL3TransitionActivity")
    }

    /**
     * 可切换门店的点击
     */
    private fun handleStoreItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item comes straight from storeAdapter, and the current user id is copied onto it
        // before it is saved as the overview store. Push is then resumed with its flags reset and
        // cached notification styles cleared, and the bundle tags the navigation with "from" set
        // to "Switch_Store".
        val item = storeAdapter.getItem(position)
        item?.uid = UserSession.getUserId()
        UserSession.setOverviewStore(item)
        AppPaths.userDataRoot = ""
        PushHelper.resumePush(this)
        PushHelper.resetFlags()
        NotificationStyleCache.clearStyles()
        val bundle = Bundle().apply { putSerializable("from", "Switch_Store") }
        RouterUtils.navigate("/app/L2ToL3TransitionActivity", bundle)
    }

    // 展示已注销门店
    private fun showClosedStores() {
        // Shows the panel and hides the button that opened it; hideClosedStores reverses both.
        bindingView.tvOpenCloseStore.visibility = View.GONE
        bindingView.layoutCloseStore.visibility = View.VISIBLE
    }

    // 隐藏已注销门店
    private fun hideClosedStores() {
        bindingView.tvOpenCloseStore.visibility = View.VISIBLE
        bindingView.layoutCloseStore.visibility = View.GONE
    }

    override fun initObservers() {
        // 观察可切换门店列表数据
        viewModel.getStoreList().observe(this) { list ->
            updateStoreList(list)
        }
        // 观察已注销门店列表数据
        viewModel.getCloseStoreList().observe(this) { list ->
           refreshCloseStoreList(list)
        }
    }


    private fun updateStoreList(list: List<OverviewStoreBean>?) {
        storeAdapter.setNewInstance(list?.toMutableList())
        // Shows the list size as text; for example, three stores give "3".
        bindingView.storeCount.text =""+list?.size+""
    }
    private fun refreshCloseStoreList(list: List<OverviewStoreBean>?) {
        // The open button appears only when at least one closed store exists; on an empty list the
        // adapter is left untouched, so earlier rows stay in it while the button is hidden.
        if (list != null && list.isNotEmpty()) {
            closeStoreAdapter?.setNewInstance(list.toMutableList())
            bindingView.tvOpenCloseStore.visibility=View.VISIBLE
        }else{
            bindingView.tvOpenCloseStore.visibility=View.GONE
        }
    }

}
