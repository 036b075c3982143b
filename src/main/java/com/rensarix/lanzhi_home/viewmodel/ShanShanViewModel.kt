package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesGGBean
import com.rensarix.lanzhi_home.bean.DishesMsgBean
import com.rensarix.lanzhi_home.bean.DishesSearchMsgBean

class ShanShanViewModel {

    private suspend fun addFoodBody(
        tableId: String?,
        foodOrSpecId: String?,
        cpId: String?,
        cpName: String?,
        cpQuantity: String?,
        cpPrice: String?,
        isZx: String?,
        tasteIds: String?,
        payFlag: String?,
        tastes: List<DishesBean.TastesPostBean>?,
        gg: List<DishesGGBean>?,
        accountId: String?,
        mealCount: String?,
        onSuccess: (DishesBean.FoodAddResultBean) -> Unit,
        onResult: (Boolean, String?) -> Unit
    ) {
        try {
            val body = DishRepository.addDish(
                tableId, foodOrSpecId, cpId, cpName, cpQuantity, cpPrice,
                isZx, tasteIds, payFlag, tastes, gg, accountId, mealCount
            )
            // No state check here: any response that does not throw goes to onSuccess.
            onSuccess(body.result)
        } catch (e: Exception) {
            handleException(e)
            onResult(false, "")
        }
    }

    private suspend fun queryFoodListBody(
        onSuccess: (DishesMsgBean) -> Unit,
        onResult: (Boolean, String?) -> Unit
    ) {
        try {
            val body = DishRepository.getDishesMsg()
            val state = body.state
            // Only state "0" counts as success; any other state reports the server message, or an
            // empty string when it is null.
            if (state == "0") {
                onSuccess(body.result)
            } else {
                onResult(false, body.message ?: "")
            }
        } catch (e: Exception) {
            // A ClientException surfaces its response message; other exceptions report an empty
            // message and skip handleException.
            if (e is ClientException) {
                onResult(false, e.resp?.message ?: "")
            } else {
                onResult(false, "")
            }
        }
    }

    private suspend fun searchFoodListBody(
        keyword: String?,
        onSuccess: (DishesSearchMsgBean) -> Unit,
        onResult: (Boolean, String?) -> Unit
    ) {
        try {
            val body = DishRepository.searchDishes(keyword)
            onSuccess(body.result)
        } catch (e: Exception) {
            handleException(e)
            onResult(false, "")
        }
    }

    private suspend fun setPostersBody(
        table: String?,
        link: String?,
        md5: String?,
        face: String?,
        code: String?,
        onResult: (Boolean) -> Unit
    ) {
        // A null table is written as the text null, giving {"cpid":"null"}.
        val jsonString = "{\"cpid\":\"$table\"}"
        try {
            val body = DishRepository.updatePosterLink(
                link.orEmpty(), md5.orEmpty(), face.orEmpty(), jsonString, code.orEmpty()
            )
            // Success is only state "0"; every other state reports false.
            val flag = body.state == "0"
            if (flag) {
                onResult(true)
            } else {
                onResult(false)
            }
        } catch (e: Exception) {
            // The caller gets false before handleException runs.
            onResult(false)
            handleException(e)
        }
    }

    private suspend fun setTablesBody(
        CpId: String?,
        CpPlace: String?,
        CpMonitor: String?,
        CpFlag: String?,
        onResult: (Boolean) -> Unit
    ) {
        try {
            val body = DishRepository.updateTableStatus(
                CpId.orEmpty(), CpPlace.orEmpty(),
                CpMonitor.orEmpty(), CpFlag ?: "1"
            )
            val flag = body.state == "0"
            if (flag) {
                onResult(true)
            } else {
                onResult(false)
            }
        } catch (e: Exception) {
            onResult(false)
            handleException(e)
        }
    }

}
