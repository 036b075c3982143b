/*
 * Loads taste message data, with no parameters, through DishRepository.getTastesMsg. It routes the
 * data to onSuccess on state "0", or else to onError with false and the server message.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runWithScope(
    onSuccess: (DishesBean._TastesMsgBean) -> Unit,
    onError: (Boolean, String) -> Unit
) {
    try {
        val bean: CommonResp<DishesBean._TastesMsgBean> = DishRepository.getTastesMsg()
        if (bean.state == "0") {
            onSuccess.invoke(bean.result!!)
        } else onError.invoke(false, bean.message ?: "")
    } catch (e: Exception) {
        // A ClientException is reported with its response message; any other exception is reported
        // with an empty string.
        if (e is ClientException) {
            onError.invoke(false, e.resp?.message ?: "")
        } else {
            onError.invoke(false, "")
        }

    }
}
