/*
 * Fetches desk management data for a desk type from DishRepository. It reports through onSuccess
 * when the response state is "0" and through onError otherwise. Every onError call shown passes
 * false as its first argument.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DeskManagerInfo

private class GetTablesContinuation(private val type: String?, private val onSuccess: (DeskManagerInfo) -> Unit, private val onError: (Boolean, String) -> Unit) {
    suspend fun run() {
        try {
            // A null type falls back to "2".
            val resp = DishRepository.getDeskManage(type ?: "2")
            if (resp.state == "0")
                // A null result makes the !! throw inside the try, so the catch reports it through
                // onError with an empty message.
                onSuccess(resp.result!!)
            else
                onError(false, resp.message ?: "")
        } catch (e: Exception) {
            if (e is ClientException) {
                onError(false, e.resp?.message ?: "")
            } else {
                onError(false, "")
            }
            // handleException runs only after onError, so the caller is notified before the
            // exception is passed on.
            handleException(e)
        }
    }
}
