/*
 * Calls DishRepository.deletePoster for zpid and hbid and reduces the outcome to a single Boolean
 * callback, which is true only when the response state is "0".
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository
import kotlinx.coroutines.CoroutineScope

internal class SwitchPosterFlagJob(
    private val zpid: String?,
    private val hbid: String?,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        try {
            val resp = DishRepository.deletePoster(zpid.orEmpty(), hbid.orEmpty())
            resp.let {
                if (it.state == "0") {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }
        } catch (e: Exception) {
            // The callback runs before handleException, so the caller still receives false if
            // handling the exception throws.
            callback.invoke(false)
            e.handleException()
        }
    }
}
