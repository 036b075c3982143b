/*
 * Builds the account and safety settings screen, where UserSession flags decide which rows show
 * and clicks route to password, unregister or refund handling. The order-refund switch shows only
 * when onDone holds; initListeners loads its state through the presenter. Toggling runs a confirm
 * or policy dialog first, then setRefundEnabled asks the presenter, and the checkbox changes only
 * on a true answer, not on the tap itself.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.dialog.PrivacyPolicyDialog
import com.rensarix.lanzhi_mine.present.AccountAndSecurePresenter
import com.rensarix.lib_widget.CheckableImageView
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.lib_widget.view.IconTextRow

class AccountAndSafetyActivity : BaseActivity<AccountAndSecurePresenter>() {

    override fun getLayoutId(): Int = R.layout.activity_account_and_safety

    override fun initArguments() {
        // Later calls use presenter?., so any made while it is still null do nothing.
        this.presenter = AccountAndSecurePresenter()
    }

    override fun initViews() {
        setToolbarTitle(R.string.account_safety)

        // The cashier unregister row shows only for self-operated users, while onDone requires the
        // opposite, so it never appears together with the refund row.
        if (UserSession.isSelfOperated()) {
            findViewById<View>(R.id.privacy_cashier).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.privacy_cashier).visibility = View.GONE
        }

        if (UserSession.getLoginUserInfo().hasPwd()) {
            findViewById<IconTextRow>(R.id.pwdLayout).setSubText("")
        } else {
            findViewById<IconTextRow>(R.id.pwdLayout).setSubText("")
            findViewById<IconTextRow>(R.id.pwdLayout).setSubTextColor(Color.parseColor(""))
        }

        // Either flag hides the unregister row; nothing in this screen makes it visible again.
        if (UserSession.isStorePandect() || UserSession.getStoreInfo().isShowSwitch()) {
            findViewById<IconTextRow>(R.id.privacy).visibility = View.GONE
        }

        if (onDone()){
            findViewById<FrameLayout>(R.id.flRefund).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.flRefund).visibility = View.GONE
        }
    }

    override fun onViewReady() {
        RxViews.bindClick(findViewById<IconTextRow>(R.id.pwdLayout), this) {
            // With no bound mobile the user goes to binding first; otherwise an existing password
            // is modified, and without one a code check starts via ValidateCodeActivity.
            if (TextUtils.isEmpty(UserSession.getMobile())) {
                // 跳转绑定页
                RouterUtils.navigate("/user/BindMobilePhoneActivity")
            } else {
                if (UserSession.getLoginUserInfo().hasPwd()) {
                    RouterUtils.navigate("/user/ModifyPwdActivity")
                } else {
                    ValidateCodeActivity.start(this)
                }
            }
        }

        RxViews.bindClick(findViewById<IconTextRow>(R.id.privacy), this) {
             startActivity(Intent(this, UnregisterActivity::class.java))
        }
        RxViews.bindClick(findViewById<IconTextRow>(R.id.privacy_cashier), this) {
             startActivity(Intent(this, UnregisterCashierActivity::class.java))
        }

        RxViews.bindClick(findViewById<CheckableImageView>(R.id.ivRefundIcon), this) {
            toggleRefund()
        }

        // Same visibility rule as in initViews, recomputed from the current session.
        if (onDone()){
            findViewById<FrameLayout>(R.id.flRefund).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.flRefund).visibility = View.GONE
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Only users who see the refund row query its state, and the Boolean the presenter returns
        // becomes the checked state.
        if (onDone())
            presenter?.checkRefundPermission(this){
                findViewById<CheckableImageView>(R.id.ivRefundIcon).setChecked(it)
            }
    }

    /**
     * True only for users not self-operated whose pay-code state is L3; a self-operated user gets
     * false whatever the level.
     */
    private fun onDone() = !UserSession.isSelfOperated() && UserSession.getPayCodeStateInfo().isL3()

    /**
     * 切换订单退款状态，如果当前状态是开启，则关闭，反之亦然
     */
    private fun toggleRefund() {
        // The current checked state picks the direction: checked leads to confirm-then-disable,
        // unchecked to policy-then-enable.
        val enabled = findViewById<CheckableImageView>(R.id.ivRefundIcon).isChecked()
        if (enabled) {
            // 二次确认
            ConfirmDialog.Builder(activity)
                .setTitle("")
                .setContent("关闭后无法通过APP发起订单退款")
                .setContentColor("")
                .setNegativeButton(R.string.common_cancel, {
                    // Cancel closes the dialog and leaves the refund state as it was.
                    doNothing()
                })
                .setPositiveButton(R.string.confirm, {
                    setRefundEnabled(false)
                })
                .build()
                .show()
        } else {
            // 开启服务
            // 二次协议确认
            PrivacyPolicyDialog.show(this) { it ->
                if (it){
                    // Enabling goes ahead only if the dialog reports true; declining leaves the
                    // switch untouched.
                    setRefundEnabled(true)
                }
            }
        }
    }

    /**
     * 提交服务开启请求。
     * - 如果开启，需要二次协议确认
     * - 如果关闭，需要二次确认
     */
    private fun setRefundEnabled(enabled: Boolean) {
        // The checkbox and toast change only when the presenter's callback gives true; on false
        // the switch keeps its old state.
        presenter?.checkPermissionByType(this, if (enabled) "" else "", {
            if (it) {
                findViewById<CheckableImageView>(R.id.ivRefundIcon).setChecked(enabled)
                if (enabled)
                    ToastUtils.showToast("")
                else
                    ToastUtils.showToast("")
            }
        })
    }

    // 此函数用于什么都不做
    private fun doNothing() {

    }

    companion object {
        /**
         * Launches the screen with no extras, since everything it shows is read from UserSession.
         */
        fun start(context: Context) {
            val intent = Intent(context, AccountAndSafetyActivity::class.java)
            context.startActivity(intent)
        }
    }
}
