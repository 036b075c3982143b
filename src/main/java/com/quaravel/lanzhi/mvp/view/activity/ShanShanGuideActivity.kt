/*
 * A guide screen that offers two actions, both gated on the user's pay-code state: users not at L3
 * are handed to PayCodeNavigator, while L3 users either start a code scan or open a web page
 * tagged with source DSJ. The scan result returns through onActivityResult and is passed on to
 * ScanCodeRouter. An event with code 4007 closes the screen, and resume and pause each log an
 * analytics event.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.WantOneBinding
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.navigation.PayCodeNavigator
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.helper.ScanCodeRouter
import kotlinx.android.synthetic.main.activity_shanshan_guide.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 引导绑定活动页
 */
class ShanShanGuideActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, WantOneBinding>() {

    /**
     * Stores the caller's source under the "source" extra, which sourceProvider reads back.
     */
    companion object Launcher {
        fun start(context: Context, source: String) {
            val intent = Intent(context, ShanShanGuideActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the intent is read on first use in onPause; it is null when the extra is absent.
     */
    val sourceProvider by lazy {
        intent.getStringExtra("source")
    }
    /**
     * Matched in onActivityResult to pick out the scan result from other results.
     */
    private val requestCode = 100

    override fun getLayoutId() = R.layout.activity_shanshan_guide

    override fun initView() {
        // The store type "5" hides the layout (INVISIBLE keeps its space); any other value shows
        // it.
        if (UserSession.getStoreSjlx().equals("5")) {
            layout_wantOne.visibility = View.INVISIBLE
        } else {
            layout_wantOne.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        RxViews.bindClick(tv_gobind, this) {
            startBindingFlow()
        }
        RxViews.bindClick(tv_wantOne, this) {
            openDsjWeb()
        }
    }

    private fun startBindingFlow() {
        // Only L3 users reach the scanner; everyone else goes wherever routeByUserState decides.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            PayCodeNavigator.routeByUserState()
        } else {
            ScanCodeRouter.startScan(getActivity(), requestCode)
        }
    }

    private fun openDsjWeb() {
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            PayCodeNavigator.routeByUserState()
        } else {
            // Opens the web page at the base URL with "?source=DSJ" appended.
            RouterUtils.buildPostcard("/app/LanzhiWebActivity")
                .withString("url", LjcUrlHelper.getBaseUrl() + "?source=DSJ")
                .withBoolean("key_intent_data", false).navigation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: EventMessage<*>) {
        when (event.code) {
            // Only code 4007 is handled; all other codes are ignored.
            4007 -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalysisLogger.trackEvent("006", "0003")
    }

    override fun onPause() {
        super.onPause()
        // Uses the same ids as onResume, but adds the launch source as the description.
        AnalysisLogger.trackEventWithDesc(
            "006",
            "0003",
            sourceProvider
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing "code" extra becomes an empty string, but data itself is asserted non-null.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            ScanCodeRouter.openScanResult(this, data!!.getStringExtra("code") ?: "")
        }
    }
}
