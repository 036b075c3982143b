/*
 * Sets a dish's field to the given type id through DishRepository and reports true only for state
 * "0". Null ids are sent as empty strings.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.rensarix.lanzhi_home.api.DishRepository
import kotlinx.coroutines.CoroutineScope

internal class ChangeDishTypeJob(
    private val dishId: String?,
    private val typeId: String?,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        try {
            val resp = DishRepository.setDishField(dishId.orEmpty(), typeId.orEmpty())
            resp.let {
                if (it.state == "0") {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }
        } catch (e: Exception) {
            // Any exception yields false, and it is not passed on to handleException as the poster
            // jobs do.
            callback.invoke(false)
        }
    }
}
