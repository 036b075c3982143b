/*
 * Runs the first login screen. It shows an agreement line with tappable links and lets phone,
 * WeChat and Alipay login start only once the agreement checkbox is selected. Results come back in
 * two ways: WeChat and Alipay authorisations arrive as EventBus events and are passed to the
 * presenter, and the presenter then reports the outcome through onLoginResult. On success,
 * onLoginResult resumes push, routes by the returned pay-code state, and clears cached data when
 * the mobile number differs from the last login. The agreement text is built in afterInit, and the
 * click handlers are wired in loadData.
 */
package com.rensarix.lanzhi_user.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.lib_bean.bean.AuthResult
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.lib_bean.bean.WXUserInfo
import com.quaravel.libs.common.api.user.room.UserRoomStore
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.view.MultiClickListener
import com.quaravel.libs.common.ljctemp.BaseActivity
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.PrefsUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.login.HYXThirdLoginUtil
import com.quaravel.push.PushHelper
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_user.R
import com.rensarix.lanzhi_user.contract.BindContract
import com.rensarix.lanzhi_user.common.ErrorDialog
import com.rensarix.lanzhi_user.present.LoginPresenter
import com.rensarix.lanzhi_user.session.SessionManager
import com.rensarix.lib_widget.dialog.LoadingDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view half of BindContract, with LoginPresenter as its presenter; all presenter calls cast
 * getPresenter() to the contract type.
 */
class NewLoginActivity : BaseActivity<BindContract.BindViewContract, BindContract.BindPresenterContract>(), BindContract.BindViewContract {

    companion object Launcher {
        /**
         * NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK drops every
         * activity below it, so back from here leaves the task.
         */
        fun start(context: Context) {
            Intent(context, NewLoginActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .apply { context.startActivity(this) }
        }
    }

    /**
     * Bundle keys under which routeDzStatus hands the audit reason and merchant type to the
     * audit-failure screen.
     */
    private val reasonKey = "reason"

    private val merchantTypeKey = "merchantType"

    override fun createPresenter(): BindContract.BindPresenterContract {
        return LoginPresenter()
    }

    /**
     * This screen does nothing with this callback or the other empty contract callbacks below.
     */
    override fun onPicCodeChecked(success: Boolean, scene: String?, msg: String?) {

    }

    override fun onSmsCodeSent(event: String?) {
    }

    override fun onLoginErrorCount(scene: String?, numberOfFailures: Int, tip: String?) {
    }

    override fun setPasswordLoginEnabled(enabled: Boolean) {
    }

    override fun showLoginForbidden(msg: String?) {
    }

    override fun setSmsLoginEnabled(enabled: Boolean) {
    }

    /**
     * The analytics record is written for every result, success or not. A failure with a null or
     * empty message shows nothing.
     */
    override fun onLoginResult(
        success: Boolean,
        account: String?,
        loginType: String?,
        errorMessage: String?,
        payCodeStateInfo: PayCodeStateInfo?
    ) {
        val loginWay = UserRoomStore.getInstance().getLoginWay(UserSession.getUserId())
        // When no login way is stored for the current user id, the analytics value falls back to
        // "M".
        val dldx: String = if (loginWay != null) loginWay.dldx else "M"
        AnalysisLogger.logAndRecord("001", "0001", "t=" + dldx)
        AnalysisLogger.initialize()

        if (success) {
            PushHelper.resumePush(this.applicationContext)
            LogUtil.debug(BaseActivity.tag, "Resume JPush and Getui.")
            // Navigation happens only when the presenter supplies a pay-code state; with null, the
            // user stays on this screen.
            payCodeStateInfo?.let { routeByStatus(it) }
            
            // Compares the session mobile with the one saved at the previous successful login.
            // When they differ, the cached apply-text beans, employee infos and store records of
            // the earlier account are removed before use.
            if (UserSession.getMobile() != PrefsUtils.getObject("lastLoginMobile", "")) {
                PrefsUtils.remove("newPayCodeApplyTextBean")
                PrefsUtils.remove("newPayCodeApplyTextBeanStall")
                PrefsUtils.remove("newPayCodeApplyTextBean")

                UserRoomStore.getInstance().clearEmployeeInfos()
                (getPresenter() as BindContract.BindPresenterContract).clearStoreRecords()
            }
            // Saved after the comparison, so the next login is compared against this account.
            PrefsUtils.putObject("lastLoginMobile", UserSession.getMobile())
        } else if (errorMessage != null && errorMessage.isNotEmpty()) {
            // Any phone the user picks in the error dialog is passed to dialPhone.
            ErrorDialog(this, errorMessage, object : ErrorDialog.SelectCallback {
                override fun onSelect(selectPhone: String) {
                    dialPhone(selectPhone)
                }
            }).show()
        }
    }

    /**
     * When permission is granted, an exception from starting the call is told in a toast. When it
     * is denied, only a toast is shown.
     */
    private class CallPermissionCallback(private val phone: String, private val activity: NewLoginActivity) : PermissionCallback {
        override fun onPermissionBack(permission: Boolean, denied: Boolean) {
            if (permission) {
                try {
                    val intent = Intent(Intent.ACTION_CALL)
                    // ACTION_CALL with a tel: URI places the call directly rather than opening the
                    // dialler, which is why dialPhone asks for CALL_PHONE first.
                    intent.data = Uri.parse("tel:$phone")
                    activity.startActivity(intent)
                } catch (e: Exception) { ToastUtils.showToast("无法拨打电话！") }
            } else {
                ToastUtils.showToast("暂无权限！")
            }
        }
    }

    private fun dialPhone(phone: String) {
        // The callback holds the activity and number until the permission answer arrives.
        requestPermission(Manifest.permission.CALL_PHONE, CallPermissionCallback(phone, this))
    }

    /**
     * L1 or L3 always opens the main screen and stops there. L2 routes by sfbs: YH and BS go to
     * main, DZ depends on status, and SY goes to ClerkJudge for status "0" or main for "1". For
     * example, isL2 with sfbs "SY" and status "0" opens ClerkJudgeActivity. Any other combination,
     * including L2 with a null sfbs, navigates nowhere.
     */
    private fun routeByStatus(payCodeState: PayCodeStateInfo) {
        if (payCodeState.isL1 || payCodeState.isL3) {
            ARouter.getInstance().build("/app/MainActivity").withBoolean("isL2ToL3", false).navigation()
            return
        }
        if (payCodeState.isL2 && payCodeState.sfbs != null) {
            when (payCodeState.sfbs) {
                "YH" -> ARouter.getInstance().build("/app/MainActivity").withBoolean("isL2ToL3", false).navigation()
                "BS" -> ARouter.getInstance().build("/app/MainActivity").withBoolean("isL2ToL3", false).navigation()
                "DZ" -> routeDzStatus(payCodeState)
                "SY" -> {
                    if ("0" == payCodeState.status) {
                        RouterUtils.navigate("/submit/ClerkJudgeActivity")
                    } else if ("1" == payCodeState.status) {
                        ARouter.getInstance().build("/app/MainActivity").withBoolean("isL2ToL3", false).navigation()
                    }
                }
            }
        }
    }

    /**
     * A status matches at most one branch: "4" opens scan-to-activate, "9" opens relate-branch
     * with the whole state serialized, "3" opens main, "2" opens audit failure and "0" opens
     * approval. Every screen except main and relate-branch is asked to hide its back button. Any
     * other status leaves the user here.
     */
    private fun routeDzStatus(payCodeState: PayCodeStateInfo) {
        if ("4" == payCodeState.status) {
            ARouter.getInstance().build("/submit/ScanToActiveActivity").withBoolean("isHideBack", true).navigation()
        } else if ("9" == payCodeState.status) {
            ARouter.getInstance().build("/submit/RelateBranchActivity").withSerializable("payCodeStateInfo", payCodeState).navigation()
        } else if ("3" == payCodeState.status) {
            ARouter.getInstance().build("/app/MainActivity").withBoolean("isL2ToL3", false).navigation()
        } else if ("2" == payCodeState.status) {
            // Carries the audit reason (shyy) and merchant type (sjlx) to the audit-failure
            // screen.
            val bundle = Bundle()
            bundle.putString(reasonKey, payCodeState.shyy)
            bundle.putString(merchantTypeKey, payCodeState.sjlx)
            bundle.putBoolean("isHideBack", true)
            RouterUtils.navigate("/submit/AuditFailureActivity", bundle)
        }
        if ("0" == payCodeState.status) {
            ARouter.getInstance().build("/submit/ApprovalActivity").withBoolean("isHideBack", true).navigation()
        }
    }

    override fun useTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread and only while this instance is registered with EventBus. A
     * null result is still forwarded to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlipayAuthResult(authResult: AuthResult?) {
        (getPresenter() as BindContract.BindPresenterContract).loginByAlipay(authResult)
    }

    /**
     * Same path as the Alipay result, but for the WeChat user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxAuthResult(wxUserInfo: WXUserInfo?) {
        (getPresenter() as BindContract.BindPresenterContract).loginByWx(wxUserInfo)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_new
    }

    override fun onAfterLayout() {
    }

    override fun afterInit(savedInstanceState: Bundle?) {
        setupAgreementText()
    }

    /**
     * Each phrase gets a span from its index to index plus its character count. In this text, 用户协议
     * spans 7–11 and 隐私权政策 spans 12–17. The index > 0 guards skip phrases that are absent (indexOf
     * gives -1), so the privacy-terms and mobile-terms spans are never attached to this fixed
     * string. The user-agreement span has no such guard.
     */
    private fun setupAgreementText() {
        val spannableString = SpannableString("我已阅读并同意用户协议和隐私权政策")
        val string = spannableString.toString()

        val userAgreementIndex = string.indexOf("用户协议")
        spannableString.setSpan(UserAgreementSpan(), userAgreementIndex, userAgreementIndex + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyPolicyIndex = string.indexOf("隐私权政策")
        if (privacyPolicyIndex > 0) {
            spannableString.setSpan(PrivacyPolicySpan(), privacyPolicyIndex, privacyPolicyIndex + 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val privacyTermsIndex = string.indexOf("隐私服务条款")
        if (privacyTermsIndex > 0) {
            spannableString.setSpan(PrivacyTermsSpan(), privacyTermsIndex, privacyTermsIndex + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val mobileTermsIndex = string.indexOf("中国移动服务条款")
        if (mobileTermsIndex > 0) {
            spannableString.setSpan(MobileTermsSpan(), mobileTermsIndex, mobileTermsIndex + 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        findViewById<TextView>(R.id.agreeText).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.agreeText).setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun loadData() {
        // Shows the version name prefixed with "V".
        findViewById<TextView>(R.id.versionText).text = "V" + AppVersionUtils.getVersionName(this@NewLoginActivity)

        // The stored user record is cleared each time this screen loads its data.
        SessionManager.clearUserRecord()

        val activity = this
        // The logo shortcut to the server configuration is wired only in non-production builds.
        if (!CommonUtils.isProduct()) {
            findViewById<ImageView>(R.id.logoView).setOnTouchListener(
                MultiClickListener({ openServerConfig(activity) }, 5)
            )
        }

        // Tapping the bubble flips its selected state and does not hide it.
        findViewById<TextView>(R.id.tvBubble).setOnClickListener { view -> toggleBubble(activity, view) }

        // Both the phone button and phoneEdit lead to LoginActivity, and each is gated on the
        // agreement.
        RxViews.bindClick(findViewById<HyxCommonButton>(R.id.phoneBtn), activity) {
            loginIfAgreed(activity)
        }

        RxViews.bindClick(findViewById<ImageView>(R.id.wxBtn), activity) {
            loginWxIfAgreed(activity)
        }

        RxViews.bindClick(findViewById<ImageView>(R.id.zfbBtn), activity) {
            loginAlipayIfAgreed(activity)
        }

        // Toggling the agreement also hides the reminder bubble that the login gates show.
        findViewById<ImageView>(R.id.agreePrivacy).setOnClickListener { view -> toggleAgreement(activity, view) }

        RxViews.bindClick(findViewById<ImageView>(R.id.phoneEdit), activity) {
            loginByPhoneIfAgreed(activity)
        }
    }

    private fun openServerConfig(activity: NewLoginActivity) {
        try {
            // ServerTool is looked up by name and its static chooseConfig(Context) is invoked with
            // a null receiver. Any failure, such as the class being absent, is swallowed, so the
            // taps then do nothing.
            val clazz = Class.forName("com.rensarix.developer_common.main.ServerTool")
            val method = clazz.getMethod("chooseConfig", Context::class.java)
            method.invoke(null, activity)
        } catch (e: Exception) {
            // Class not available or method not found
        }
    }

    private fun toggleBubble(activity: NewLoginActivity, view: View) {
        // The view parameter is ignored; the bubble is looked up again by id.
        activity.findViewById<TextView>(R.id.tvBubble).isSelected = !activity.findViewById<TextView>(R.id.tvBubble).isSelected
    }

    /**
     * Every login gate tests the agreePrivacy selected state and otherwise only reveals the
     * bubble.
     */
    private fun loginIfAgreed(activity: NewLoginActivity) {
        if (activity.findViewById<ImageView>(R.id.agreePrivacy).isSelected) {
            LoginActivity.start(activity)
        } else {
            activity.findViewById<TextView>(R.id.tvBubble).visibility = View.VISIBLE
        }
    }

    private fun loginWxIfAgreed(activity: NewLoginActivity) {
        if (activity.findViewById<ImageView>(R.id.agreePrivacy).isSelected) {
            HYXThirdLoginUtil.loginWx()
        } else {
            activity.findViewById<TextView>(R.id.tvBubble).visibility = View.VISIBLE
        }
    }

    private fun loginAlipayIfAgreed(activity: NewLoginActivity) {
        if (activity.findViewById<ImageView>(R.id.agreePrivacy).isSelected) {
            // The loading dialog appears before the presenter asks for the Alipay order info,
            // which comes back through startAlipayAuth.
            LoadingDialog.show(activity)
            (activity.getPresenter() as BindContract.BindPresenterContract).requestAlipayAuth()
        } else {
            activity.findViewById<TextView>(R.id.tvBubble).visibility = View.VISIBLE
        }
    }

    private fun toggleAgreement(activity: NewLoginActivity, view: View) {
        activity.findViewById<ImageView>(R.id.agreePrivacy).isSelected = !activity.findViewById<ImageView>(R.id.agreePrivacy).isSelected
        activity.findViewById<TextView>(R.id.tvBubble).visibility = View.GONE
    }

    private fun loginByPhoneIfAgreed(activity: NewLoginActivity) {
        if (activity.findViewById<ImageView>(R.id.agreePrivacy).isSelected) {
            LoginActivity.start(activity)
        } else {
            activity.findViewById<TextView>(R.id.tvBubble).visibility = View.VISIBLE
        }
    }

    override fun startAlipayAuth(orderInfo: String?) {
        // Hands the order info to the third-party login utility; the outcome later returns as an
        // AuthResult event to onAlipayAuthResult.
        HYXThirdLoginUtil.loginAlipay(this, orderInfo)
    }

    /**
     * All four spans draw the same blue colour with no underline and differ only in where a tap
     * leads.
     */
    private class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            RouterUtils.navigateToUserProtocol()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#1882FB")
            ds.isUnderlineText = false
        }
    }

    private class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            RouterUtils.navigateToPrivacy()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#1882FB")
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens the same privacy page as PrivacyPolicySpan.
     */
    private class PrivacyTermsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            RouterUtils.navigateToPrivacy()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#1882FB")
            ds.isUnderlineText = false
        }
    }

    private class MobileTermsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens the shared web view screen on the mobile-terms URL supplied by LjcUrlHelper.
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                .withString("url", LjcUrlHelper.getMobileTermsUrl())
                .navigation()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#1882FB")
            ds.isUnderlineText = false
        }
    }
}
