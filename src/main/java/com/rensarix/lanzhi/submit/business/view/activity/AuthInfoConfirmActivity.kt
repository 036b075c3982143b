/*
 * Shows auth information fetched with the yuid and date from the launching intent, and returns it
 * to a caller that started it for a result. With no yuid it is titled as a scan result and only
 * reveals codeText. Otherwise it queries SubmitNetwork in a coroutine and toggles contentLayout
 * and nameText on whether authInfo loaded. The submit button returns authInfo and yuid with
 * RESULT_OK and finishes.
 */
package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork
import com.rensarix.lanzhi.submit.databinding.AuthInfoBindingBase
import kotlinx.coroutines.launch

class AuthInfoConfirmActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, AuthInfoBindingBase>() {

    companion object {
        /**
         * start passes no yuid, so the screen always opens in scan-result mode.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthInfoConfirmActivity::class.java))
        }

        /**
         * A null yuid or date is stored as a null extra and read back as an empty string in
         * initView.
         */
        fun startForResult(activity: Activity, yuid: String?, date: String?, requestCode: Int) {
            val intent = Intent(activity, AuthInfoConfirmActivity::class.java)
            intent.putExtra("yuid", yuid)
            intent.putExtra("date", date)
            activity.startActivityForResult(intent, requestCode)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_submit_auth_confirm
    }

    override fun initView() {
        bindingView.lifecycleOwner = this
        val yuid = intent.getStringExtra("yuid") ?: ""
        if (yuid.isEmpty()) {
            setTitleText("扫码结果")
            bindingView.codeText.visibility = View.VISIBLE
        } else {
            setTitleText("确认授权信息")
            // If the query throws, handleException runs and authInfo stays null, yet the
            // visibility lines below still run, hiding contentLayout and showing nameText.
            launch {
                try {
                    val authInfo = SubmitNetwork.queryAuthInfo(yuid, intent.getStringExtra("date") ?: "")
                    bindingView.authInfo = authInfo
                } catch (e: Exception) {
                    handleException(e)
                }

                bindingView.contentLayout.visibility = if (bindingView.authInfo == null) View.GONE else View.VISIBLE
                bindingView.nameText.visibility = if (bindingView.authInfo == null) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initListeners() {
        val context: Context = this
        // authInfo is sent as it stands, so key_common_data is null in scan mode or after a failed
        // query.
        bindingView.submitButton.bindClick(1000L, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                val intent = Intent()
                intent.putExtra("key_common_data", bindingView.authInfo)
                // yuid is read again from the launching intent, so scan mode returns an empty
                // string.
                intent.putExtra("yuid", this@AuthInfoConfirmActivity.intent.getStringExtra("yuid") ?: "")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

}
