/*
 * Shows a list of areas, each with its own nested list of order codes, and saves a chosen code's
 * images one after another. initData fetches the areas into the outer adapter, whose item binder
 * builds an inner adapter for each area's codes. Tapping a code's download text asks for storage
 * permission, then startDownload fetches that code's configs into configList and posts index 0 to
 * CodeSaveHandler. The handler renders each config into saveView, saves it and posts the next
 * index until the list ends, closing the loading dialog on success or failure.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SaveRecyclerBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceOrderArea
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceOrderCode
import com.quaravel.lanzhi.mvp.data.bean.StoreDeviceOrderConfig
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.common_network.CommonListResp
import com.rensarix.common_network.NetClient
import com.rensarix.lib_widget.dialog.LoadingDialog
import kotlinx.coroutines.launch

class DeviceOrderCodeActivity: BaseDataBindingCoroutineScopeActivity<BaseViewModel2,SaveRecyclerBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_store_device_order_code
    override fun initView() {
        setTitleText("点餐码")
        bindingView.recyclerView.adapter = adapter
    }

    override fun initData() {
        lifecycleScope.launch {
            val req = BaseReq.getBaseReqMap()
            // A null at any step of the chain leaves a null list to hand to the adapter.
            val obtain = NetClient.request<CommonListResp<StoreDeviceOrderArea>>("/msvr-lz/0212221102000004", req, AreaListType().type, false, null)?.result
            adapter.setNewInstance(obtain?.dataList?.toMutableList())
        }
    }

    override fun initListeners() {
    }

    private class AreaListType : TypeToken<CommonListResp<StoreDeviceOrderArea>>()

    private val adapter: KotlinAdapter<StoreDeviceOrderArea> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<StoreDeviceOrderArea>(R.layout.item_store_device_order_area)
            .setItemBinder { helper, data ->
                helper.setText(R.id.nameText, data.qymc)
                // A new inner adapter is built every time an area row is bound, so a recycled row
                // always shows the codes of the area it is now bound to.
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                val codeAdapter = KotlinAdapter.KotlinAdapterBuilder<StoreDeviceOrderCode>(R.layout.item_store_device_order_code)
                    .setItemBinder { helper1, data1 ->
                        helper1.setText(R.id.nameText, "${data1.zth}已绑定${data1.bdsl}张")
                        // The download text is hidden when the bound count is zero or less, so "0"
                        // hides it and "3" shows it.
                        helper1.setGone(R.id.downLoadText, data1.bdsl.toIntOrZero() <= 0)
                    }
                    .setItemChildClick { _, target: StoreDeviceOrderCode ->
                        requestStoragePermission { result, permanentlyDenied ->
                            if (result) {
                                // The area type comes from the outer row and the id and number
                                // from the tapped code, with nulls sent as empty strings; the
                                // code's ztid is sent as the zzid parameter.
                                startDownload(data.qylx?:"", target.ztid?:"", target.zth?:"")
                            } else if (permanentlyDenied) {
                                val desc = ResourceVersionManager.getErrorDesc("AAD006")
                                // Falls back to a default hint when no description is configured
                                SettingsLauncher.showSettingDialog(
                                    this@DeviceOrderCodeActivity,
                                    if (desc.isNullOrEmpty()) "缺少存储权限，使用这个功能，请在设置->应用管理中打开权限。" else desc
                                )
                            }
                        }
                    }
                    .addChildClickIds(R.id.downLoadText)
                    .build()
                recyclerView.adapter = codeAdapter
                codeAdapter.setNewInstance(data.qyList.toMutableList())
            }
            .build()
    }

    private fun startDownload(qylx: String, zzid: String, zth: String) {
        lifecycleScope.launch {
            LoadingDialog.show(this@DeviceOrderCodeActivity)
            val req = BaseReq.getBaseReqMap()
            req["qylx"] = qylx
            req["zzid"] = zzid
            req["zth"] = zth
            val obtain = NetClient.request<CommonListResp<StoreDeviceOrderConfig>>("/msvr-lz/0212221121000001", req, ConfigListType().type, false, null)?.result
            // A missing or empty config list closes the dialog without any toast.
            if (obtain?.dataList.isNullOrEmpty()) {
                LoadingDialog.close()
            } else {
                // configList is the state the handler reads, so it is set before the first message
                // is posted.
                configList = obtain?.dataList
                val msg = Message()
                val data = Bundle()
                data.putInt("index", 0)
                msg.data = data
                handler.sendMessage(msg)
            }
        }
    }

    override fun onDestroy() {
        // Drops queued save messages so that no further step is dispatched after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private class ConfigListType : TypeToken<CommonListResp<StoreDeviceOrderConfig>>()
    var configList: List<StoreDeviceOrderConfig>? = null

    // Saves the configs one after another; each message carries the index to save next
    private inner class CodeSaveHandler: Handler() {
        override fun handleMessage(msg: Message) {
            // The chain is stopped with a failure toast if the configs have been cleared.
            if (configList.isNullOrEmpty()) {
                LoadingDialog.close()
                ToastUtils.showToast("下载失败，请稍后再试")
                return
            }
            val index = msg.data.getInt("index")
            val data = configList?.get(index)
            // The callback reports whether saveView accepted the config's data list and QR image
            // path.
            bindingView.saveView.setData(data?.dataList ?: arrayListOf(), data?.qrcodeimgpath?:"") {
                if (it) {
                    // Saving starts 50 ms after setData reports success.
                    bindingView.saveView.postDelayed({
                        bindingView.saveView.save {
                            // With 3 configs, indexes 0 and 1 post indexes 1 and 2, while index 2
                            // gives 3 ≥ 3 and ends the chain with the success toast.
                            if (index + 1 >= configList!!.size) {
                                LoadingDialog.close()
                                ToastUtils.showToast("保存成功，请到系统相册查看")
                            } else {
                                val msg2 = Message()
                                val data2 = Bundle()
                                data2.putInt("index", index + 1)
                                msg2.data = data2
                                handler.sendMessage(msg2)
                            }
                        }
                    }, 50)
                } else {
                    ToastUtils.showToast("下载失败，请稍后再试")
                    LoadingDialog.close()
                }
            }

        }

    }
    /**
     * Created on first use; Handler() takes the current thread's looper, which is the main thread
     * because first use comes from lifecycleScope code or onDestroy.
     */
    private val handler: Handler by lazy {
        CodeSaveHandler()
    }
}
