/*
 * Shows a notice dialog whose tip text is chosen from the coupon flag each time it is shown, so
 * callers must call setHasCoupon before show.
 */
package com.rensarix.business_common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rensarix.business_common.R

class CustomerUnvalidDialog(context: Context) : Dialog(context, R.style.common_dialog_style) {
    private var tipsText: TextView? = null
    private var hasCoupon = false

    init {
        setContentView(R.layout.dialog_common_customer_unvalid)
        tipsText = findViewById<TextView?>(R.id.tvTips)
        findViewById<ImageView>(R.id.knowBtn).setOnClickListener { v: View? ->
            dismiss()
        }
    }

    fun setHasCoupon(hasCoupon: Boolean) {
        this.hasCoupon = hasCoupon
    }

    override fun show() {
        super.show()
        try {
            // The text is set after super.show(), so a flag changed while the dialog is open only
            // takes effect on the next show.
            tipsText?.text = if (hasCoupon) "当前暂无可发的优惠劵" else "该用户没有留下信息,换一个试一试吧"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
