/*
 * Shows a non-cancelable prompt with an ignore action and an update action. The update action asks
 * the activity-scoped AxqUpdateViewModel for the current status and sends the user to the matching
 * screen. When zt is "3" it calls registerAxq and opens AxqVerifyActivity with the returned id, or
 * opens AxqResultActivity if registration fails. Any other status goes straight to
 * AxqResultActivity. Every way of closing the dialog runs cancelRequests on the view model.
 */
package com.rensarix.lanzhi_home.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.bean.AxqStatusBean
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.viewmodel.AxqUpdateViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog

class AxqUpdateDialog(val activity: Activity) : Dialog(activity, R.style.common_dialog_style) {

    /**
     * The view model is scoped to the activity, so it outlives the dialog. The cast throws if the
     * activity is not a ViewModelStoreOwner.
     */
    private val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[AxqUpdateViewModel::class.java]

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_axq_update, null)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(view)
        view.findViewById<TextView>(R.id.ignoreText).setOnClickListener{ onIgnoreClick(it) }
        view.findViewById<TextView>(R.id.updateText).setOnClickListener{ onUpdateClick(it) }
        setOnDismissListener{ onDismiss(it) }
    }

    private fun onIgnoreClick(view: View?) {
        dismiss()
    }

    private fun onUpdateClick(view: View?) {
        viewModel.queryAxqStatus{
            // Only status "3" leads to registration; a null status object or any other value is
            // forwarded unchanged to the result screen.
            if(it?.zt == "3"){
                viewModel.registerAxq(activity){success, data->
                    LoadingDialog.close()
                    if(success){
                        val bundle = Bundle().apply {
                            putString("axquid", data)
                        }
                        RouterUtils.navigate("/submit/AxqVerifyActivity", bundle)
                    }else{
                        val bundle = Bundle().apply {
                            // A failed registration is shown on the result screen with status "2"
                            // and the data returned by registerAxq.
                            putSerializable("key_common_data", AxqStatusBean("2",data))
                        }
                        RouterUtils.navigate("/mine/AxqResultActivity", bundle)
                    }
                }
            }else{
                LoadingDialog.close()
                val bundle = Bundle().apply {
                    putSerializable("key_common_data", it)
                }
                RouterUtils.navigate("/mine/AxqResultActivity", bundle)
            }

        }
        // Runs as soon as the query is issued, without waiting for its callback, and this fires
        // the dismiss listener.
        dismiss()
    }

    private fun onDismiss(dialog: DialogInterface) {
        viewModel.cancelRequests()
    }
}
