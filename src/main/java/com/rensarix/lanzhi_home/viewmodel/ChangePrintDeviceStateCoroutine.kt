/*
 * Sends a print switch JSON payload and gives the result to onResult when the state is "0".
 * Otherwise it calls onFailure with false and a message.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository

suspend fun ShanShanViewModel.changePrintDeviceStateCoroutine(
    jsonStr: String,
    onResult: (Any?) -> Unit,
    onFailure: (Boolean, String) -> Unit
) {
    try {
        val data = DishRepository.setPrintSwitch(jsonStr)
        if (data.state == "0") {
            onResult(data.result)
        } else {
            onFailure(false, data.message?:"")
        }
    } catch (e: Exception) {
        // A ClientException supplies the response message when it has one, and other exceptions
        // report an empty message.
        if (e is ClientException) {
            onFailure(false, e.resp?.message?:"")
        } else {
            onFailure(false, "")
        }
        handleException(e)
    }
}
