/*
 * Sends six optional values to DishRepository.setDeliveryConfig in one call and reports the
 * result. State "0" calls onSuccess with the result. Any other state, or any exception, calls
 * onFailure with false and a message, and exceptions then also go to handleException.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository

class ChangeWmMsgTask(
    private val field1: String?,
    private val field2: String?,
    private val field3: String?,
    private val field4: String?,
    private val field5: String?,
    private val field6: String?,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (Boolean, String) -> Unit
) {
    suspend fun runSuspend() {
        try {
            // A null field is sent as an empty string, so the repository gets no nulls. For
            // example, a null field3 sends "" in the third position. Arguments are positional, so
            // field1 to field6 must stay in the order setDeliveryConfig expects.
            val resp = DishRepository.setDeliveryConfig(
                field1 ?: "",
                field2 ?: "",
                field3 ?: "",
                field4 ?: "",
                field5 ?: "",
                field6 ?: ""
            )
            if (resp.state == "0") {
                onSuccess(resp.result)
            } else {
                onFailure(false, resp.message ?: "")
            }
        } catch (e: Exception) {
            // A non-ClientException, such as a network error, reports "".
            if (e is ClientException) {
                onFailure(false, e.resp?.message ?: "")
            } else {
                onFailure(false, "")
            }
            e.handleException()
        }
    }
}
