/*
 * Deletes one taste group by keywordId through DishRepository. When the state is "0", onSuccess
 * gets the response result. Otherwise onError gets false and the server message, or an empty
 * string.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import kotlinx.coroutines.CoroutineScope

internal class DeleteKeywordJob(
    private val keywordId: String,
    private val onSuccess: (Any?) -> Unit,
    private val onError: (Boolean, String) -> Unit,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        try {
            DishRepository.deleteTasteGroup(keywordId).let {
                if (it.state == "0") {
                    onSuccess.invoke(it.result)
                } else {
                    onError.invoke(false, it.message.orEmpty())
                }
            }
        } catch (e: Exception) {
            // A ClientException passes on its response message, which is empty when absent. Any
            // other exception gives an empty message.
            when (e) {
                is ClientException -> onError.invoke(false, e.resp?.message.orEmpty())
                else -> {
                    onError.invoke(false, "")
                }
            }
        }
    }
}
