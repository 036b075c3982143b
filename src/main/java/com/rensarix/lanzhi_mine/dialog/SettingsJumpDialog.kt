/*
 * Shows a non-cancelable prompt with two buttons, bound through RxViews with a 1000 interval and
 * the context as LifecycleOwner when it is one. The negative button runs the optional
 * onNegativeAction, then closes. The positive button closes, then opens system Settings.
 */
package com.rensarix.lanzhi_mine.dialog

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R

// 提示去设置
class SettingsJumpDialog(context: Context, val onNegativeAction: (() -> Unit)?) : AppCompatDialog(context, R.style.common_dialog_style) {

    init {
        setContentView(R.layout.dialog_jyts)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The !! throws if the layout lacks btn_negative, and the same holds for btn_positive
        // below.
        val btnNegative = findViewById<TextView>(R.id.btn_negative)!!
        RxViews.bindClick(btnNegative, 1000, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                onNegativeAction?.invoke()
                dismiss()
            }
        })
        val btnPositive = findViewById<TextView>(R.id.btn_positive)!!
        RxViews.bindClick(btnPositive, 1000, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                dismiss()
                // Started from the dialog's context after dismissing, using the generic
                // Settings.ACTION_SETTINGS screen.
                context.startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        })
    }
}
