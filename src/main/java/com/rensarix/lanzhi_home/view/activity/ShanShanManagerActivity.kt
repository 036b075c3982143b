/*
 * Shows a shop's stores in two tabs, bound and unbound, with counts, and a button that leads to
 * either the pay-code flow or a web page. initListeners sends two loadBranchInfo requests, "0" and
 * "1". Each callback fills its own cached list, and only the "1" callback sets the counts and
 * fills the adapter. switchTab then swaps the adapter between the two cached lists without
 * reloading. onResume and onPause log analytics events, and the pause event also carries the
 * launch source.
 */
package com.rensarix.lanzhi_home.view.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.adapter.ShanShanManagerAdapter
import com.rensarix.lanzhi_home.bean.ShanShanBranchInfo
import com.rensarix.lanzhi_home.presenter.ShanShanManagerPresenter

/**
 * 闪闪管理页面
 */
class ShanShanManagerActivity : BaseActivity<ShanShanManagerPresenter>() {

    /**
     * Read lazily from the launching intent, so it is null when no "source" extra was passed; it
     * is only read through analysisSource in onPause.
     */
    private val source by lazy {
        intent.getStringExtra("source")
    }
    fun analysisSource() = source

    /**
     * Both lists are filled only by the loadBranchInfo callbacks and read by switchTab. The
     * adapter always gets a toMutableList copy, so adapter edits never change these caches.
     */
    private val bindStores = arrayListOf<ShanShanBranchInfo.StoreInfoBean>()
    private val unbindStores = arrayListOf<ShanShanBranchInfo.StoreInfoBean>()

    private lateinit var adapter: ShanShanManagerAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_shanshan_manager
    }

    override fun initArguments() {
        super.initArguments()
        // initListeners calls loadBranchInfo on presenter, so presenter must be assigned before
        // that runs.
        presenter = ShanShanManagerPresenter()
    }

    override fun initViews() {
        setToolbarTitle(R.string.home_shanshan_manager)
        adapter = ShanShanManagerAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Inflated with no parent; the adapter shows it whenever its data list is empty, for
        // example before the first response.
        val view = View.inflate(this, R.layout.shanshan_manager_empty_data_layout, null)
        adapter.setEmptyView(view)
    }

    override fun initListeners() {
        super.initListeners()
        // This callback only refreshes the cache and never touches the adapter, so unbound stores
        // appear only when switchTab(false) runs later.
        presenter.loadBranchInfo("0"){
            if (it != null) {
                unbindStores.clear()
                unbindStores.addAll(it.dataList)
            }else{
                unbindStores.clear()
            }
        }
        // The bound tab is the default view, so this response also drives the counts and the
        // initial list. On null, the counts become "0" and the adapter gets whatever bindStores
        // already holds, which on first load is empty and so shows the empty view.
        presenter.loadBranchInfo("1"){
            if (it != null) {
                findViewById<TextView>(R.id.tv_bind_count).text = it.ybdfds
                findViewById<TextView>(R.id.tv_unbind_count).text = it.wbdfds
                bindStores.clear()
                bindStores.addAll(it.dataList)
                adapter.setNewData(bindStores.toMutableList<Any>())
            } else {
                findViewById<TextView>(R.id.tv_bind_count).text = "0"
                findViewById<TextView>(R.id.tv_unbind_count).text = "0"
                adapter.setNewData(bindStores.toMutableList<Any>())
            }
        }


    }

    override fun onViewReady() {
        super.onViewReady()
        findViewById<TextView>(R.id.tv_bind).bindClick(this) {
            switchTab(true)
        }
        findViewById<TextView>(R.id.tv_unbind).bindClick(this) {
            switchTab(false)
        }
        findViewById<TextView>(R.id.tv_convert).bindClick(this) {
            // Users whose pay-code state is not isL3 go through PayCodeNavigator; the rest open
            // the web activity with the URL from LjcUrlHelper.getWebUrl().
            if (!UserSession.getPayCodeStateInfo().isL3) {
                PayCodeNavigator.routeByUserState()
            } else {
                RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                    .withString("url", LjcUrlHelper.getWebUrl())
                    .withBoolean(
                        "key_intent_data",
                        false
                    ).navigation()
            }
        }
    }

    /**
     * Both tabs are reset first, and then only the chosen one is marked, so exactly one indicator
     * stays visible.
     */
    private fun switchTab(showBind: Boolean) {
        findViewById<TextView>(R.id.tv_bind).setTextColor(Color.parseColor(""))
        findViewById<TextView>(R.id.tv_unbind).setTextColor(Color.parseColor(""))
        findViewById<ImageView>(R.id.iv_incicator1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_incicator2).visibility = View.INVISIBLE
        if (showBind) {
            findViewById<TextView>(R.id.tv_bind).setTextColor(Color.parseColor(""))
            findViewById<ImageView>(R.id.iv_incicator1).visibility = View.VISIBLE
            // The adapter data is replaced from the cache, with no network call.
            adapter.setNewData(bindStores.toMutableList<Any>())
        } else {
            findViewById<TextView>(R.id.tv_unbind).setTextColor(Color.parseColor(""))
            findViewById<ImageView>(R.id.iv_incicator2).visibility = View.VISIBLE
            adapter.setNewData(unbindStores.toMutableList<Any>())
        }
    }

    override fun onResume() {
        super.onResume()
        AnalysisLogger.trackEvent(
            "006",
            "0006"
        )
    }

    override fun onPause() {
        super.onPause()
        // Unlike the resume event, this one includes the source extra, which may be null.
        AnalysisLogger.trackEventWithDesc(
            "006",
            "0006",
            analysisSource()
        )
    }
}
