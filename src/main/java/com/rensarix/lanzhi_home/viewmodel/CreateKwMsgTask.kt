/*
 * Creates a group through DishRepository.createTasteGroup from kwlb and kwlbms and hands the typed
 * FoodCreateResultBean to onSuccess when state is "0". Errors reach only onFailure.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean

class CreateKwMsgTask(
    private val kwlb: String,
    private val kwlbms: String,
    private val onSuccess: (DishesBean.FoodCreateResultBean) -> Unit,
    private val onFailure: (Boolean, String) -> Unit
) {
    suspend fun runSuspend() {
        try {
            val resp = DishRepository.createTasteGroup(kwlb, kwlbms)
            if (resp.state == "0") {
                // If a "0" response has no result, the !! throws; the catch below reports that as
                // onFailure with an empty message.
                onSuccess(resp.result!!)
            } else {
                onFailure(false, resp.message ?: "")
            }
        } catch (e: Exception) {
            if (e is ClientException) {
                onFailure(false, e.resp?.message ?: "")
            } else {
                onFailure(false, "")
            }
        }
    }
}
