/*
 * Shows a non-cancelable prompt that loads the static QR code through an activity-scoped
 * StaticQrcodeViewModel and renders it in a CommonCodeSaveView. Loading starts in init, and
 * successLiveData feeds onDataLoaded. That method gives saveView either the loaded element list or
 * a built-in three-element layout. Saving first requests storage permission through BaseActivity
 * and dismisses only after saveView reports completion; the no-need button dismisses at once.
 */
package com.rensarix.lanzhi_home.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.ListUtils
import com.quaravel.libs.common.utils.SettingsLauncher
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.business_common.view.CommonCodeSaveView
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.viewmodel.StaticQrcodeViewModel

/**
 * 静态收款码保存引导
 */
class StaticCodeGuideDialog(private val activity: Activity) : Dialog(activity, R.style.common_dialog_style) {

    /**
     * Assigned once in init; it receives the element layout in onDataLoaded and performs the save.
     */
    private val saveView: CommonCodeSaveView
    private val viewModel: StaticQrcodeViewModel

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_static_code_guide, null)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(view)
        saveView = view.findViewById(R.id.saveView)
        viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[StaticQrcodeViewModel::class.java]
        viewModel.loadQrcode(activity)
        view.findViewById<TextView>(R.id.saveCode).setOnClickListener{ onSaveClick(it) }
        // The observer is bound to the activity's lifecycle rather than the dialog's. LiveData
        // also delivers a value that is already set, so a view model loaded earlier renders
        // immediately.
        viewModel.successLiveData.observe(activity as LifecycleOwner){ onDataLoaded(it)}
        view.findViewById<TextView>(R.id.noNeed).setOnClickListener{ onNoNeedClick(it) }
    }

    private fun onSaveClick(view: View?) {
        // Both checks must hold, so this aborts only when qrcodeInfo is null; a loaded info goes
        // on to save whatever its list holds.
        if(viewModel.qrcodeInfo == null && ListUtils.isEmpty(viewModel.qrcodeInfo?.dataList)){
            ToastUtils.showToast("收款码获取失败，无法保存。")
            dismiss()
            return
        }
        requestPermissionAndSave()
    }

    /**
     * Ignores false. On true it uses the loaded dataList and builds defaults only when that list
     * is null or empty.
     */
    private fun onDataLoaded(loaded: Boolean) {
        if(loaded){
            var dataList = viewModel.qrcodeInfo?.dataList
            if(dataList.isNullOrEmpty()){
                // The fallback layout has three entries: showNo from ewmbh at y 30, cashierName
                // from ztmc at y 1138, and qrUrl from ewmcs, sized 464 by 464, at y 624.
                dataList = mutableListOf()
                val showNoBean = StaticQrcodeInfo.StaticQrcodeBean().apply {
                    yslx = "1"
                    ysnr = viewModel.qrcodeInfo?.ewmbh
                    y = "30"
                    sfjz = "4"
                    ztdx = "32"
                    ztys = "#040000"
                    fieldName = "showNo"
                }
                dataList.add(showNoBean)
                val cashierNameBean = StaticQrcodeInfo.StaticQrcodeBean().apply {
                    yslx = "1"
                    ysnr = viewModel.qrcodeInfo?.ztmc
                    y = "1138"
                    sfjz = "1"
                    ztdx = "40"
                    ztys = "#040000"
                    fieldName = "cashierName"
                }
                dataList.add(cashierNameBean)
                val qrUrlBean = StaticQrcodeInfo.StaticQrcodeBean().apply {
                    yslx = "2"
                    ysnr = viewModel.qrcodeInfo?.ewmcs
                    w = "464"
                    h = "464"
                    y = "624"
                    sfjz = "1"
                    fieldName = "qrUrl"
                }
                dataList.add(qrUrlBean)
            }
            saveView.setData(dataList, viewModel.qrcodeInfo?.qrcodeimgpath ?: "", null)
        }
    }

    private fun onNoNeedClick(view: View?) {
        dismiss()
    }

    private fun requestPermissionAndSave(){
        (activity as? BaseActivity<*>)?.requestStoragePermissions(object : PermissionCallback{
            override fun onPermissionBack(isSuccess: Boolean, isRefuseForever: Boolean) {
                if(isSuccess){
                    saveView.save {
                        dismiss()
                    }
                }else if(isRefuseForever){
                    // Uses the text ResourceVersionManager returns for this key, and falls back to
                    // the built-in message when that text is null or empty.
                    val msg = ResourceVersionManager.getErrorDesc("AAD006")
                    SettingsLauncher.showSettingDialog(context, if(msg.isNullOrEmpty()) "缺少存储权限，使用这个功能，请在设置->应用管理中打开权限。" else msg)
                }
            }
        })
    }
}
