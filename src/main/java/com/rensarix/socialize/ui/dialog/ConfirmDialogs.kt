/*
 * Builds and shows confirmation dialogs. showMessageDialog shows a one-message Dialog whose close
 * view dismisses it, and returns it already shown. showConfirmDialog passes blank button texts and
 * no cancel callback to showConfirmWithCancel, which inflates a two-button layout into a
 * SmartDialog configured with setCancelable(false) and setCancelableOnTouchOutside(false) and runs
 * a callback per button.
 */
package com.rensarix.socialize.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.rensarix.lib_widget.dialog.SmartDialog
import com.rensarix.socialize.R

object ConfirmDialogs {

    fun showMessageDialog(context: Context, message: String): Dialog {
        return Dialog(context, R.style.common_dialog_style).apply {
            setContentView(R.layout.dialog_common_confirm)

            findViewById<TextView>(R.id.tvMessage)?.text = message

            findViewById<TextView>(R.id.close)?.setOnClickListener {
                dismiss()
            }

            show()
        }
    }

    fun showConfirmDialog(context: Activity, message: String, callback: () -> Unit) {
        showConfirmWithCancel(context, message, "", "", callback, null)
    }

    fun showConfirmWithCancel(
        context: Activity,
        message: String,
        cancelTxt: String,
        confirmTxt: String,
        confirm: () -> Unit,
        cancel: (() -> Unit)?
    ) {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_common_confirm_with_negative, null)
        // The dialog is built before the listeners below so they can capture it and dismiss it.
        val dialog = SmartDialog.with(context)
            .setCustomView(root)
            .setCancelable(false)
            .setCancelableOnTouchOutside(false)

        val tvMessage = root.findViewById<TextView>(R.id.tvMessage)
        val tvCancel = root.findViewById<TextView>(R.id.cancel)
        val tvConfirm = root.findViewById<TextView>(R.id.confirm)

        tvMessage.text = message
        // Blank or null text keeps the layout's own label; showConfirmDialog passes empty strings
        // for both, so both default labels stay.
        if (!TextUtils.isEmpty(cancelTxt)) {
            tvCancel.text = cancelTxt
        }
        if (!TextUtils.isEmpty(confirmTxt)) {
            tvConfirm.text = confirmTxt
        }

        // Each button dismisses before running its callback, so the callback starts after
        // dismissal has been requested.
        root.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
            // With cancel null, the cancel button only dismisses.
            cancel?.invoke()
        }
        root.findViewById<TextView>(R.id.confirm).setOnClickListener {
            dialog.dismiss()
            confirm()
        }
        dialog.show()
    }
}
