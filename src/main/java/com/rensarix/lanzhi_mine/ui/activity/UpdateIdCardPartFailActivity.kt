/*
 * Shows the result of an ID card information change that failed for some merchants and offers a
 * way to resubmit. The caller passes an UpdateStatusBean through start(), and initViews builds the
 * failed and succeeded merchant texts from its failedList and successList. Tapping the resubmit
 * button opens a bottom sheet with three actions: cancel, resubmit only the failed part through
 * FinanceModel, or route to the full change screen.
 */
package com.rensarix.lanzhi_mine.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.UpdateStatusBean
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import java.io.Serializable
import kotlinx.coroutines.launch

class UpdateIdCardPartFailActivity : BaseActivity<BasePresenter>() {
    companion object {
        /**
         * The bean travels as a Serializable extra under "key_common_data", the same key that
         * statusBean reads back.
         */
        fun start(context: Context, bean: UpdateStatusBean) {
            var intent = Intent(context, UpdateIdCardPartFailActivity::class.java)
            intent.putExtra("key_common_data", bean as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * This is null if the extra is missing or of another type, in which case initViews leaves all
     * three texts unfilled.
     */
    private val statusBean: UpdateStatusBean? by lazy {
        intent.getSerializableExtra("key_common_data") as? UpdateStatusBean
    }
    private var bottomSheetDialog: BottomSheetDialog? = null
    override fun getLayoutId(): Int = R.layout.activity_mine_update_part_fial
    override fun initViews() {
        setToolbarTitle("身份证信息变更")
        statusBean?.let {
            var list = it.failedList
            var failedNames = ""
            var failNotes = ""
            // Each failed merchant adds a bracketed name and a "name:note" line, so merchants A
            // and B give "【A】【B】" and "A:x\nB:y\n". A null list leaves both strings empty.
            if (list != null) {
                for (bean in list!!) {
                    failedNames = "$failedNames【${bean.merchantName}】"
                    failNotes = "$failNotes${bean.merchantName}:${bean.auditNote}\n"
                }
            }
            var spanStr = SpannableString("${failedNames}变更失败")
            // The span covers the last four characters, which are exactly the fixed "变更失败" suffix.
            // The range stays valid even when no names were added, because the text is then four
            // characters long.
            spanStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF463D")),
                spanStr.length - 4,
                spanStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            var failText: TextView = findViewById(R.id.failText)
            failText.text = spanStr
            var tipText: TextView = findViewById(R.id.tipText)
            tipText.text = failNotes

            var nameStr = ""

            // The successful merchants are joined the same way, but as names only, with no audit
            // notes.
            var successList = (statusBean as UpdateStatusBean).successList
            if (successList != null) {
                for (bean in successList!!) {
                    nameStr = "$nameStr【${bean.merchantName}】"
                }
            }
            var successText: TextView = findViewById(R.id.successText)
            successText.text = "${nameStr}变更成功"
        }
    }

    override fun onViewReady() {
        RxViews.bindClick(findViewById<HyxCommonButton>(R.id.resubmit), this) {
            showBottomSheet()
        }
    }

    private fun showBottomSheet() {
        // The sheet and its listeners are built only on the first tap, and later taps reuse the
        // same dialog.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this)
            var view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_idcard_part_failed_reapply_bottomsheet, null)
            bottomSheetDialog?.setContentView(view)
            var cancelBtn = view.findViewById<TextView>(R.id.cancel)
            cancelBtn.setOnClickListener(View.OnClickListener {
                bottomSheetDialog?.dismiss()
            })
            var refailBtn = view.findViewById<TextView>(R.id.onlyFail)
            refailBtn.setOnClickListener(View.OnClickListener {
                // The request runs in lifecycleScope. The loading dialog is closed after the
                // try/catch, whether the call succeeded or threw.
                lifecycleScope.launch {
                    LoadingDialog.show(this@UpdateIdCardPartFailActivity)
                    try {
                        var result: UpdateStatusBean? = FinanceModel.resubmitUpdateIdCard()
                        // A null result leaves the sheet open and the activity running. A non-null
                        // result opens UpdateResultActivity with false, dismisses the sheet and
                        // finishes this screen.
                        result?.let {
                            UpdateResultActivity.start(this@UpdateIdCardPartFailActivity, false,it)
                            bottomSheetDialog?.dismiss()
                            finish()
                        }
                    } catch (e: Exception) {
                        handleException(e)
                    }
                    LoadingDialog.close()
                }
            })
            var changeAllBtn = view.findViewById<TextView>(R.id.changeAll)
            // This dismisses the sheet and navigates to the full change route, but this activity
            // is not finished.
            changeAllBtn.setOnClickListener(View.OnClickListener {
                bottomSheetDialog?.dismiss()
                RouterUtils.navigate("/submit/UpdateIdCardActivity")
            })
        }
        bottomSheetDialog?.show()
    }
}
