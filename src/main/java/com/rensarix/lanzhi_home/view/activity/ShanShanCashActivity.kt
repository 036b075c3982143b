/*
 * Shows a store's cash-register activation status and its bound devices, and routes taps to the
 * cashier, device-center and pass screens. Activation state lives in storeBean, which comes from
 * the launching intent or else from a network request; each update runs through
 * updateActivationView. The view model supplies device flags and cash info through LiveData, which
 * feed updateDeviceIcons and saveCashInfo. Event-bus messages re-run the network fetch, and every
 * resume reloads the view-model data.
 */
package com.rensarix.lanzhi_home.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.StoreShanShanBean
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.ShanShanCashInfo
import com.rensarix.lanzhi_home.bean.ShanShanDeviceInfo
import com.rensarix.lanzhi_home.databinding.CashierBaseBinding
import com.rensarix.lanzhi_home.view.dialog.CloudPrinterDialog
import com.rensarix.lanzhi_home.viewmodel.CashierPCViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShanShanCashActivity : BaseDataBindingCoroutineScopeActivity<CashierPCViewModel, CashierBaseBinding>() {

    /**
     * Source of every activation decision; stays null until the intent or fetchStateInfo supplies
     * a value, and null reads as not activated.
     */
    private var storeBean: StoreShanShanBean? = null
    /**
     * Created on first need and then reused, so repeated updates show the same dialog instance
     * again.
     */
    private var activationDialog: CloudPrinterDialog? = null
    /**
     * Replaced only by non-null view-model results; its fields are forwarded as extras when
     * opening CashServerActivity.
     */
    var cashInfo: ShanShanCashInfo? = null
        private set
    /**
     * Read from the launching intent, defaulting to empty, and forwarded to the pass screen.
     */
    var from: String = ""
        private set

    /**
     * Items are drawable resource IDs, one per bound device; tapping any item opens the device
     * center.
     */
    private val deviceAdapter: KotlinAdapter<Int> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<Int>(R.layout.item_shanshan_device)
            .setItemBinder { holder, item ->
                holder.setImageResource(R.id.icon, item)
            }
            .setItemClick { _ ->
                RouterUtils.navigate("/zhidao/DeviceCenterActivity")
            }
            .build()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_shanshan_cash
    }


    override fun initView() {
        setTitleText("闪闪收银")
        // reverseLayout=true lays items out from the right, so the first icon in the list sits at
        // the right edge.
        bindingView.deviceList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
        bindingView.deviceList.adapter = deviceAdapter
        bindingView.deviceList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // A negative 6dp left offset makes neighbouring icons overlap. Under the reversed
                // layout the last adapter position is the leftmost view, so it is left unshifted.
                if (parent.getChildAdapterPosition(view) != deviceAdapter.itemCount - 1) {
                    outRect.left = -ScreenUtils.dpToPx(this@ShanShanCashActivity, 6f)
                }
            }
        })
    }

    /**
     * Reloads both view-model sources each time the screen returns to the foreground, so changes
     * made in pushed screens show up.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadCashStatus()
        viewModel.loadDeviceList()
    }

    override fun initListeners() {
        super.initListeners()

        viewModel.loadCashStatus()
        viewModel.loadDeviceList()

        // The safe cast yields null when the extra is missing or of another type, which falls back
        // to a network fetch.
        storeBean = intent.getSerializableExtra("key_common_data") as? StoreShanShanBean
        if (storeBean == null) {
            fetchStateInfo()
        } else {
            updateActivationView()
        }

        from = intent.getStringExtra("from") ?: ""
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the activity. A null response sets storeBean
     * to null, which renders as not activated; on an exception, storeBean and the view are left
     * unchanged.
     */
    private fun fetchStateInfo() {
        lifecycleScope.launch {
            try {
                val result =
                    NetClient.request<CommonResp<StoreShanShanBean>>("/msvr-lz/0212230312000001", BaseReq.getBaseReqMap().apply {
                        // A missing syrflid is sent as an empty string rather than omitted.
                        put("syrflid", UserSession.getStoreInfo().syrflid ?: "")
                    }, object : TypeToken<CommonResp<StoreShanShanBean>>() {}.type, false, null)
                storeBean = result?.result
                updateActivationView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each click handler is throttled to one trigger per 1000 ms.
     */
    override fun initData() {
        RxViews.bindClick(bindingView.layoutCashServer, 1000L, this) {
            // When cashInfo has not arrived yet, the three extras are put as null.
            if (storeBean?.couldEnter() == true) {
                val intent = Intent(this@ShanShanCashActivity, CashServerActivity::class.java)
                intent.putExtra("spptyhid", cashInfo?.spptyhid)
                intent.putExtra("syhtktbs", cashInfo?.syhtktbs)
                intent.putExtra("sysbktbs", cashInfo?.sysbktbs)
                startActivity(intent)
            } else {
                startActivity(Intent(this@ShanShanCashActivity, CashServerCloseActivity::class.java))
            }
        }

        RxViews.bindClick(bindingView.layoutCashDevice, 1000L, this) {
            RouterUtils.navigate("/zhidao/DeviceCenterActivity")
        }

        RxViews.bindClick(bindingView.guideCashier, 1000L, this) {
            val bundle = Bundle().apply {
                putBoolean("cashierOrPrinter", true)
                putString("spid", storeBean?.spId)
                putString("from", from)
            }
            RouterUtils.navigate("/zhidao/ShanShanPassActivity", bundle)
        }
    }

    override fun initObservers() {
        viewModel.deviceInfo.observe(this) {
            updateDeviceIcons(it)
        }
        viewModel.cashInfo.observe(this) {
            saveCashInfo(it)
        }
    }

    /**
     * Example: sbbdbs "10011" sets index 4 (order), index 3 (cloud) and index 0 (cashier), giving
     * the list [order, cloud, cashier] in that fixed order. Because the layout is reversed, order
     * appears rightmost. A null string or one shorter than five characters adds no icons.
     */
    private fun updateDeviceIcons(info: ShanShanDeviceInfo?) {
        val icons = mutableListOf<Int>()
        val bdbs = info?.sbbdbs
        // Each of the first five characters flags one device type as bound ("1")
        if (bdbs != null && bdbs.length >= 5) {
            if (bdbs.substring(4, 5) == "1") icons.add(R.drawable.ic_home_shanshan_order)
            if (bdbs.substring(2, 3) == "1") icons.add(R.drawable.ic_home_shanshan_voice)
            if (bdbs.substring(1, 2) == "1") icons.add(R.drawable.ic_home_shanshan_magic)
            if (bdbs.substring(3, 4) == "1") icons.add(R.drawable.ic_home_shanshan_cloud)
            if (bdbs.substring(0, 1) == "1") icons.add(R.drawable.ic_home_shanshan_cashier)
        }

        // Switches between the icon row and the placeholder. With no icons, the adapter keeps its
        // previous items but is hidden.
        if (icons.isNotEmpty()) {
            bindingView.toLook.visibility = View.GONE
            bindingView.deviceList.visibility = View.VISIBLE
            deviceAdapter.setNewInstance(icons)
        } else {
            bindingView.toLook.visibility = View.VISIBLE
            bindingView.deviceList.visibility = View.GONE
        }
    }

    /**
     * A null value is ignored, so the previous cashInfo and cached codes stay in place.
     */
    private fun saveCashInfo(info: ShanShanCashInfo?) {
        if (info != null) {
            cashInfo = info
            UserCache.setCkdm(info.ckdm)
            UserCache.setSpptyhid(info.spptyhid)
        }
    }

    private fun updateActivationView() {
        if (storeBean?.couldEnter() == true) {
            bindingView.serverStatus.text = "已激活"
            bindingView.serverStatus.setTextColor(Color.parseColor("#ff989ba3"))
        } else {
            bindingView.serverStatus.text = "未激活"
            bindingView.serverStatus.setTextColor(Color.parseColor("#ff1882fb"))
        }

        // The dialog is shown only when ydczt is "Y" and neither dyjzt nor sssycybzt is "Y"; a
        // null storeBean fails the ydczt check and shows nothing.
        if (storeBean?.dyjzt != "Y" && storeBean?.sssycybzt != "Y" && storeBean?.ydczt == "Y") {
            if (activationDialog == null) {
                activationDialog = CloudPrinterDialog(this, storeBean?.ydyjSpId)
            }
            activationDialog?.show()
        }

        // The guide entry is hidden only when sssycybzt is exactly "Y"; a null storeBean leaves it
        // visible.
        bindingView.guideCashier.visibility = if (storeBean?.sssycybzt == "Y") View.GONE else View.VISIBLE
    }

    /**
     * Delivered on the main thread; only codes 4012 and 4013 trigger a refetch, and all other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        when (event.code) {
            4012, 4013 -> fetchStateInfo()
        }
    }
}
