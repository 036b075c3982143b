/*
 * Shows a non-cancelable dialog that lets the user pick a revert reason and submits it. Checking a
 * radio option stores one of two fixed reason strings and enables the confirm button. Confirming
 * sends that reason through FinanceModel.cancelWithReason in the host's lifecycle scope, then
 * dismisses the dialog and finishes the host activity. The close image only dismisses.
 */
package com.rensarix.lanzhi_mine.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.api.FinanceModel
import com.rensarix.lib_widget.utils.DensityUtils
import kotlinx.coroutines.launch

class AcquireRevertDialog(context: Context) : AppCompatDialog(context, R.style.common_dialog_style) {

    init {
        // The width is the screen width minus 50dp, and the height is WRAP_CONTENT.
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.dialog_mine_acquire_revert, null),
            LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50f), LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        // Back presses and outside touches do not close it, so the close image or a successful
        // confirm are the only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        RxViews.bindClick(findViewById<ImageView>(R.id.closeImage)!!, 1000L, context as? LifecycleOwner,
            object : ClickListener {
                override fun handleClick() {
                    dismiss()
                }
            })
        // Shared by the radio and confirm listeners; it stays empty until an option is checked.
        var reason = ""
        findViewById<RadioGroup>(R.id.radioGroup)!!.setOnCheckedChangeListener { _, checkedId ->
            reason = if (checkedId == R.id.radioProblem) {
                "升级时遇到问题无法解决"
            } else {
                "暂时不需要升级"
            }
            findViewById<HyxCommonButton>(R.id.confirmBtn)!!.isEnabled = true
        }
        RxViews.bindClick(findViewById<HyxCommonButton>(R.id.confirmBtn)!!, 1000L, context as? LifecycleOwner,
            object : ClickListener {
                override fun handleClick() {
                    (context as LifecycleOwner).lifecycleScope.launch {
                        try {
                            // On failure the dialog and activity stay open and the exception goes
                            // to handleException.
                            FinanceModel.cancelWithReason(reason)
                            dismiss()
                            (context as Activity).finish()
                        } catch (e: Exception) {
                            e.handleException()
                        }
                    }
                }
            })
    }

}
