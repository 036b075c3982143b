/*
 * Saves a food category by passing the six strings unchanged to DishRepository.saveFoodCategory
 * and routing the response to onSuccess or onError.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.FoodTypeManagerBean
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runWithScope(
    czlx: String,
    lbmc: String,
    lbbm: String,
    mlms: String,
    flpx: String,
    bdbs: String,
    onSuccess: (FoodTypeManagerBean) -> Unit,
    onError: (Boolean, String) -> Unit
) {
    try {
        val bean: CommonResp<FoodTypeManagerBean> = DishRepository.saveFoodCategory(czlx,lbmc,lbbm,mlms, flpx, bdbs)
        // State "0" hands the non-null result to onSuccess; otherwise the server message, or an
        // empty string, goes to onError.
        if (bean.state == "0") {
            onSuccess.invoke(bean.result!!)
        } else onError.invoke(false, bean.message ?: "")
    } catch (e: Exception) {
        // Every error path here passes false as the first onError argument.
        if (e is ClientException) {
            onError.invoke(false, e.resp?.message ?: "")
        } else {
            onError.invoke(false, "")
        }

    }
}
