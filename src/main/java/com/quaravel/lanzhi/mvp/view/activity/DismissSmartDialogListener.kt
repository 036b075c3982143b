/*
 * Handles a view click by dismissing the SmartDialog passed to its constructor.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.View
import com.rensarix.lib_widget.dialog.SmartDialog

internal class DismissSmartDialogListener(private val dialog: SmartDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
