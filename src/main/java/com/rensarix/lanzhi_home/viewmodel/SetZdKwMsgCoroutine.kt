/*
 * Sends the taste-group update through DishRepository and hands the outcome to one of two
 * callbacks, where state "0" means success.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository

suspend fun ShanShanViewModel.setZdKwMsgCoroutine(
    kwid: String,
    kwlb: String,
    kwlbms: String,
    onSuccess: (Any?) -> Unit,
    onFailure: (Boolean, String) -> Unit
) {

    try {
        val data = DishRepository.updateTasteGroup(kwid, kwlb, kwlbms)
        if (data.state == "0") {
            onSuccess(data.result)
        } else {
            onFailure(false, data.message?:"")
        }
    } catch (e: Exception) {
        // Only a ClientException carries a server response message, and any other exception
        // reports an empty message.
        if (e is ClientException) {
            onFailure(false, e.resp?.message?:"")
        } else {
            onFailure(false, "")
        }

    }
}
