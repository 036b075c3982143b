/*
 * Builds a traffic-payment confirmation dialog that closes only through its close or confirm
 * button, because touches outside it are ignored. Confirm dismisses the dialog first and then
 * notifies the optional listener; with a null listener it only dismisses.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.quaravel.lanzhi.R
import com.quaravel.libs.common.view2.RxViews

/**
 * 流量支付确认弹窗
 */
class TrafficPayDialog(context: Context, listener: ConfirmListener?) :
    Dialog(context, R.style.common_dialog_style) {
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_traffic_pay_layout, null)
        setContentView(rootView)
        setCanceledOnTouchOutside(false)

        val closeView = rootView.findViewById<View>(R.id.close)
        // The context must implement LifecycleOwner, as an activity that does would, or this cast
        // throws. RxViews binds both click handlers to that owner.
        val owner = context as LifecycleOwner
        RxViews.bindClick(closeView, owner) { dismissDialog() }

        RxViews.bindClick(rootView.findViewById<View>(R.id.sure), owner) { confirmAndDismiss(listener) }
    }

    private fun dismissDialog() {
        this.dismiss()
    }

    private fun confirmAndDismiss(listener: ConfirmListener?) {
        this.dismiss()
        listener?.onConfirm()
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
