/*
 * Sends one of two HomeApi requests, deleteItem or submitJobBlock, with each subscription bound to
 * the caller's lifecycle; success goes to a callback wrapper and errors go to ErrorConsumer.
 */
package com.rensarix.lanzhi_home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quaravel.libs.common.base.BaseViewModel
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.utils.CommonUtils
import com.rensarix.lanzhi_home.api.HomeApi

class SSDeviceViewModel : BaseViewModel() {

    fun unbindFastScanDevice(context: Context, id: String, dataCallBack: (id: Any) -> Unit) {
        // The context must itself be a LifecycleOwner; any other context fails the cast with
        // ClassCastException before the request is subscribed.
        HomeApi.deleteItem(id)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(DeviceIdCallback(dataCallBack), ErrorConsumer())
    }

    fun unbindDevice(
        context: Context,
        ssid: String,
        jblx: String,
        callback: () -> Unit,
    ) {

        // Uses the same cast and lifecycle binding as unbindFastScanDevice, with ssid and jblx
        // passed through unchanged.
        HomeApi.submitJobBlock(ssid, jblx)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(DeviceActionCallback(callback), ErrorConsumer())
    }
}
