/*
 * Tells the user why withdrawal is unavailable. The tip comes from info.tsxx2 or a default
 * message. A single button's label and action depend on CommonUtils.isCmcc() and on whether
 * info.txzgkth5 holds a link. Both the close icon and the button dismiss the dialog, and taps
 * outside it do not.
 */
package com.rensarix.lanzhi_bonus.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BonusInfo
import com.rensarix.commonui.view.HyxCommonButton
import com.rensarix.lanzhi_bonus.R

class WithdrawCheckDialog(context: Context, info: BonusInfo?) : Dialog(context, R.style.widget_dialog) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_check, null)
        setContentView(view)
        // A null info and a null or empty tsxx2 both show the default text.
        findViewById<TextView>(R.id.tipText).text = if (info?.tsxx2.isNullOrEmpty()) {
            "您当前账户无法为您提供提现服务"
        } else {
            info?.tsxx2
        }
        val btn = view.findViewById<HyxCommonButton>(R.id.btn)
        // The label "去了解" appears only when isCmcc() is true and txzgkth5 is non-empty. The click
        // handler below checks the same two conditions, so the label and the navigation agree.
        if (CommonUtils.isCmcc()) {
            if (info?.txzgkth5.isNullOrEmpty().not()) {
                btn.setBtnTxt("去了解")
            } else {
                btn.setBtnTxt("我知道了")
            }
        } else {
            btn.setBtnTxt("我知道了")
        }
        // The context is cast to LifecycleOwner, so building the dialog with a context that is not
        // one throws ClassCastException.
        RxViews.bindClick(view.findViewById<View>(R.id.close), context as LifecycleOwner, ClickListener {
            dismiss()
        })
        RxViews.bindClick(view.findViewById<View>(R.id.btn), context as LifecycleOwner, ClickListener {
            if (CommonUtils.isCmcc()) {
                if (info?.txzgkth5.isNullOrEmpty().not()) {
                    RouterUtils.navigateToLink(context, info?.txzgkth5)
                }
            }
            // The dialog is dismissed in every case, after any navigation.
            dismiss()
        })
        setCanceledOnTouchOutside(false)
    }
}
