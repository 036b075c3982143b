/*
 * Submits an edited DishesBean to DishRepository.updateDish, together with its id, enabled flag
 * and three extra strings. Only a response state of "0" counts as success: the returned
 * DishesEditBean then goes to callback. Any other state sends onError false and the response
 * message.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import kotlinx.coroutines.CoroutineScope

internal class EditDishesJob(
    private val bean: DishesBean,
    private val id: String,
    private val enabled: Boolean,
    private val extra1: String,
    private val extra2: String,
    private val extra3: String,
    private val callback: (DishesBean.DishesEditBean) -> Unit,
    private val onError: (Boolean, String) -> Unit,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        try {
            DishRepository.updateDish(
                bean,
                id,
                enabled,
                extra1,
                extra2,
                extra3
            ).let { resp ->
                if (resp.state == "0") {
                    // A null result throws here, and the catch below then reports the failure
                    // through onError.
                    callback.invoke(resp.result!!)
                } else {
                    onError.invoke(false, resp.message.orEmpty())
                }
            }
        } catch (e: Exception) {
            // A ClientException's response message is forwarded, or an empty string if it is
            // absent. Every other exception gives an empty message.
            if (e is ClientException) {
                onError.invoke(false, e.resp?.message.orEmpty())
            } else {
                onError.invoke(false, "")
            }
        }
    }
}
