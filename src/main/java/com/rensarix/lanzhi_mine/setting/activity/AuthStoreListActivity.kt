/*
 * Lists the stores the user has authorised. The data is fetched once in a coroutine and handed to
 * a quick adapter that binds each store's name, and tapping a row routes to a store detail screen.
 * One lazily created adapter is shared: initView attaches it to the list, initData fills it, and
 * initListeners reads items back from it.
 */
package com.rensarix.lanzhi_mine.setting.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.bean.AuthStoreBean
import com.rensarix.lanzhi_mine.binding.RecyclerBaseBinding
import kotlinx.coroutines.launch

/**
 * 已授权店铺清单页
 */
class AuthStoreListActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, RecyclerBaseBinding>() {

    private val adapterLazy by lazy { StoreAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_mine_auth_store_list

    override fun initView() {
        setTitleText("已授权店铺清单")
        bindingView.recyclerView.adapter = adapterLazy
    }

    override fun initData() {
        launch {
            try {
                val data = FinanceModel.queryAuthStores()
                // A null result is passed as a null list, which the adapter treats as empty. The
                // empty layout is set after the data, so it shows when no stores come back.
                adapterLazy.setNewInstance(data?.toMutableList())
                adapterLazy.setEmptyView(R.layout.empty_mine_auth_store)
            } catch (e: Exception) {
                // On failure the adapter keeps its previous contents and no empty view is set.
                handleException(e)
            }
        }
    }

    override fun initListeners() {
        // 点击店铺跳转店铺详情
        adapterLazy.setOnItemClickListener { _, _, position ->
            val item = adapterLazy.getItem(position)
            RouterUtils.buildPostcard("/lanzhistreet/LanzhiStreetStoreDetailActivity")
                .withString("dpid", item.elzpDpId)
                .navigation(this)
        }
    }

    inner class StoreAdapter : BaseQuickAdapter<AuthStoreBean, BaseViewHolder>(R.layout.item_mine_auth_store) {
        override fun convert(holder: BaseViewHolder, item: AuthStoreBean) {
            bindItem(holder, item)
        }

        private fun bindItem(holder: BaseViewHolder, item: AuthStoreBean) {
            holder.setText(R.id.nameText, item.dpmc)
        }
    }
}
