/*
 * Hosts the mall screen, where a bottom navigation bar drives a navigation host whose graph uses a
 * custom state-keeping navigator. Intent extras control startup. "tab" = "1" or "fromHome" selects
 * the bill tab, and a non-empty plid extra is passed as the graph's start arguments. When
 * "fromHome" is true, the bar is hidden and Back finishes the activity. When a "from" extra is
 * present, the time from each resume to the next pause is logged as a stay-duration event.
 */
package com.rensarix.business_mall.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.view.KeepStateFragmentNavigator
import com.rensarix.business_mall.R
import com.rensarix.business_mall.databinding.ActivityMallBase

/**
 * 商城页面，底部导航切换
 */
class MallActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ActivityMallBase>() {

    companion object {
        val plid = "plid"
    }

    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment

    private var lastResumeTime: Long = 0
    //从哪个页面跳转进来，记录用
    private var fromPage: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_mall
    }

    override fun initView() {
        bindingView.bottomView.inflateMenu(R.menu.mall_menu)
        bindingView.bottomView.itemIconTintList = null
        navHostFragment =
            supportFragmentManager.findFragmentById(com.rensarix.business_mall.R.id.hostFragment) as NavHostFragment
        // The navigator wraps the host's child fragment manager and is added to the provider
        // before setGraph, so destinations in the graph that rely on it can be resolved.
        val navigator = KeepStateFragmentNavigator(this, supportFragmentManager.findFragmentById(R.id.hostFragment)!!.childFragmentManager, R.id.hostFragment)
        navController = Navigation.findNavController(this, R.id.hostFragment)
        navController.navigatorProvider.addNavigator(navigator)
        // bundle is null when the plid extra is missing or empty, so the start destination then
        // receives no arguments.
        navController.setGraph(R.navigation.mall_home_navigation, bundle)
        NavigationUI.setupWithNavController(bindingView.bottomView, navController)
        handleIntent(intent)
        fromPage = intent.getStringExtra("from") ?: ""
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Rebuilt from the activity's current intent on every access; it is only read once, when the
     * graph is set.
     */
    private val bundle: Bundle?
        get() {
            var bundle: Bundle? = null
            val plid = intent?.getStringExtra(MallActivity.plid)
            if (!TextUtils.isEmpty(plid)) {
                bundle = Bundle().apply {
                    putString(MallActivity.plid, plid)
                }
            }
            return bundle
        }

    /**
     * Evaluated once from the launching intent, so intents later delivered through onNewIntent
     * cannot change it.
     */
    private val isFromHome by lazy { intent?.getBooleanExtra("fromHome", false) ?: false }

    private fun handleIntent(intent: Intent?) {
        if ("1" == intent?.getStringExtra("tab")) {
            bindingView.bottomView.selectedItemId = R.id.billMallFragment
        }
        if (isFromHome) {//来源首页, 进入订单tab并隐藏底部导航
            bindingView.bottomView.selectedItemId = R.id.billMallFragment
            bindingView.bottomView.visibility = View.GONE
        }
    }

    override fun initData() {
        // onTabSelected forwards to onNavDestinationSelected, so tab switching still navigates
        // with this listener in place.
        bindingView.bottomView.setOnNavigationItemSelectedListener(this::onTabSelected)
    }

    private fun onTabSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.billMallFragment){
            // Index 1 of the host's child fragments is taken to be the bill list, which gets
            // onBillTabSelected before navigation proceeds.
            if(navHostFragment.childFragmentManager.fragments.size > 1) {
                val fragment  = navHostFragment.childFragmentManager.fragments[1]
                (fragment as MallBillListFragment).onBillTabSelected()
            }
        }
        return NavigationUI.onNavDestinationSelected(item, navController)
    }

    override fun onBackPressed() {
        if (isFromHome) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Matches the check in onPause, so t is pause time minus the latest resume, e.g. resumed
        // at 1000 ms and paused at 6000 ms gives t=5000.
        if (fromPage.isNotEmpty()) {
            lastResumeTime = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        if (fromPage.isNotEmpty()) {
            //记录页面停留时长
            AnalysisLogger.trackEventWithDesc("015", "0001",
                "t=${System.currentTimeMillis() - lastResumeTime};f=$fromPage")
        }
    }


}
