/*
 * Sends one savePosterLink request through DishRepository and reports a single Boolean to the
 * callback: true only when the response state is "0", false for any other state or any exception.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository
import kotlinx.coroutines.CoroutineScope

internal class BindProductJob(
    private val cpid: String?,
    private val repoCodeOrProto: String?,
    private val repoNoOrActivityId: String?,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // cpid is the only field of this JSON object string, which is passed as the third
        // argument.
        val cpstr = "{\"cpid\":\"$cpid\"}"
        try {
            val resp = DishRepository.savePosterLink(
                repoCodeOrProto.orEmpty(),
                repoNoOrActivityId.orEmpty(),
                cpstr,
                "0"
            )
            resp.let {
                if (it.state == "0") {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }
        } catch (e: Exception) {
            // The callback is told of the failure before the exception goes to handleException.
            callback.invoke(false)
            e.handleException()
        }
    }
}
