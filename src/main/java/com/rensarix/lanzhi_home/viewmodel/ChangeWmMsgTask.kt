/*
 * Pushes six settings to DishRepository.setDeliveryConfig and maps the response onto the
 * callbacks, with state "0" meaning success. Every failure path, whether a non-"0" state or an
 * exception, passes false as the first onFailure argument.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository

class ChangeWmMsgTask(
    private val wmkg: String?,
    private val wmpsf: String?,
    private val wmdbfs: String?,
    private val wmdbf: String?,
    private val wmqsj: String?,
    private val wmlxdh: String?,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (Boolean, String) -> Unit
) {
    suspend fun runSuspend() {
        try {
            // Null fields become empty strings, so the repository always receives all six
            // arguments as non-null values.
            val resp = DishRepository.setDeliveryConfig(
                wmkg ?: "",
                wmpsf ?: "",
                wmdbfs ?: "",
                wmdbf ?: "",
                wmqsj ?: "",
                wmlxdh ?: ""
            )
            if (resp.state == "0") {
                onSuccess(resp.result)
            } else {
                onFailure(false, resp.message ?: "")
            }
        } catch (e: Exception) {
            if (e is ClientException) {
                onFailure(false, e.resp?.message ?: "")
            } else {
                // Exceptions other than ClientException carry no server message, so an empty
                // string is reported.
                onFailure(false, "")
            }
            e.handleException()
        }
    }
}
