/*
 * Sends yyzt, yykssj and yyjssj to DishRepository.setBusinessHours and routes the response to the
 * callbacks. State "0" passes resp.result to onSuccess, and everything else goes to onFailure.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository

class ChangeYyTimeTask(
    private val yyzt: String?,
    private val yykssj: String?,
    private val yyjssj: String?,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (Boolean, String) -> Unit
) {
    suspend fun runSuspend() {
        try {
            // Nulls are replaced before the call, so yyjssj = null is sent as "".
            val resp = DishRepository.setBusinessHours(
                yyzt ?: "",
                yykssj ?: "",
                yyjssj ?: ""
            )
            if (resp.state == "0") {
                onSuccess(resp.result)
            } else {
                onFailure(false, resp.message ?: "")
            }
        } catch (e: Exception) {
            if (e is ClientException) {
                // If a ClientException has no resp, the message falls back to "".
                onFailure(false, e.resp?.message ?: "")
            } else {
                onFailure(false, "")
            }
            e.handleException()
        }
    }
}
