/*
 * Shows a full-width failure dialog that the back key and outside taps cannot close, so its
 * confirm button is the only way to dismiss it.
 */
package com.rensarix.business_common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.hubert.guide.util.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.R

// 抢分失败弹窗
@SuppressLint("InflateParams")
class QiangfenFailDialog(context: Context) : Dialog(context, R.style.common_dialog_style) {
    init {
        val contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_qiangfen_fail, null)
        setContentView(contentView, LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), -2))
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        RxViews.bindClick(contentView.findViewById<TextView>(R.id.tv_confirm), context as FragmentActivity) {
            this.dismiss()
        }
    }
}
