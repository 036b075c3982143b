/*
 * Shows a settlement-bill settings screen: a label says whether any print devices are linked, and
 * a checkbox mirrors a server-side "Y"/"N" setting that the user can switch. Both initListeners
 * and onResume call refreshStatus, which asks the view model for the device list and the parameter
 * set and writes the results into the views. Ticking the checkbox sends the new value through
 * togglePrint behind a loading dialog. If that call fails, the checkbox is switched back. Tapping
 * the background cell opens the print device list.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.databinding.ActivityCashActiveDinnerCodeBinding
import com.rensarix.lanzhi_home.viewmodel.ShanShanViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog

class CashEndBillSettingActivity : BaseDataBindingCoroutineScopeActivity<ShanShanViewModel, ActivityCashActiveDinnerCodeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_home_shanshan_cash_endbillsetting
    }

    private val requestCode=100
    /**
     * True only while code itself sets the checkbox, so onTakeStatusChanged ignores those changes
     * instead of sending them back to the server.
     */
    private var updatingCheck = false
    override fun initView() {
        setTitleText("结算单")
        findViewById<ImageView>(R.id.img_right).visibility = View.GONE
        findViewById<TextView>(R.id.btn_right).visibility = View.INVISIBLE
        RxViews.bindClick(findViewById<LinearLayout>(R.id.cell_background), this) {
            openPrintDeviceList(this)
        }
        setupCheckListener()
    }

    private fun openPrintDeviceList(activity: CashEndBillSettingActivity) {
        val intent = Intent(activity, CashPrintDeviceListActivity::class.java)
        startActivity(intent)
    }

 override fun initListeners() {
     super.initListeners()
        // The view model must be assigned before refreshStatus runs, because refreshStatus calls
        // it straight away.
        viewModel = ViewModelProvider(this)[ShanShanViewModel::class.java]
     refreshStatus()
 }

    override fun onResume() {
        super.onResume()
        // Loading again here makes the label and checkbox current again after coming back from the
        // device list screen.
        refreshStatus()
    }

    private fun refreshStatus() {
        viewModel.loadPrintDevices({ status ->
            if ((status?.dyjList?.size ?: 0) == 0) {
                findViewById<TextView>(R.id.print_state).text = "暂未关联"
            }else{
                findViewById<TextView>(R.id.print_state).text = "已关联"
            }
        }, { code, error ->
        })

        viewModel.loadParaManage({ status ->
            updatingCheck = true
            // Any value other than "Y", including a null status, leaves the checkbox unchecked.
            if (status?.jsdsz=="Y") {
                findViewById<CheckBox>(R.id.cb_take_status).isChecked=true
            }else{
                findViewById<CheckBox>(R.id.cb_take_status).isChecked=false
            }
            updatingCheck = false
            // The checkbox is shown only after the parameter request returns. On error it is still
            // shown, keeping whatever checked state it had.
            findViewById<CheckBox>(R.id.cb_take_status).visibility = View.VISIBLE
        }, { code, error ->
            findViewById<CheckBox>(R.id.cb_take_status)?.visibility = View.VISIBLE
        })
    }

    private fun setupCheckListener() {
        findViewById<CheckBox>(R.id.cb_take_status).setOnCheckedChangeListener { buttonView, isChecked ->
            onTakeStatusChanged(buttonView, isChecked)
        }
    }

    /**
     * The listener also runs when isChecked is set from code, as in refreshStatus and the reverts
     * below; such runs are skipped while updatingCheck is set.
     */
    private fun onTakeStatusChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (updatingCheck) return
        // Both callbacks close the dialog, so it stays open until the request ends either way.
        LoadingDialog.show(this)
        if (isChecked) {
            viewModel.togglePrint("Y",
                dataCallBack = {
                    LoadingDialog.close()
                },
                errorCallBack = { code, error ->
                    // Revert the switch when the update fails
                    updatingCheck = true
                    buttonView.isChecked=!isChecked
                    updatingCheck = false
                    LoadingDialog.close()
                })
        } else {
            // Unticking sends "N" and reverts the same way on failure.
            viewModel.togglePrint("N",
                dataCallBack = {
                    LoadingDialog.close()
                },
                errorCallBack = { code, error ->
                    updatingCheck = true
                    buttonView.isChecked=!isChecked
                    updatingCheck = false
                    LoadingDialog.close()
                })
        }
    }

    override fun initData() {
    }

    override fun initObservers() {
    }
}
