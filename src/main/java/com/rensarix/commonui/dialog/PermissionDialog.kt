/*
 * A dialog that shows a permission tip with two actions: cancel only dismisses, while the setting
 * action runs the caller's callback and then dismisses.
 */
package com.rensarix.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.rensarix.commonui.R

class PermissionDialog(context: Context, tip: String, back: () -> Unit) : Dialog(context, R.style.AppTheme_ConfirmDialog) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_first_permission, null)
        view.findViewById<TextView>(R.id.permissionTip).text = tip
        view.findViewById<TextView>(R.id.cancelText).setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, so it executes while this dialog is still showing.
        view.findViewById<TextView>(R.id.settingText).setOnClickListener {
            back.invoke()
            dismiss()
        }
        setContentView(view)
    }

}
