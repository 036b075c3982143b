/*
 * Fetches food-sales data for cxlx and pxfs through DishRepository, with null arguments sent as
 * empty strings, and reports the outcome through onSuccess or onError.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.FoodXsMsgInfo
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runWithScope(
    cxlx: String?,
    pxfs: String?,
    onSuccess: (FoodXsMsgInfo) -> Unit,
    onError: (Boolean, String) -> Unit
) {
    try {
        val bean: CommonResp<FoodXsMsgInfo> = DishRepository.getFoodSalesMsg(cxlx.orEmpty(), pxfs.orEmpty())
        // Only state "0" counts as success; a null result there throws inside the try and lands in
        // the catch.
        if (bean.state == "0") {
            onSuccess.invoke(bean.result!!)
        } else onError.invoke(false, bean.message ?: "")
    } catch (e: Exception) {
        if (e is ClientException){
            onError.invoke(false, e.resp?.message ?: "")
        }else{
            onError.invoke(false, "")
        }
        // Runs after onError has been called.
        handleException(e)
    }
}
