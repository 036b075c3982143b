/*
 * Shows the devices of one type in a list and lets the user scan a code to add more. The type
 * string from the launching intent drives the title, the request parameter, each row's icon and
 * fallback name, and which detail screen a row click opens. Every onResume reloads the list over
 * the network, replaces the shared items list and refreshes the adapter and bottom hint. When the
 * scan button is shown, it starts a scanner whose result comes back through onActivityResult under
 * the same request code.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.MsgListLayoutBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceListInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.helper.ScanCodeRouter
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch

class DeviceListActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, MsgListLayoutBinding>() {

    companion object Launcher {
        /**
         * Only the "type" extra is added, so the right-hand scan button stays hidden unless some
         * other caller also supplies a "right" extra.
         */
        fun start(context: Context, type: String) {
            val intent = Intent(context, DeviceListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private val typeExtra: String by lazy {
        intent.getStringExtra("type").orEmpty()
    }
    private val rightTextExtra: String by lazy {
        intent.getStringExtra("right").orEmpty()
    }
    /**
     * The scanner is started with this value, and onActivityResult ignores any result that carries
     * a different code.
     */
    private val requestCode = 200
    private val items: MutableList<StoreDeviceListInfo.StoreDeviceListItemBean> by lazy { ArrayList() }
    /**
     * Holds the device limit from the last response; falls back to "9" when the server sends none.
     */
    var maxDeviceCount = "9"

    override fun getLayoutId(): Int = R.layout.activity_device_list

    override fun initView() {
        // Types other than these three keep the layout's default title.
        when (typeExtra) {
            "PR" -> setTitleText("闪闪云打印机")
            "SY" -> setTitleText("闪闪收银机")
            "SSMH" -> setTitleText("闪闪魔盒")
        }
        bindingView.rc.layoutManager = LinearLayoutManager(this)
        // Reading adapter here first builds the lazy adapter, so it must be declared lazy even
        // though its definition comes later in the class.
        bindingView.rc.adapter = adapter
        if (rightTextExtra.isNotEmpty()) {
            val tvRight = findViewById<TextView>(R.id.btn_right)
            tvRight.text = rightTextExtra
            // The 1000 ms argument to bindClick throttles repeated taps so one press does not open
            // several scanners.
            RxViews.bindClick(tvRight, 1000, this, object : ClickListener{
                override fun handleClick() {
                    ScanCodeRouter.startScan(this@DeviceListActivity, requestCode)
                }
            })
        }
    }

    /**
     * Reloading on each resume refreshes the list after returning from the scanner or a detail
     * screen.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun loadData() {
        lifecycleScope.launch {
            val req = BaseReq.getBaseReqMap()
            req["sblx"] = typeExtra
            // If the call returns null or a null result, nothing is touched and the previously
            // shown list stays.
            NetClient.request<CommonResp<StoreDeviceListInfo?>?>("/msvr-lz/0212230104000002", req, object : TypeToken<CommonResp<StoreDeviceListInfo?>?>() {}.type, false, null)?.let {
                it.result?.let {
                    // Clearing first keeps rows from stacking up across repeated onResume loads.
                    items.clear()
                    it.sbList?.let { list -> items.addAll(list) }
                    maxDeviceCount = it.sbslsx ?: "9"
                    bindingView.tvMsgBot.text = "扫描客户经理的拓展码，最多可添加${maxDeviceCount}台设备"
                    adapter.setNewInstance(items)
                    // The hint shows only for "SSMH" with at least one device; for example, "SSMH"
                    // with an empty list hides it.
                    if (items.isNotEmpty() && typeExtra == "SSMH") bindingView.tvMsgBot.visibility = View.VISIBLE
                    else bindingView.tvMsgBot.visibility = View.GONE
                    // The empty view is attached after the first load with a result, so no empty
                    // placeholder appears before then.
                    if (!adapter.hasEmptyView()) {
                        adapter.setEmptyView(R.layout.empty_layout_device_list)
                    }
                }
            }
        }
    }

    private val adapter: KotlinAdapter<StoreDeviceListInfo.StoreDeviceListItemBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<StoreDeviceListInfo.StoreDeviceListItemBean>(R.layout.item_store_device_msg_layout)
            .setItemBinder { holder, item ->
                var sbmc = item.sbmc.orEmpty()
                // A type not matched here leaves the icon unchanged and the name as sent, which
                // may be empty.
                when(typeExtra) {
                    "PR" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_ssdyj_default)
                        if (sbmc.isEmpty()) sbmc =  "闪闪云打印机"
                    }
                    "SY" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_cashier_default)
                        if (sbmc.isEmpty()) sbmc =  "闪闪收银机"
                    }
                    "DCM" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.icon_device_order)
                        if (sbmc.isEmpty()) sbmc = "点餐码"
                    }
                    "EWM" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.icon_device_code)
                        if (sbmc.isEmpty()) sbmc = "收款码"
                    }
                    "SSMH" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_ssmh_default)
                        if (sbmc.isEmpty()) sbmc = "闪闪魔盒"
                    }
                    "SSYX" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_ssyx_default)
                        if (sbmc.isEmpty()) sbmc =  "闪闪音箱"
                    }
                    "ZNZD" -> {
                        holder.setImageResource(R.id.iconImg, R.drawable.ic_device_speaker_default)
                        if (sbmc.isEmpty()) sbmc = "闪闪智能终端"
                    }
                }
                // The close_log view stays visible only for "EWM" rows.
                if(typeExtra != "EWM") holder.setGone(R.id.close_log, true)
                holder.setText(R.id.nameText, sbmc)
                holder.setText(R.id.tipText, "设备ID：${item.sbbm}")
            }
            .setItemClickWithPosition { item, position ->
                when(typeExtra) {
                    "SSMH" -> {
                        val bundle = Bundle()
                        bundle.putString("sbid", item.sbbm)
                        bundle.putString("csid", item.csid)
                        bundle.putString("sbxh", item.sbxh)
                        bundle.putString("time", item.bdsj)
                        RouterUtils.navigate("/home/CashierSSMHDeviceActivity", bundle)
                    }
                    "SY" -> {
                        val bundle = Bundle()
                        bundle.putString("sbxh", item.sbxh)
                        bundle.putString("sbid", item.sbbm)
                        bundle.putString("bbh", item.bbh)
                        RouterUtils.navigate("/home/CashierShanShanDeviceActivity", bundle)
                    }
                    "PR" -> {
                        val bundle = Bundle()
                        bundle.putString("sbid", item.sbbm)
                        bundle.putString("gg", item.gg)
                        RouterUtils.navigate("/home/PrintDeviceDetailActivity", bundle)
                    }
                }
            }
            .build()
    }

    override fun onActivityResult(_requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(_requestCode, resultCode, data)
        // Cancelled scans and results for other request codes fall through without action.
        if (resultCode == Activity.RESULT_OK && _requestCode == requestCode) {
            // A missing "code" extra becomes an empty string before it is passed on to
            // ScanCodeRouter.openScanResult.
            val result = data?.getStringExtra("code").orEmpty()
            ScanCodeRouter.openScanResult(this, result)
        }
    }

    /**
     * All loading happens in onResume, so there is nothing to do here.
     */
    override fun initData() {}
}
