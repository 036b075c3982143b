/*
 * On a SmartDialog button click, dismisses the dialog and opens DrainageUsedActivity for the
 * activity's bound bean; nothing opens when that bean is null.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Dialog
import com.rensarix.lib_widget.dialog.SmartDialog

internal class UseDrainageClickListener(
    private val activity: DrainageDetailActivity,
) : SmartDialog.OnClickListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
        activity.binding.bean?.let {
            DrainageUsedActivity.start(activity, it)
        }
    }
}
