/*
 * Requests the static QR code info on each loadQrcode call. The result is stored in qrcodeInfo,
 * and successLiveData receives true on success or false on error, so observers read qrcodeInfo
 * after a true value arrives.
 */
package com.rensarix.lanzhi_home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaravel.lib_bean.bean.StaticQrcodeInfo
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.lanzhi_home.api.HomeApi

/**
 * 静态码
 */
class StaticQrcodeViewModel : ViewModel() {
    var qrcodeInfo: StaticQrcodeInfo? = null
    val successLiveData = MutableLiveData<Boolean>()

    /**
     * 加载静态码
     * @param context Context
     */
    fun loadQrcode(context: Context) {
        HomeApi.queryStaticQrcode().`as`(CommonUtils.bindLifecycle(context as LifecycleOwner)).subscribe(object : ResponseConsumer<StaticQrcodeInfo>() {
            override fun onSuccess(t: StaticQrcodeInfo?) {
                // The response is nullable, so qrcodeInfo can be null even when true is posted.
                qrcodeInfo = t
                successLiveData.value = true
            }
        }, object : ErrorConsumer() {
            // Posts false first so observers see the failure, then leaves the return value to the
            // default ErrorConsumer handling.
            override fun shouldHandle(t: Throwable): Boolean {
                successLiveData.value = false
                return super.shouldHandle(t)
            }
        })
    }
}
