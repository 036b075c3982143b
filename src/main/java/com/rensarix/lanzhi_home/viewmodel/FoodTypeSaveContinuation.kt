/*
 * Passes six strings in order to DishRepository.queryFoodTypes and delivers the returned food type
 * manager data to onSuccess when state is "0". Other states and exceptions call onError with false
 * and a message.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.FoodTypeManagerBean
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runWithScope(
    value1: String,
    value2: String,
    value3: String,
    value4: String,
    value5: String,
    value6: String,
    onSuccess: (FoodTypeManagerBean) -> Unit,
    onError: (Boolean, String) -> Unit
) {
    try {
        val bean: CommonResp<FoodTypeManagerBean> = DishRepository.queryFoodTypes(value1,value2,value3,value4, value5, value6)
        if (bean.state == "0") {
            onSuccess.invoke(bean.result!!)
        } else onError.invoke(false, bean.message ?: "")
    } catch (e: Exception) {
        // Unlike the sales request, exceptions here are not passed to handleException after
        // onError.
        if (e is ClientException) {
            onError.invoke(false, e.resp?.message ?: "")
        } else {
            onError.invoke(false, "")
        }

    }
}
