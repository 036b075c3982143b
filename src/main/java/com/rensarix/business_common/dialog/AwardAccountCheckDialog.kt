/*
 * Shows a dialog that cannot be cancelled by back or outside touch, and that either closes or
 * opens the bank-card binding page and then closes. Both buttons are wired through RxViews with
 * the context cast to LifecycleOwner, so it must be built from a context that is one.
 */
package com.rensarix.business_common.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R

/**
 * 小费账户校验
 */
class AwardAccountCheckDialog(context: Context) : Dialog(context, R.style.common_dialog_style) {

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_award_account_check, null)
        setContentView(contentView)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        RxViews.bindClick(contentView.findViewById(R.id.closeImg), context as LifecycleOwner) {
            dismiss()
        }
       RxViews.bindClick(contentView.findViewById(R.id.to_award_bind), context as LifecycleOwner) {
           RouterUtils.navigate("/mine/BindAwardBankCardActivity")
           dismiss()
       }
    }
}
