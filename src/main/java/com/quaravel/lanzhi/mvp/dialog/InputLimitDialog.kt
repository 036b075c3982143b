/*
 * Shows a centered, full-width dialog where the user edits a number, prefilled with defVal, and
 * passes it to callback on confirm. The limit applies to the numeric value returned by
 * toIntOrZero, not to the text length. As the user types, a text watcher shows tvNotice and dims
 * the confirm button, and the confirm handler repeats the same check before accepting.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.ToastUtils

/**
 * <pre>
 *      desc   : 输入限制弹窗
 * <pre/>
 */
class InputLimitDialog(context: Activity, defVal: String, callback: (String) -> Unit) : Dialog(
    context,
    R.style.FullScreenDialogDim
) {
    /**
     * Upper bound for the entered value: text that parses to 25000 is rejected, while 20000 is
     * accepted because the check is a strict less-than.
     */
    val maxLength = 20000

    init {
        window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }

        ImmersionBar.with(context, this, true).fitsSystemWindows(false).keyboardEnable(true).init()
        setContentView(R.layout.dialog_input_store_msg_limit)

        val tvInputLimit = findViewById<EditText>(R.id.tvInputLimit)
        val tvNotice = findViewById<TextView>(R.id.tvNotice)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = findViewById<View>(R.id.tvCancel)
        tvCancel?.setOnClickListener(::dismissDialog)
        // Dimming the button does not disable it, so this handler checks again. Empty text and
        // over-limit values show a toast and leave the dialog open; only valid input dismisses and
        // reaches callback.
        tvConfirm?.setOnClickListener {
            val text = tvInputLimit?.text?.toString() ?: ""
            when {
                TextUtils.isEmpty(text) -> ToastUtils.showToast("")
                maxLength < text.toIntOrZero() -> ToastUtils.showToast("输入超出限制")
                else -> {
                    dismiss()
                    callback(text)
                }
            }
        }
        // The default is set before the watcher is attached, so it does not update the notice or
        // the button alpha. An over-limit default is still rejected when confirm is pressed.
        tvInputLimit.setText(defVal)
        tvInputLimit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if (maxLength < text.toIntOrZero()) {
                    tvNotice.visibility = View.VISIBLE
                    tvConfirm?.alpha = 0.2f
                } else {
                    tvNotice.visibility = View.INVISIBLE
                    tvConfirm?.alpha = 1f
                }
            }
        })
    }

    private fun dismissDialog(v: View) {
        dismiss()
    }
}
