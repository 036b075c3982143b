/*
 * Retrieves the poster list from DishRepository and delivers the result through onSuccess or
 * onError. The callback choice depends solely on whether the response state equals "0". Caught
 * exceptions also go to handleException.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.PostersListInfo

private class QueryPostersInfoContinuation(private val onSuccess: (PostersListInfo) -> Unit, private val onError: (Boolean, String) -> Unit) {
    suspend fun run() {
        try {
            val resp = DishRepository.getPosterList()
            if (resp.state == "0")
                // Assumes a "0" state always comes with a result. A null result ends up in the
                // catch as an empty-message error.
                onSuccess(resp.result!!)
            else
                onError(false, resp.message ?: "")
        } catch (e: Exception) {
            // The message from the server response is preferred here. A null response or message
            // gives "".
            if (e is ClientException) {
                onError(false, e.resp?.message ?: "")
            } else {
                onError(false, "")
            }
            handleException(e)
        }
    }
}
