/*
 * Stateless singleton SmartDialog click handler that only dismisses the clicked dialog.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Dialog
import com.rensarix.lib_widget.dialog.SmartDialog

internal object DismissDialogClickListener : SmartDialog.OnClickListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
