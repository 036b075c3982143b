package com.rensarix.lanzhi.submit.business.view.activity

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quaravel.lib_bean.bean.LocationBean
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.rensarix.business_common.bean.AcquirerStatusBean
import com.rensarix.lanzhi.submit.R
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel
import com.rensarix.lanzhi.submit.business.base.BaseMVVMActivity
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AcquirerSubmitActivity:BaseMVVMActivity<SubmitViewModel,SubmitFormBinding3>(),ToolbarHost {

    override fun getLayoutId() = R.layout.activity_submit_acquirer

    override fun getActivity(): Activity {
        return this
    }

    override fun getTitleText(): TextView {
        return findViewById(R.id.toolbar_title)
    }

    private var isSubmitting = false
    private var dialog: SmartDialog? = null
    private var addressLayout: LinearLayout? = null
    private var addressEditor: EditText? = null
    private var bankCardInput: EditText? = null
    private var titleView: TextView? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    var location = LocationBean()

    private var businessLicenseOcrCount = 1
    private var frontErrorCount = 1
    private var backErrorCount = 1
    private var extraStatus = 1
    private var addressType = "1"
    private var addressCode = "02"
    private var filePath = ""
    private val requestCode = 1000
    // 进件状态，由上个页面传入

    private val bindingDelegate = lazy {
        // as? yields null instead of throwing when the extra is absent or is not an
        // AcquirerStatusBean, and lazy reads the intent only on first use.
        intent.getSerializableExtra("key_common_data") as? AcquirerStatusBean
    }
    private fun getStatusBean(): AcquirerStatusBean? {
        return bindingDelegate.value
    }

    /**
     * Back never closes the page directly; the dialog is not cancelable, so the user must choose
     * between keeping and dropping the draft.
     */
    override fun onBackPressed() {
        val activity = this@AcquirerSubmitActivity
        SmartDialog.with(this@AcquirerSubmitActivity)
            .setMessage("是否保留此次编辑？")
            .setMessageTextColor(Color.parseColor("#0F1E35"))
            .setMessageTextSize(16)
            .setCancelable(false)
            .setPositive(R.string.submit_baoliu) {
                it.dismiss()
                // The draft is saved before finish() so the edits are stored while the activity is
                // still alive.
                activity.viewModel.saveDraft()
                activity.finish()
            }
            .setNegative(R.string.submit_no_baoliu) {
                it.dismiss()
                // Clearing runs in a coroutine on lifecycleScope, and finish() below does not wait
                // for it.
                lifecycleScope.launch {
                    withContext(Dispatchers.c()) {
                        activity.viewModel.clearDraft()
                    }
                }
                activity.finish()
            }.show()
    }



}
