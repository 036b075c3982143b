/*
 * Shows a non-cancelable cloud printer notice with two ways out. The know button opens the pass
 * screen with the spid and a false cashierOrPrinter flag, then dismisses. The close icon only
 * dismisses.
 */
package com.rensarix.lanzhi_home.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.lanzhi_home.R

/**
 * 云打印机弹窗
 */
class CloudPrinterDialog(context: Context,private val spid: String?) : Dialog(context, R.style.common_dialog_style) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_home_cloud_printer, null)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(view)
        view.findViewById<TextView>(R.id.knowBtn).setOnClickListener{ onKnowClick(it) }
        view.findViewById<ImageView>(R.id.closeImage).setOnClickListener{ onCloseClick(it) }
    }

    private fun onKnowClick(view: View?) {
        val bundle = Bundle().apply {
            putBoolean("cashierOrPrinter", false)
            // spid is nullable and is passed on as given, so the target screen may receive null.
            putString("spid", spid)
        }
        RouterUtils.navigate("/zhidao/ShanShanPassActivity", bundle)
        // Navigation runs before dismiss, so the route is started even though the dialog closes
        // right after.
        dismiss()
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }
}
