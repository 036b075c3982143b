/*
 * Sends wsms to DishRepository.setTakeawaySwitch and reports the outcome through the callbacks. A
 * state of "0" passes resp.result to onSuccess. Any other state, or a thrown exception, calls
 * onFailure with false and a message.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository

class ChangeWdmsTask(
    private val wsms: String,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (Boolean, String) -> Unit
) {
    suspend fun runSuspend() {
        try {
            val resp = DishRepository.setTakeawaySwitch(wsms)
            if (resp.state == "0") {
                onSuccess(resp.result)
            } else {
                onFailure(false, resp.message ?: "")
            }
        } catch (e: Exception) {
            if (e is ClientException) {
                onFailure(false, e.resp?.message ?: "")
            } else {
                onFailure(false, "")
            }
            // Runs after onFailure, so the caller hears of the error before the shared exception
            // handler sees it.
            e.handleException()
        }
    }
}
