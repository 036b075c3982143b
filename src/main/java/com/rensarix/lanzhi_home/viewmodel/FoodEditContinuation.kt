/*
 * Sends a dish update through DishRepository, always passing false as the third argument, and
 * routes the response to onSuccess or onError.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runWithScope(
    bean: DishesBean,
    xsjg: String,
    zpid: String,
    glktrs: String,
    jlflids: String,
    onSuccess: (DishesBean.DishesEditBean) -> Unit,
    onError: (Boolean, String) -> Unit
) {
    try {
        val resp: CommonResp<DishesBean.DishesEditBean> = DishRepository.updateDish(
            bean, xsjg, false,
            zpid, glktrs, jlflids
        )
        // Any state other than "0" is a failure, and a missing message becomes an empty string.
        if (resp.state == "0") {
            onSuccess.invoke(resp.result!!)
        } else onError.invoke(false, resp.message ?: "")
    } catch (e: Exception) {
        // A ClientException's response message is shown; other exceptions give an empty message,
        // and unlike the sales query no handleException call follows.
        if (e is ClientException) {
            onError.invoke(false, e.resp?.message ?: "")
        } else {
            onError.invoke(false, "")
        }
    }
}
