/*
 * A shared SmartDialog click listener that only dismisses the clicked dialog.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Dialog
import com.rensarix.lib_widget.dialog.SmartDialog

internal object DismissClickListener : SmartDialog.OnClickListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}
