/*
 * Renders a QR code layout from a StaticQrcodeInfo passed in the intent, and lets the user save it
 * as an image or close the code on the server. start() packs the info and a list index into the
 * intent. initView takes the entry at that index from qrCodeList, fills either the staticInfo
 * fields or each template element's ysnr, sets qrCodeText, then hands the elements to saveView and
 * shows a captured snapshot in showImage. Saving checks storage permissions before calling
 * saveView.save(); closing asks for confirmation, posts the merchant, cashier and qrCodeText, and
 * finishes only on a non-null result.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SaveDialogBinding
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.ImageUtils
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.PermissionUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.commonui.dialog.PermissionDialog
import com.rensarix.commonui.dialog.SetPermissionDialog
import com.rensarix.lib_widget.dialog.ConfirmDialog
import kotlinx.coroutines.launch
import org.json.JSONObject

class DeviceCodeActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2,SaveDialogBinding>() {
    /**
     * closeEwm reads the current code through this getter, so the server request carries whatever
     * initView stored.
     */
    fun getQrCodeText(): String {
        return qrCodeText
    }

    companion object Starter {

        /**
         * When qrCodeList is non-empty, index must be a valid position in it, because initView
         * calls get(index) with no bounds check.
         */
        fun start(context: Context, staticInfo: StaticQrcodeInfo?, index: Int) {
            val intent = Intent(context, DeviceCodeActivity::class.java)
                .putExtra("data", staticInfo)
                .putExtra("index", index)
            context.startActivity(intent)
        }
    }

    /**
     * The extra is read only on first access, which happens in initView; a missing or differently
     * typed extra yields null.
     */
    private val staticInfoLazy = lazy {
        intent.getSerializableExtra("data") as? StaticQrcodeInfo
    }
    private val staticInfo by staticInfoLazy

    /**
     * Falls back to 0 when no index extra was passed.
     */
    private val indexLazy = lazy {
        intent.getIntExtra("index", 0)
    }
    private val index by indexLazy

    /**
     * Stays empty until initView runs.
     */
    private var qrCodeText: String = ""
    private var qrBitmap: Bitmap? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_store_device_code
    }

    override fun initView() {
        setTitleText("收款码")
        // A non-empty qrCodeList means the values come from the entry at index; otherwise
        // staticInfo's own ewmcs is used.
        if (!staticInfo?.qrCodeList.isNullOrEmpty()) {
            if (staticInfo?.dataList.isNullOrEmpty()) {
                // These fields are copied so that the fallback elements built below can read
                // ewmbh, ztmc and ewmcs.
                staticInfo?.ewmcs = staticInfo?.qrCodeList?.get(index)?.qrUrl
                staticInfo?.ewmbh = staticInfo?.qrCodeList?.get(index)?.showNo
                staticInfo?.ztmc = staticInfo?.qrCodeList?.get(index)?.cashierName
            } else {
                staticInfo?.dataList?.forEach {
                    // The entry is converted to JSON and the key named by fieldName is read from
                    // it. For example, a fieldName of "showNo" takes the entry's showNo.
                    // org.json's getString throws if that key is absent.
                    it.ysnr = JSONObject(GsonUtils.toJson(staticInfo?.qrCodeList?.get(index))).getString(it.fieldName)
                }
            }
            qrCodeText = staticInfo?.qrCodeList?.get(index)?.qrCode ?: ""
        } else {
            // This path requires staticInfo to be non-null.
            qrCodeText = staticInfo!!.ewmcs
        }
        // If dataList is null, a fresh list is used, and the fallback elements are added to that
        // list only.
        val dataList: MutableList<StaticQrcodeInfo.StaticQrcodeBean> = staticInfo?.dataList ?: mutableListOf()
        // No template elements configured: fall back to number, cashier name and QR code
        if (ListUtils.isEmpty(dataList)) {
            // The fallback adds two yslx "1" elements at y 30 and y 1138, plus one yslx "2"
            // element of 464 by 464 at y 624 that carries ewmcs.
            val bean = StaticQrcodeInfo.StaticQrcodeBean()
            bean.yslx = "1"
            bean.ysnr = staticInfo?.ewmbh
            bean.y = "30"
            bean.sfjz = "4"
            bean.ztdx = "32"
            bean.ztys = "#040000"
            bean.fieldName = "showNo"
            dataList.add(bean)
            val bean2 = StaticQrcodeInfo.StaticQrcodeBean()
            bean2.yslx = "1"
            bean2.ysnr = staticInfo?.ztmc
            bean2.y = "1138"
            bean2.sfjz = "1"
            bean2.ztdx = "40"
            bean2.ztys = "#040000"
            bean2.fieldName = "cashierName"
            dataList.add(bean2)
            val bean1 = StaticQrcodeInfo.StaticQrcodeBean()
            bean1.yslx = "2"
            bean1.ysnr = staticInfo?.ewmcs
            bean1.w = "464"
            bean1.h = "464"
            bean1.y = "624"
            bean1.sfjz = "1"
            bean1.fieldName = "qrUrl"
            dataList.add(bean1)
        }
        // After setData completes, a capture is posted 50 ms later. A failed capture leaves
        // showImage unchanged.
        bindingView.saveView.setData(dataList, staticInfo?.qrcodeimgpath ?: "") {
            bindingView.showImage.postDelayed({
                try {
                    val bitmap = ImageUtils.captureView(bindingView.saveView)
                    bindingView.showImage.setImageBitmap(bitmap)
                } catch (e: Exception) {
                }
            }, 50)
        }
    }

    override fun initData() {
        RxViews.bindClick(bindingView.saveBtn,1000,this) { saveQrCode() }
        RxViews.bindClick(bindingView.tvClose,1000,this){showCloseDialog()}
    }

    private fun saveQrCode() {
        // Both read and write storage permissions must be held, or the dialog flow below runs
        // instead.
        if (PermissionUtils
                .hasPermissions(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
        ) {
            bindingView.saveView.save()
        } else {
            val tips =
                "为${getString(R.string.res_app_name)}开启存储权限用于" + "下载码牌、保存图片、上传图片等场景"
            // The system permission request starts only from this dialog's callback.
            PermissionDialog(this, "") {
                requestStoragePermission { granted, neverAsk ->
                    if (granted) {
                        bindingView.saveView.save()
                    } else if (neverAsk) {
                        val error = "AAD006"
                        // A non-empty description from ResourceVersionManager replaces the
                        // built-in tips text.
                        val errorDesc = ResourceVersionManager.getErrorDesc(error)
                        SetPermissionDialog(
                            this,
                            if (errorDesc.isNullOrEmpty())
                                "$tips\n请在设置->应用管理中打开权限"
                            else
                                errorDesc
                        ) {
                            SettingsLauncher.openAppSettings(this)
                        }
                            .show()
                    }
                }
            }.show()
        }
    }

    override fun onDestroy() {
        qrBitmap?.recycle()
        super.onDestroy()
    }

    fun showCloseDialog() {
        // Only the positive button triggers closeEwm; the negative handler is empty.
        ConfirmDialog.Builder(getActivity())
            .setContent("关闭该收款码后,对应码牌将无法再进行收款")
            .setContentColor("#FF0F1E34")
            .setNegativeColor("#FF1882FB")
            .setPositiveColor("#A8A8A8")
            .setNegativeButton(
                "返回"
            ) {
            }
            .setPositiveButton(
                "确认关闭"
            ) {
                closeEwm()
            }
            .build()
            .show()
    }

    fun closeEwm() {
        // Running in lifecycleScope cancels the request if the activity is destroyed first.
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap()
            // Missing session ids are sent as empty strings.
            map["merchantId"] = UserSession.getSjid() ?: ""
            map["cashierId"] = UserSession.getZtid() ?: ""
            map["qrCode"] = getQrCodeText()
            // The TypeToken keeps the generic CommonResp<NullInfo> type for deserialization.
            val type = object : TypeToken<CommonResp<NullInfo>>() {}.type
            val nullInfoCommonResp:CommonResp<NullInfo>? = NetClient.request("/msvr-lz/0214220830000001",
                map, type, false, null)
            val nullInfo = nullInfoCommonResp?.result
            // A null response or a null result leaves the activity open without any message.
            if (nullInfo != null) {
                finish()
            }
        }
    }
}
