package com.quaravel.lanzhi.mvp.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * 提交中的提示弹窗: a spinner and a line of text shown while the device binding is submitted.
 * It can't be cancelled; the screen dismisses it when the request returns.
 */
class SubmitBindDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = "提交中..." })
        }
        isCancelable = false
        return Dialog(context).apply { setContentView(content) }
    }
}
