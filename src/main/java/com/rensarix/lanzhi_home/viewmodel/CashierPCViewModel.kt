/*
 * Loads cashier device data and device status through coroutines tied to the ViewModel scope and
 * publishes each result, or null after an exception, to its LiveData. File uploads go through an
 * Rx Observer instead and hand the returned id back through a callback.
 */
package com.rensarix.lanzhi_home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.CashierModel
import com.rensarix.lanzhi_home.bean.ShanShanCashInfo
import com.rensarix.lanzhi_home.bean.ShanShanDeviceBean
import com.rensarix.lanzhi_home.bean.ShanShanDeviceInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import java.io.File

class CashierPCViewModel : ViewModel() {
    val deviceInfo = MutableLiveData<ShanShanDeviceInfo?>()
    val cashInfo = MutableLiveData<ShanShanCashInfo?>()

    /**
     * 查询闪闪一体机设备列表
     */
    fun loadDeviceList() {
        viewModelScope.launch {
            try {
                //查询闪闪一体机设备列表
                val info: ShanShanDeviceInfo? = CashierModel.getShanShanCashier()
                // The header row is added only when the list has entries, and its count is read
                // before the insert. For example, 3 devices give "(3)", and the list then holds 4
                // items with the header at index 0.
                info?.dataList?.let {
                    if (it.isNotEmpty()) {
                        it.add(
                            0, ShanShanDeviceBean(
                                titleText = "闪闪智能收银一体机(${it.size})"
                            )
                        )
                    }
                }
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here. Observers get the list with the header already in place.
                deviceInfo.value = info
            } catch (e: Exception) {
                //发生异常
                deviceInfo.value = null
                // The list is cleared to null before the exception is handled, so observers see
                // the failure as a null value.
                e.handleException()
            }
        }
    }

    /**
     * 上传文件
     */
    fun uploadFile(path: String, callBack: (String) -> Unit) {
        // callBack runs only from onNext and gets an empty string when fjid is missing. An error is
        // reported to the user; completion does nothing.
        UploadRepository.uploadCompressed(File(path)).subscribe(object : Observer<CommonResp<FileUploadInfo>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(resp: CommonResp<FileUploadInfo>) {
                val fjid = resp.result?.fjid
                callBack(fjid.orEmpty())
            }

            override fun onError(e: Throwable) {
                e.handleException()
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 查询设备当前状态
     */
    fun loadCashStatus() {
        viewModelScope.launch {
            try {
                //查询闪闪一体机设备当前状态
                val info: ShanShanCashInfo? = CashierModel.getShanShanCashStatus()
                // A failure here sets cashInfo to null without calling handleException, so nothing
                // is reported to the user, unlike the device list load.
                cashInfo.value = info
            } catch (e: Exception) {
                //发生异常
                cashInfo.value = null
            }
        }
    }
}
