/*
 * Privacy settings screen that stores a recommendation toggle and, for sessions whose pay-code
 * state reports isL3, loads an authorization status that shows or hides the authorization row.
 * Clicks open local activities, router destinations, or a web view whose address is built from an
 * H5 path code. An event bus message with code 3013 runs the status and toggle loading again.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.update2.UrlUtils
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lanzhi_mine.bean.AuthStatusBean
import com.rensarix.lanzhi_mine.binding.AuthBaseBinding
import hyx.cover.ConstantsH5Path
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivacyManagerActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, AuthBaseBinding>() {

    /**
     * Assigned only from a non-null status result; the authInfo click reads it, so that assignment
     * must have happened first.
     */
    private lateinit var authStatus: AuthStatusBean

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_privacy_manager
    }

    override fun initView() {
        setTitleText("隐私管理")
    }

    override fun initData() {
        // Each toggle change writes the new boolean under the same key that initListeners reads
        // back.
        bindingView.recommendSwitch.setOnCheckedChangeListener { _, isChecked ->
            KvStore.getDefaultStore().encode("key_recommend_switch", isChecked)
        }
    }

    override fun initListeners() {
        if (UserSession.getPayCodeStateInfo().isL3) {
            lifecycleScope.launch {
                try {
                    // A null result leaves the row's visibility and text unchanged; any exception
                    // is passed to handleException.
                    val bean = FinanceModel.queryAuthStatus()
                    if (bean != null) {
                        authStatus = bean
                        bindingView.authLayout.visibility = if (bean.showAuth()) View.VISIBLE else View.GONE
                        bindingView.authStatusText.text = if (bean.authed()) "已授权" else ""
                    }
                } catch (e: Exception) {
                    handleException(e)
                }
            }
        }
        // Restores the stored value, or true if nothing is stored, without firing the change
        // listener, so loading does not write the value back.
        bindingView.recommendSwitch.setCheckedNoEvent(KvStore.getDefaultStore().decodeBool("key_recommend_switch", true))
    }

    fun onClick(view: View) {
        // Only the three H5 branches fill this; the other branches navigate directly and leave it
        // empty.
        var url: String = ""
        when (view.id) {
            R.id.authManager -> startActivity(Intent(this, AuthManagerActivity::class.java))
            R.id.privacyText -> RouterUtils.navigateToPrivacy()
            R.id.privacySimpleText -> RouterUtils.navigateToPrivacySimple()
            R.id.messageText -> url = UrlUtils.getUrl(ConstantsH5Path.PERSONAL_INFO.code)
            R.id.descText -> url = UrlUtils.getUrl(ConstantsH5Path.APP_PERMISSION.code)
            R.id.thirdSdk -> url = UrlUtils.getUrl(ConstantsH5Path.THIRD_SDK.code)
            R.id.publicText -> startActivity(Intent(this, PublicPushRouterActivity::class.java))
            R.id.authInfo -> AuthInfoActivity.start(this, authStatus)
        }
        if (url.isNotEmpty()) {
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                .withString("url", url)
                .navigation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Only code 3013 triggers the reload; every other event code is ignored.
        if (event.code == 3013) {
            initListeners()
        }
    }
}
