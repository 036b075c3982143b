/*
 * Dismisses the given dialog, then continues drainage for the bound bean: when qbzbs is "1", a
 * coupon dialog is shown first and its callback continues the flow; otherwise the flow continues
 * directly.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.view.View
import com.quaravel.lanzhi.mvp.dialog.AddCouponDialog
import com.rensarix.lib_widget.dialog.SmartDialog

internal class ShowUsedDialogClickListener(
    private val dialog: SmartDialog,
    private val activity: DrainageDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (activity.binding.bean?.qbzbs == "1") {
            // Created once, cached on the activity and reused on later clicks.
            if (activity.couponDialog == null) {
                activity.couponDialog = AddCouponDialog()
            }
            activity.couponDialog?.setData(activity.binding.bean!!) {
                activity.continueDrainage(it)
            }
            activity.couponDialog?.show(activity.supportFragmentManager, null)
        } else {
            activity.continueDrainage()
        }
    }
}
