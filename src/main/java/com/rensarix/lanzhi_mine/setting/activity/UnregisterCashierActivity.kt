/*
 * Entry screen for giving up cashier permission. It follows the same flow as account deletion,
 * without the chain-store check or warning adjustments. A user with a mobile number first verifies
 * through ValidateCodeActivity under request 100. The resulting codeTk, or an empty one when there
 * is no mobile number, feeds a confirm dialog. Confirming calls presenter.submitUnregisterCheck
 * and opens the result screen through startWithType, so it shows cashier wording.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.widget.TextView
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.setting.presenter.UnregisterPresenter
import com.rensarix.lib_widget.dialog.SmartDialog

public class UnregisterCashierActivity : BaseActivity<UnregisterPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_unregister_cashier
    }

    override fun initViews() {
        setToolbarTitle("注销收银员权限")
    }

    override fun initArguments() {
        presenter = UnregisterPresenter()
    }

    override fun onViewReady() {
        super.onViewReady()
        findViewById<TextView>(R.id.unregisterBtn).bindClick(this, {
            // Without a mobile number there is nothing to verify, so an empty token is passed on.
            if (UserSession.getMobile().isNullOrEmpty()) {
                showConfirmDialog("")
            } else {
                ValidateCodeActivity.start(this, 100, "J")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with RESULT_OK continues. A missing codeTk extra becomes an empty
        // string.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val codeTk = data?.getStringExtra("codeTk") ?: ""
            showConfirmDialog(codeTk)
        }
    }

    private fun showConfirmDialog(codeTk: String) {
        // 显示注销确认对话框
        SmartDialog.with(this)
            .setTitle("确认注销该账号吗？")
            .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
            .setCancelable(false)
            .setNegative { dismissDialog(it) }
            .setCancelableOnTouchOutside(false)
            .setPositive(R.string.lanzhi_mine_unregister_confirm) {
                // Uses submitUnregisterCheck and startWithType instead of the account-deletion
                // calls. After that, the dialog closes and this screen finishes.
                presenter.submitUnregisterCheck(this, codeTk) { success: Boolean, failText: String ->
                    UnregisterResultActivity.startWithType(this, success, failText)
                    it.dismiss()
                    finish()
                }
            }.show()
    }


    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }
}
