/*
 * Saves a food type ordering by sending the list to DishRepository.saveFoodTypeSort. It then calls
 * onSuccess on state "0", or onError with false and a message otherwise.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.FoodTypeSortBean
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runWithScope(
    list: List<FoodTypeSortBean>,
    onSuccess: (Any?) -> Unit,
    onError: (Boolean, String) -> Unit
) {
    try {
        val bean: CommonResp<Any?> = DishRepository.saveFoodTypeSort(list)
        if (bean.state == "0") {
            // The result is passed on without a null check, so onSuccess may receive null.
            onSuccess.invoke(bean.result)
        } else onError.invoke(false, bean.message ?: "")
    } catch (e: Exception) {
        if (e is ClientException) {
            onError.invoke(false, e.resp?.message ?: "")
        } else {
            onError.invoke(false, "")
        }

    }
}
