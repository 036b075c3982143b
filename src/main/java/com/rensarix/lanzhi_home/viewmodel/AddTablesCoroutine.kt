/*
 * Asks the repository to add tables and passes the result payload to the callback, or null when
 * the state is not "0" or the call throws.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DestAddResBean

suspend fun ShanShanViewModel.addTablesCoroutine(
    quantity: String?,
    onResult: (DestAddResBean?) -> Unit
) {
    try {
        // A null quantity is sent as an empty string.
        val data = DishRepository.addTable(quantity?:"")
        if (data.state == "0") {
            onResult(data.result)
        } else {
            onResult(null)
        }

    } catch (e: Exception) {
        onResult(null)
        handleException(e)
    }
}
