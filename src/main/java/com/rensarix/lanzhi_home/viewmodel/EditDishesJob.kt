/*
 * Sends an edited dish to DishRepository.updateDish and reports the reply through callback when
 * its state is "0", or through onError otherwise. Every error path passes false as onError's first
 * argument. The message comes from the reply, from a ClientException's resp, or is an empty
 * string.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import kotlinx.coroutines.CoroutineScope

internal class EditDishesJob(
    private val bean: DishesBean,
    private val xsjg: String,
    private val enabled: Boolean,
    private val zpid: String,
    private val glktrs: String,
    private val jlflids: String,
    private val callback: (DishesBean.DishesEditBean) -> Unit,
    private val onError: (Boolean, String) -> Unit,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        try {
            // The arguments are passed to updateDish in constructor order. zpid, glktrs and
            // jlflids are forwarded unchanged.
            DishRepository.updateDish(
                bean,
                xsjg,
                enabled,
                zpid,
                glktrs,
                jlflids
            ).let { resp ->
                if (resp.state == "0") {
                    // Only state "0" counts as success. A null result here makes !! throw, and the
                    // catch below then reports it to onError with an empty message.
                    callback.invoke(resp.result!!)
                } else {
                    onError.invoke(false, resp.message.orEmpty())
                }
            }
        } catch (e: Exception) {
            if (e is ClientException) {
                onError.invoke(false, e.resp?.message.orEmpty())
            } else {
                onError.invoke(false, "")
            }
        }
    }
}
