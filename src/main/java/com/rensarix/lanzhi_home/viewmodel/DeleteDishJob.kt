/*
 * Deletes one dish through DishRepository and sends the reply to one of two callbacks: onSuccess
 * with the returned edit bean, or onError with false and a message.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import kotlinx.coroutines.CoroutineScope

internal class DeleteDishJob(
    private val dishId: String,
    private val onSuccess: (DishesBean.DishesEditBean) -> Unit,
    private val onError: (Boolean, String) -> Unit,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        try {
            val resp = DishRepository.deleteDish(dishId)
            resp.let {
                if (it.state == "0") {
                    onSuccess.invoke(it.result!!)
                } else {
                    onError.invoke(false, it.message.orEmpty())
                }
            }
        } catch (e: Exception) {
            // A ClientException supplies the server message from resp, if there is one. Any other
            // failure yields an empty message, including a null result that makes !! throw.
            when (e) {
                is ClientException -> onError.invoke(false, e.resp?.message.orEmpty())
                else -> onError.invoke(false, "")
            }
        }
    }
}
