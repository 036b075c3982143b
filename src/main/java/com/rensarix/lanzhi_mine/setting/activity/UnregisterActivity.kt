/*
 * Drives an account-deletion screen. It first picks the warning text from the user's pay-code
 * state. The delete button then shows a blocking notice, opens the confirmation dialog directly,
 * or goes through ValidateCodeActivity first. A successful validation comes back through
 * onActivityResult with request code 100, and its "codeTk" extra is passed to the confirmation
 * dialog. That dialog's positive button asks UnregisterPresenter to submit, and the presenter's
 * callback opens UnregisterResultActivity and closes this screen.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.setting.presenter.UnregisterPresenter
import com.rensarix.lib_widget.dialog.SmartDialog

public class UnregisterActivity : BaseActivity<UnregisterPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_unregister
    }

    override fun initViews() {
        setToolbarTitle(R.string.delete_account)
        // For any state other than L3, the warning text is replaced and the warning layout is
        // hidden.
        if (!UserSession.getPayCodeStateInfo().isL3()) {
            findViewById<TextView>(R.id.warningText).text = "注销后，您将无法使用手机号或授权的其他第三方账号登录蓝知APP"
            findViewById<LinearLayout>(R.id.warningLayout).visibility = View.GONE
        }

        // This runs in every state, so app-name conversion applies to whichever text is in place;
        // an empty text is left untouched.
        if (findViewById<TextView>(R.id.warningText).text.isNotEmpty())
            findViewById<TextView>(R.id.warningText).text =
                CommonUtils.convertAppName(findViewById<TextView>(R.id.warningText).text.toString())
    }

    override fun initArguments() {
        // showConfirmDialog calls submitUnregister on this instance.
        presenter = UnregisterPresenter()
    }

    override fun onViewReady() {
        super.onViewReady()
        findViewById<TextView>(R.id.unregisterBtn).bindClick(this, {
            // When the store type string equals "5", deletion is not started from here; only a
            // one-button notice is shown.
            if ("5" == UserSession.getStoreSjlx()) {
                SmartDialog.with(this)
                    .setTitle("连锁分店注销请联系总店操作处理")
                    .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                    .setShowNegaText(false)
                    .setPositive(R.string.confirm) { dismissDialog(it) }
                    .show()
            } else {
                // With no mobile number, validation is skipped and the confirmation opens with an
                // empty token.
                if (UserSession.getMobile().isNullOrEmpty()) {
                    showConfirmDialog("")
                } else {
                    // Request code 100 must match the check in onActivityResult.
                    ValidateCodeActivity.start(this, 100, "J")
                }
            }
        })
    }

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results or other request codes do nothing, so the user stays on this screen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Null data or a missing extra becomes an empty token, never null.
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
            .setNegative { dismissConfirmDialog(it) }
            .setCancelableOnTouchOutside(false)
            .setPositive(R.string.lanzhi_mine_unregister_confirm) {
                // The dialog is dismissed and the activity finished whether or not the submit
                // succeeded; the result screen receives both the flag and the failure text.
                presenter.submitUnregister(this, codeTk) { success:Boolean, failText:String ->
                    UnregisterResultActivity.start(this, success, failText)
                    it.dismiss()
                    finish()
                }
            }.show()
    }

    private fun dismissConfirmDialog(dialog: Dialog) {
        dialog.dismiss()
    }
}
