/*
 * Checks the user's identity before an award bank card is rebound. The screen shows the old
 * account details from the AwardAccountInfo extra and takes a new account name and certificate
 * number. The next button is enabled only when both fields are filled. On click the certificate
 * number is checked locally, then the presenter submits both fields and the code verification view
 * opens for the session's mobile. After the code is verified, BindAwardBankCardActivity starts for
 * a result. An OK result from it leads either to WaitApprovalActivity or to RESULT_OK for the
 * caller, and then this screen finishes.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lib_bean.bean.TypeBean
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.utils.IdCardUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.account.WaitApprovalActivity
import com.rensarix.lanzhi_mine.dialog.ValidationCodeView
import com.rensarix.lanzhi_mine.present.AwardIdentifyVerifyPresenter
import com.rensarix.lib_widget.dialog.ConfirmDialog
import com.rensarix.lib_widget.dialog.PerfectClickListener
import kotlinx.android.synthetic.main.activity_award_identity_verify.*

class AwardIdentifyVerifyActivity : BaseActivity<AwardIdentifyVerifyPresenter>() {
    companion object {
        val awardInfoKey = "award_info"
        /**
         * Request code used for the child BindAwardBankCardActivity. The caller of start supplies
         * its own code for this screen's result.
         */
        val REQUEST_CODE_VERIFY = 10011
        fun start(context: Activity, info: AwardAccountInfo, requestCode: Int) {
            val intent = Intent(context, AwardIdentifyVerifyActivity::class.java)
            intent.putExtra(awardInfoKey, info)
            context.startActivityForResult(intent, requestCode)
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_award_identity_verify
    override fun initArguments() {
        presenter = AwardIdentifyVerifyPresenter()
    }

    private val awardInfo: AwardAccountInfo? by lazy {
        // This is null when the extra is missing or of another type. The labels then stay blank,
        // and validateCertificate falls back to the ID card check.
        intent.getSerializableExtra(awardInfoKey) as? AwardAccountInfo
    }
    // Trimmed text of the account name input
    private var certificateNumber = ""

    override fun initViews() {
        setToolbarTitle(R.string.lanzhi_mine_award_identity_verify)
        rv_old_account_name.text = awardInfo?.khmc
        rv_old_account_number.text = awardInfo?.yhkh
        rv_old_certificate_number.text = awardInfo?.khzjh
        // If khzj matches none of the three types, the certificate type label keeps its layout
        // default.
        if (TextUtils.equals(awardInfo?.khzj, TypeBean.ID_CARD.value)) {
            rv_certificate_type.text = TypeBean.ID_CARD.getName()
        } else if (TextUtils.equals(awardInfo?.khzj, TypeBean.PASS_CARD.value)) {
            rv_certificate_type.text = TypeBean.PASS_CARD.getName()
        } else if (TextUtils.equals(awardInfo?.khzj, TypeBean.PASS_PORT.value)) {
            rv_certificate_type.text = TypeBean.PASS_PORT.getName()
        }
        validView.setBtAndLx("", "08")
        // Adds the status bar height plus 1dp to the top margin, so content starts below the
        // transparent status bar that setImmersiveStatusBar sets. Assigning layoutParams again
        // applies the change.
        val layoutParams = main_layout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = GuideScreenUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 1f)
        main_layout.layoutParams = layoutParams
        setImmersiveStatusBar()
    }

    override fun onViewReady() {
        RxViews.bindTextChange(et_account_name, this) {
            refreshNextButton()
            // The order of these two lines does not matter, because refreshNextButton reads the
            // fields directly rather than certificateNumber.
            certificateNumber = it.toString().trim()
        }
        RxViews.bindTextChange(et_certificate_number, this) { refreshNextButton() }
        RxViews.bindClick(button_next_step, this) {
            if (validateCertificate()) {
                // The account name is passed as certificateNumber, which was already trimmed. The
                // certificate number is trimmed of all characters up to and including the space
                // character. The trailing block opens the code view for UserSession's mobile.
                presenter.verifyAwardIdentity(this@AwardIdentifyVerifyActivity, awardInfo?.ztsjid, awardInfo?.bs, certificateNumber, "", et_certificate_number.text.toString().trim { it <= ' ' }) {
                    validView.showForPhone(UserSession.getMobile())
                }
            }
        }
        findViewById<View>(R.id.img_back).setOnClickListener(object : PerfectClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Neither dialog can be dismissed by an outside touch. Only the negative button
                // finishes the screen.
                val builder = ConfirmDialog.Builder(this@AwardIdentifyVerifyActivity).setContent("返回后将不保存当前已完成的信息且要重新验证，确认返回？").setContentColor("")
                builder.setNegativeButton("") {
                    finish()
                }.setPositiveButton("") {
                }.setCanceledOnTouchOutside(false).build().show()
            }
        })
        //验证码回调接口
        validView.setdialogListener(object : ValidationCodeView.Listener {
            override fun onVerified() {
                // onDone() is read at this moment, so it passes the account name as it stands when
                // the code is verified.
                BindAwardBankCardActivity.start(this@AwardIdentifyVerifyActivity, awardInfo, onDone(), REQUEST_CODE_VERIFY)
            }

            override fun onClose() {
                val builder = ConfirmDialog.Builder(this@AwardIdentifyVerifyActivity).setContent("返回后将不保存当前已完成的信息且要重新验证，确认返回？").setContentColor("")
                builder.setNegativeButton("") {
                    finish()
                }.setPositiveButton("") {
                    // Choosing the positive button here reopens the code view instead of leaving.
                    validView.showForPhone(UserSession.getMobile())
                }.setCanceledOnTouchOutside(false).build().show()
            }
        })
    }

    // Returns the trimmed account name for the bank card screen.
    fun onDone() = certificateNumber

    private fun validateCertificate(): Boolean {
        val certificateNumber = et_certificate_number.text.toString().trim { it <= ' ' }
        // Only a national ID number has a form to check here; a pass card's or passport's is left to the server
        val checkErrorMessage = if (TextUtils.equals(awardInfo?.khzj, TypeBean.PASS_CARD.value)
            || TextUtils.equals(awardInfo?.khzj, TypeBean.PASS_PORT.value)) "" else IdCardUtils.validate(certificateNumber)
        // A non-empty message means the check failed. For a pass card or passport the message is
        // always empty, so those always pass.
        if (!TextUtils.isEmpty(checkErrorMessage)) {
            ToastUtils.showToast(R.string.lanzhi_mine_please_input_correct_certificate_number)
            return false
        } else {
            return true
        }
    }

    private fun refreshNextButton() {
        val accountName = et_account_name.text.toString().trim { it <= ' ' }
        val certificateNumber = et_certificate_number.text.toString().trim { it <= ' ' }
        // Example: a name of "  " trims to empty, so the button stays disabled even when a
        // certificate number is filled.
        button_next_step.setEnabled(accountName.isNotEmpty() && certificateNumber.isNotEmpty())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a canceled result, leaves this screen open.
        if (REQUEST_CODE_VERIFY == requestCode && Activity.RESULT_OK == resultCode) {
            val state = try {
                // A null intent or a missing extra gives "", as does any exception. That takes the
                // RESULT_OK branch.
                data?.getStringExtra("") ?: ""
            } catch (e: Exception) {
                ""
            }
            if ("2" == state) {
                // In this branch no result is set, so the caller receives the default
                // RESULT_CANCELED.
                WaitApprovalActivity.start(this, "2")
            } else {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    override fun setImmersiveStatusBar() {
        // Status bar setup errors are printed and swallowed, so the screen still opens without
        // immersive styling.
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(getStatusBarColor())
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }
}
