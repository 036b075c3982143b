/*
 * Shows the cashier device list, made of heading rows and device rows, and lets the user add a
 * device by scanning a code. The view model's deviceInfo drives the screen: a non-null value fills
 * the adapter, and a null value shows the retry layout. The list is reloaded on resume, on
 * pull-to-refresh and on retry. Adding starts the scanner with addRequestCode, and
 * onActivityResult hands the scanned code to ScanCodeRouter. Tapping a row opens
 * CashierShanShanDeviceActivity with that item.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.layer.HtStateView
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.ShanShanDeviceBean
import com.rensarix.lanzhi_home.databinding.RefreshRecyclerBinding
import com.rensarix.lanzhi_home.viewmodel.CashierPCViewModel

class CashierPCActivity : BaseDataBindingCoroutineScopeActivity<CashierPCViewModel, RefreshRecyclerBinding>() {

    private lateinit var stateView: HtStateView
    private lateinit var rightText: TextView
    private val deviceAdapter: DeviceAdapter by lazy { DeviceAdapter() }
    /**
     * onActivityResult checks this code so that only results from the scan started here are
     * handled.
     */
    private val addRequestCode = 100

    override fun getLayoutId(): Int {
        return R.layout.activity_home_cashier_pc
    }

    override fun initView() {
        setTitleText("收银设备")
        rightText = findViewById(R.id.btn_right)
        rightText.setTextColor(Color.parseColor("#46505F"))
        rightText.setTextSize(14F)

        stateView = HtStateView.wrap(bindingView.stateParent)
        stateView.setRetryResource(R.layout.error_home_cashier_pc)
        // A tap on the retry layout reloads through the same view model call as refresh and
        // resume.
        stateView.setOnRetryClickListener {
            viewModel.loadDeviceList()
        }
        bindingView.recyclerView.adapter = deviceAdapter
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the list current after the user returns from the scanner
        // or the device screen, as well as on first start.
        viewModel.loadDeviceList()
    }

    override fun initData() {
        bindingView.refreshLayout.setOnRefreshListener {
            viewModel.loadDeviceList()
        }
        RxViews.bindClick(rightText, this) {
            openAddDevice()
        }
        deviceAdapter.setOnItemClickListener { _, _, position ->
            CashierShanShanDeviceActivity.start(this,deviceAdapter.getItem(position))
        }
    }

    override fun initObservers() {
        viewModel.deviceInfo.observe(this) { deviceInfo ->
            bindingView.refreshLayout.finishRefresh()
            // finishRefresh runs before this branch, so the refresh spinner stops whether or not
            // the load succeeded.
            if (deviceInfo != null) {
                stateView.hide()
                deviceAdapter.setNewInstance(deviceInfo.dataList)
                // This guard makes the empty view inflate and get its click binding only once, not
                // on every update.
                if (!deviceAdapter.hasEmptyView()) {
                    val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_home_cashier_shanshan, null)
                    RxViews.bindClick(emptyView.findViewById(R.id.emptyAdd), this) {
                        openAddDevice()
                    }
                    deviceAdapter.setEmptyView(emptyView)
                }
            } else {
                // A null value leaves the adapter's previous rows in place and puts the retry
                // layout over them.
                stateView.showRetryView()
            }
            // With no devices the empty view offers its own add button
            rightText.text = if(deviceAdapter.data.isNullOrEmpty()) "" else "添加"
        }
    }

    private fun openAddDevice() {
        ScanCodeRouter.startScan(this, addRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled scan, or a result for any other request code, is ignored.
        if(requestCode == addRequestCode && resultCode == RESULT_OK){
            val result = intent!!.getStringExtra("code")
            // If the "code" extra is missing, the router gets an empty string.
            ScanCodeRouter.openScanResult(this, result ?: "")
        }
    }

    /**
     * Each itemType maps to its own layout. Heading rows show titleText, and device rows show sbid
     * and gsmd after their labels.
     */
    inner class DeviceAdapter : BaseMultiItemQuickAdapter<ShanShanDeviceBean, BaseViewHolder>() {

        init {
            addItemType(ShanShanDeviceBean.ITEM_TYPE_DEVICE, R.layout.item_home_cashier_shanshan_device)
            addItemType(ShanShanDeviceBean.ITEM_TYPE_HEAD, R.layout.item_home_cashier_shanshan_head)
        }

        override fun convert(holder: BaseViewHolder, item: ShanShanDeviceBean) {
            when(item.itemType){
                ShanShanDeviceBean.ITEM_TYPE_HEAD->{
                    holder.setText(R.id.headText, item.titleText)
                }
                ShanShanDeviceBean.ITEM_TYPE_DEVICE->{
                    holder.setText(R.id.deviceName,"设备编号："+item.sbid)
                    holder.setText(R.id.deviceTip,"归属门店："+item.gsmd)
                }
            }
        }

    }
}
