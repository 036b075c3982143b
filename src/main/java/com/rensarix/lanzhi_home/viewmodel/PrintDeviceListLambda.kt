/*
 * Fetches print devices and passes the result to callback only when state is "0". Every other
 * outcome goes to errorCallback with false and a message that falls back to an empty string.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesPrintDeviceBean

internal suspend fun PrintDeviceListLambda(
    callback: (DishesPrintDeviceBean?) -> Unit,
    errorCallback: (Boolean, String?) -> Unit
) {
    try {
        val resp = DishRepository.getPrintDevices()
        if (resp.state == "0") {
            callback(resp.result)
        } else {
            errorCallback(false, (resp.message ?: ""))
        }
    } catch (e: Exception) {
        if (e is ClientException) {
            errorCallback(false, (e.resp?.message ?: ""))
        } else {
            errorCallback(false, "")
        }
        // This runs after errorCallback, so the caller is notified before the exception is
        // handled.
        e.handleException()
    }

}
