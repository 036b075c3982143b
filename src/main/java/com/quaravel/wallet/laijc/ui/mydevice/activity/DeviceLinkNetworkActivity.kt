/*
 * Collects a Wi-Fi name and password for a device being linked, sends them with the scan request
 * to the server, and on success opens the activation QR code screen with the returned data.
 * initView reads the ScanDeviceReqBean from the intent, sets up the skip button and, once location
 * permission is granted, starts a Wi-Fi scan whose first result broadcast prefills the name field.
 * initData wires the input, clear, visibility, picker and confirm listeners. Both the confirm path
 * and the skip path write name and pass into scanRequest before calling uploadDeviceLinkWifi. The
 * receiverRegistered flag is shared by initView, the receiver and onDestroy so that the receiver
 * is unregistered at most once.
 */
package com.quaravel.wallet.laijc.ui.mydevice.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.wifi.WifiManager
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lib_bean.GsonUtils as BeanGsonUtils
import com.quaravel.lib_bean.bean.DeviceLinkWifiInfo
import com.quaravel.lib_bean.bean.ScanDeviceReqBean
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.wallet.laijc.R
import com.quaravel.wallet.laijc.bindings.ActivityLinkNetworkBinding
import com.rensarix.business_common.dialog.WifiSelectDialog
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.CommonDialog
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.coroutines.launch

class DeviceLinkNetworkActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ActivityLinkNetworkBinding>() {
    // 扫描请求
    private var scanRequest: ScanDeviceReqBean? = null
    // WiFi选择器
    private var wifiPickerDialog: WifiSelectDialog? = null
    // WIFI广播
    private val lazyReceiver: BroadcastReceiver by lazy {
        // The receiver is one-shot: on the first broadcast it fills the name field, unregisters
        // itself and clears the flag, so onDestroy does not unregister it a second time, which
        // Android rejects with an IllegalArgumentException.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The platform returns the SSID wrapped in double quotes, so "\"HomeNet\"" becomes
                // HomeNet here; if wifiManager is still null the chain yields null and the field
                // is set empty.
                val ssid = wifiManager?.connectionInfo?.ssid?.replace("\"", "")
                bindingView.wifiNameInput.setText(ssid)
                bindingView.wifiNameInput.setSelection(bindingView.wifiNameInput.text.length)
                unregisterReceiver(lazyReceiver)
                receiverRegistered = false
            }
        }
    }
    // wifi管理
    private var wifiManager: WifiManager? = null
    // 密码可见状态
    private var passwordVisible = false
    // WiFi广播是否已注册
    private var receiverRegistered = false

    override fun initView() {
        setTitleText("网络设置")
        val tvRight = findViewById<TextView>(R.id.btn_right)
        tvRight.text = "跳过"
        tvRight.setTextColor(Color.parseColor("#989BA3"))
        // 跳过按钮
        RxViews.bindClick(tvRight, 1000L, this) {
            showSkipDialog()
        }
        // If the extra is missing or has another type, scanRequest stays null and both
        // submitWifiInfo and the skip dialog's confirm do nothing.
        scanRequest = intent.getSerializableExtra("key_common_data") as? ScanDeviceReqBean
        scanRequest?.let {
            // A request marked isOnlyWiFi hides the skip button, so the user must enter network
            // details; without a request the button stays visible.
            tvRight.visibility = if (it.isOnlyWiFi) View.GONE else View.VISIBLE
        } ?: run {
            tvRight.visibility = View.VISIBLE
        }
        //请求位置权限，获取WiFi名称
        requestLocationPermission { success, _ ->
            if (success) {
                // 监听WiFi扫描结果
                val intentFilter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                // The receiver is registered only after permission is granted, so the flag stays
                // false when permission is denied and onDestroy then skips unregistering.
                registerReceiver(lazyReceiver, intentFilter)
                receiverRegistered = true
                // wifiManager is assigned only here, so the receiver reads it as null until
                // permission is granted.
                wifiManager =
                    applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                wifiManager!!.startScan()
            }
        }
        // Posting on the password view with a 200 ms delay makes the focus request and keyboard
        // toggle run after initView has returned.
        bindingView.wifiPasswordInput.postDelayed({ requestFocusAndShowKeyboard() }, 200)
    }

    private fun requestFocusAndShowKeyboard() {
        bindingView.wifiPasswordInput.requestFocus()
        CommonUtils.toggleKeyboard(
            this@DeviceLinkNetworkActivity,
            bindingView.wifiPasswordInput
        )
    }

    override fun initData() {
        // WiFi名称输入监听
        RxViews.bindTextChange(bindingView.wifiNameInput, this) {
            onWifiNameChanged(it)
        }
        // 清空WiFi名称
        bindingView.nameClear.setOnClickListener { onClearWifiName(it) }
        // WiFi名称输入框焦点监听
        bindingView.wifiNameInput.setOnFocusChangeListener { view, b ->
            onWifiNameFocusChanged(view, b)
        }
        // 密码输入监听
        RxViews.bindTextChange(bindingView.wifiPasswordInput, this) {
            onPasswordChanged(it)
        }
        // 密码输入框焦点监听
        bindingView.wifiPasswordInput.setOnFocusChangeListener { view, b ->
            onPasswordFocusChanged(view, b)
        }
        // 清空密码
        bindingView.pwdClear.setOnClickListener { onClearPassword(it) }
        // 显示/隐藏密码
        bindingView.showPassword.setOnClickListener { togglePasswordVisibility(it) }
        // 确定按钮
        RxViews.bindClick(bindingView.nextBtn, this) {
            submitWifiInfo()
        }
        // WiFi选择器
        RxViews.bindClick(bindingView.tvMore, this) {
            onWifiPickerClick()
        }
    }

    /**
     * WiFi名称变化回调
     */
    private fun onWifiNameChanged(text: CharSequence?) {
        // While the name field has focus and text, the clear icon shows and the picker entry is
        // hidden; only onClearWifiName shows the picker entry again.
        val hasText = !text.isNullOrEmpty()
        bindingView.nameClear.visibility =
            if (hasText && bindingView.wifiNameInput.hasFocus()) View.VISIBLE else View.GONE
        if (hasText && bindingView.wifiNameInput.hasFocus()) {
            bindingView.tvMore.visibility = View.GONE
        }
        updateConfirmButton()
    }

    /**
     * 清空WiFi名称
     */
    private fun onClearWifiName(view: View) {
        // The confirm button is recomputed directly after clearing, rather than relying on the
        // text listener.
        bindingView.wifiNameInput.setText("")
        bindingView.tvMore.visibility = View.VISIBLE
        updateConfirmButton()
    }

    /**
     * WiFi名称输入框焦点变化
     */
    private fun onWifiNameFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Gaining focus with existing text hides the picker entry, and losing focus always
            // hides the clear icon.
            val length = bindingView.wifiNameInput.text.length
            if (length > 0) {
                bindingView.tvMore.visibility = View.GONE
            }
            bindingView.nameClear.visibility =
                if (bindingView.wifiNameInput.text.isNotEmpty()) View.VISIBLE else View.GONE
        } else {
            bindingView.nameClear.visibility = View.GONE
        }
    }

    /**
     * 密码变化回调
     */
    private fun onPasswordChanged(text: CharSequence?) {
        // The password clear icon follows the text alone, while the focus handler below hides it
        // whenever the field loses focus.
        bindingView.pwdClear.visibility =
            if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateConfirmButton()
    }

    /**
     * 清空密码
     */
    private fun onClearPassword(view: View) {
        bindingView.wifiPasswordInput.setText("")
        updateConfirmButton()
    }

    /**
     * 密码输入框焦点变化
     */
    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            bindingView.pwdClear.visibility =
                if (bindingView.wifiPasswordInput.text.isEmpty()) View.GONE else View.VISIBLE
        } else {
            bindingView.pwdClear.visibility = View.GONE
        }
    }

    /**
     * 切换密码可见状态
     */
    private fun togglePasswordVisibility(view: View) {
        // Each branch swaps the transformation method, moves the cursor back to the end of the
        // text, updates the eye icon and flips passwordVisible, so the icon always matches the
        // current mode.
        if (passwordVisible) {
            bindingView.wifiPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            bindingView.wifiPasswordInput.setSelection(bindingView.wifiPasswordInput.text.length)
            bindingView.showPassword.setImageResource(R.mipmap.close_eye_icon)
            passwordVisible = false
        } else {
            bindingView.wifiPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            bindingView.wifiPasswordInput.setSelection(bindingView.wifiPasswordInput.text.length)
            bindingView.showPassword.setImageResource(R.mipmap.open_eye_icon)
            passwordVisible = true
        }
    }

    /**
     * 提交WiFi信息
     */
    private fun submitWifiInfo() {
        // 设备激活二维码
        scanRequest?.let {
            // The typed values are stored on scanRequest because uploadDeviceLinkWifi builds its
            // request body from that object.
            it.name = bindingView.wifiNameInput.text.toString()
            it.pass = bindingView.wifiPasswordInput.text.toString()
            uploadDeviceLinkWifi()
        }
    }

    /**
     * WiFi选择器点击
     */
    private fun onWifiPickerClick() {
        showWifiPicker()
    }


    // 弹框选择WiFi
    private fun showWifiPicker() {
        // The dialog is created once and reused, and its selection callback is attached only at
        // creation; a picked network's name replaces the field text and puts the cursor at the
        // end.
        if (wifiPickerDialog == null) {
            wifiPickerDialog = WifiSelectDialog()
            wifiPickerDialog?.onWifiSelected = { selected ->
                bindingView.wifiNameInput.setText(selected.name)
                bindingView.wifiNameInput.setSelection(bindingView.wifiNameInput.text.length)
            }
        }
        wifiPickerDialog?.show(supportFragmentManager, null)
    }

    /**
     * 跳过
     */
    private fun showSkipDialog() {
        CommonDialog.Builder(this@DeviceLinkNetworkActivity)
            .setTitle("")
            .setMessage("跳过将会使用流量,可能会产生运营商费用,请确认是否跳过")
            .setMessageColor(Color.parseColor("#0F1E35"))
            .setCancelable(false)
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                // Skipping sends the same request with an empty name and password instead of user
                // input.
                scanRequest?.let {
                    it.name = ""
                    it.pass = ""
                    uploadDeviceLinkWifi()
                }
            }
            .create()
            .show()
    }

    /**
     * 上传WiFi信息，跳转设备激活二维码
     */
    private fun uploadDeviceLinkWifi() {
        lifecycleScope.launch {
            LoadingDialog.show(this@DeviceLinkNetworkActivity)
            // The base request fields are added first and the fields of scanRequest are merged in
            // afterwards, so for a key present in both the scanRequest value is the one sent.
            val map = BaseReq.getBaseReqMap()
            map.putAll(GsonUtils.objectToMap(scanRequest))
            val resp: CommonResp<DeviceLinkWifiInfo>? = NetClient.request(
                "/pjsvr-app-finance/MobileService/getFastScan",
                map,
                object : TypeToken<CommonResp<DeviceLinkWifiInfo>>() {}.type,
                false,
                null
            )
            // Navigation happens only when both the response and its result are non-null;
            // otherwise the activity stays open and the user can retry.
            resp?.result?.let {
                // The name and password are copied onto the result so that the QR code screen
                // receives them in the same JSON payload.
                it.name = scanRequest?.name
                it.pass = scanRequest?.pass
                DeviceActivationQRCodeActivity.start(
                    this@DeviceLinkNetworkActivity,
                    BeanGsonUtils.toJsonNoHtmlEscape(it, false),
                    scanRequest?.sbsx,
                    scanRequest?.sbmc
                )
                // The activity is closed after starting the QR code screen, so going back does not
                // return to this form.
                finish()
            }
            // Reached on both success and failure, so the loading dialog is closed in either case
            // unless the request throws.
            LoadingDialog.close()
        }
    }

    /**
     * 更新确认按钮状态
     */
    private fun updateConfirmButton() {
        val nameNotEmpty = bindingView.wifiNameInput.text.isNotEmpty()
        // Only the name decides whether confirm is enabled, so a submission with an empty password
        // is allowed.
        bindingView.nextBtn.isEnabled = nameNotEmpty
    }

    override fun onDestroy() {
        CommonUtils.hideInput(this@DeviceLinkNetworkActivity, bindingView.wifiPasswordInput)
        // The receiver may already have unregistered itself after its first broadcast, or may
        // never have been registered, so the flag guards the call.
        if (receiverRegistered) {
            unregisterReceiver(lazyReceiver)
            receiverRegistered = false
        }
        super.onDestroy()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_link_network
    }

    companion object

}
