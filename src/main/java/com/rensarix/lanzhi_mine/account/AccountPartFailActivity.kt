/*
 * Shows an account change that partly failed, binding the AccountInfo passed through start to the
 * layout. The reapply link opens a bottom sheet that is built once and reused, and it offers to
 * keep the change account bgzh or pick another. Keeping it calls viewModel.changeAccount behind a
 * loading dialog and, on success, moves on to WaitApprovalActivity. Picking another account runs
 * viewModel.verifyAccount, which either opens IdentifyVerifyActivity or shows the returned
 * message. The screen also closes when event code 3009 arrives.
 */
package com.rensarix.lanzhi_mine.account

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.lib_bean.bean.mine.AccountInfo
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.binding.AccountInfoBindingBase
import com.rensarix.lanzhi_mine.ui.activity.CallXiaoErActivity
import com.rensarix.lanzhi_mine.viewmodel.AccountPartFailViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 部分失败页面
 * */
class AccountPartFailActivity :
    BaseDataBindingCoroutineScopeActivity<AccountPartFailViewModel, AccountInfoBindingBase>() {
    private val accountInfo: AccountInfo by lazy { intent.getSerializableExtra("key_common_data") as AccountInfo }

    /**
     * Null until the first reapply tap, then kept for the activity's lifetime.
     */
    private var reapplyDialog: BottomSheetDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_account_part_failed

    override fun initView() {
        setTitleText("账户变更")
    }

    override fun initData() {
        bindingView.accountInfo = accountInfo
    }

    override fun initListeners() {
        RxViews.bindClick(bindingView.callXiaoErButton, this) { CallXiaoErActivity.launch(this@AccountPartFailActivity) }
        RxViews.bindClick(bindingView.reApplyText, this) { showReapplyDialog() }
    }

    private fun showReapplyDialog() {
        // The sheet is built only when null, so views and click listeners are set up once and
        // later taps reshow the same sheet.
        if (null == reapplyDialog) {
            reapplyDialog = BottomSheetDialog(this)
            val reapplyView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_part_failed_reapply_bottomsheet, null)
            reapplyDialog?.setContentView(reapplyView)
            reapplyView.findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClick() }
            reapplyView.findViewById<TextView>(R.id.oldAccount).let {
                it.text = "变更收款账户为：" + accountInfo.bgzh
                it.setOnClickListener { onOldAccountClick() }
            }
            reapplyView.findViewById<TextView>(R.id.otherAccount)
                .setOnClickListener { onOtherAccountClick() }
        }
        reapplyDialog?.show()
    }

    private fun onCancelClick() {
        reapplyDialog?.dismiss()
    }

    /**
     * The loading dialog closes whatever the outcome; only a true result moves to
     * WaitApprovalActivity and finishes this screen, and false leaves the user here.
     */
    private fun onOldAccountClick() {
        LoadingDialog.show(this)
        viewModel.changeAccount {
            LoadingDialog.close()
            if (it) {
                WaitApprovalActivity.start(this, "1")
                finish()
            }
        }
    }

    private fun onOtherAccountClick() {
        reapplyDialog?.dismiss()
        // When jyjg is "1", identity verification opens; otherwise a non-empty jsxx is shown in a
        // dialog that only its button dismisses, and a null result or empty message shows nothing.
        viewModel.verifyAccount(this) {
            if (it?.jyjg == "1") {
                IdentifyVerifyActivity.start(this, accountInfo)
            } else if (!it?.jsxx.isNullOrEmpty()) {
                SmartDialog.with(this)
                    .setMessage(it?.jsxx)
                    .setCancelableOnTouchOutside(false)
                    .setShowNegaText(false)
                    .setPositive(R.string.common_sure) {
                        it.dismiss()
                    }
                    .show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage<*>) {
        when (event.code) {
            // Code 3009 finishes this screen; all other codes are ignored.
            3009 -> {
                this.finish()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * The key must match the one read by accountInfo, which casts the extra back to
         * AccountInfo.
         */
        fun start(context: Context, data: AccountInfo) {
            val intent = Intent(context, AccountPartFailActivity::class.java)
            intent.putExtra("key_common_data", data)
            context.startActivity(intent)
        }
    }
}
