/*
 * Fetches dish lists and sort lists from the dish repository and submits a new dish order, each in
 * a coroutine on the view model scope, reporting through caller-supplied success and error
 * callbacks. A response counts as success only when its state is "0"; otherwise the error callback
 * gets false and the server message, or an empty message if there is none. Separately,
 * sortFoodTypes moves three special category codes to the front of a food type list.
 */
package com.rensarix.lanzhi_home.viewmodel

import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.base.BaseViewModel
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.DishesBean
import com.rensarix.lanzhi_home.bean.DishesMsgBean
import com.rensarix.lanzhi_home.bean.FoodTypeBean
import com.rensarix.lanzhi_home.bean.SortDishesMsgBean
import kotlinx.coroutines.launch

class FoodSortViewModel : BaseViewModel() {

    fun queryFoodList(
            dataCallBack: (data: DishesMsgBean) -> Unit,
            errorCallBack: (showDialog: Boolean, errorMsg: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val resp = DishRepository.getDishesMsg()
                if (resp.state == "0") {
                    // The result is asserted non-null, so a state "0" response without a result
                    // throws inside the try and ends in the catch, which calls the error callback
                    // with an empty message.
                    dataCallBack.invoke(resp.result!!)
                } else {
                    errorCallBack.invoke(false, resp.message ?: "")
                }
            } catch (e: Exception) {
                handleException(e)
                errorCallBack.invoke(false, "")
            }
        }
    }

    fun querySortList(
        dataCallBack: (data: SortDishesMsgBean) -> Unit,
        errorCallBack: (showDialog: Boolean, errorMsg: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val resp = DishRepository.getSortDishesMsg()
                if (resp.state == "0") {
                    dataCallBack.invoke(resp.result!!)
                } else {
                    errorCallBack.invoke(false, resp.message ?: "")
                }
            } catch (e: Exception) {
                // Unlike the other two requests, this catch skips handleException: a
                // ClientException forwards its response message, and any other exception sends an
                // empty message.
                if (e is ClientException) {
                    errorCallBack.invoke(false, e.resp?.message ?: "")
                } else {
                    errorCallBack.invoke(false, "")
                }
            }
        }
    }

    // 提交排序结果
    fun foodSort(
        cplist: List<DishesBean.DishesSortBean>,
        dataCallBack: (data: Any) -> Unit,
        errorCallBack: (showDialog: Boolean, errorMsg: String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val resp = DishRepository.saveDishesSort(cplist)
                if (resp.state == "0") {
                    // A null result is replaced with Unit, so the success callback never receives
                    // null.
                    dataCallBack.invoke(resp.result ?: Unit)
                } else {
                    errorCallBack.invoke(false, resp.message ?: "")
                }
            } catch (e: Exception) {
                handleException(e)
                errorCallBack.invoke(false, "")
            }
        }
    }

     /**
      * Returns a new list and leaves the input unchanged. If a code appears more than once, only
      * its last entry is kept and the earlier ones are dropped. Example: [X, C0000, A0000, B0000]
      * becomes [A0000, B0000, C0000, X] when the recommend switch is on, and [B0000, C0000, X]
      * when it is off.
      */
     fun sortFoodTypes(list: List<FoodTypeBean>): List<FoodTypeBean> {

        val typeList = ArrayList<FoodTypeBean>()
        var maps: FoodTypeBean? = null
        var mjfjc: FoodTypeBean? = null
        var rqcp: FoodTypeBean? = null
        for (foodTypeBean in list) {
            // A null code is compared as empty, so it never matches and falls through to the
            // general list.
            if ((foodTypeBean.flbm ?: "") == "A0000") {
                rqcp = foodTypeBean
            } else if ((foodTypeBean.flbm ?: "") == "B0000") {
                mjfjc = foodTypeBean
            } else if (foodTypeBean.flbm == "C0000") {
                maps = foodTypeBean
            } else {
                typeList.add(foodTypeBean)
            }
        }
        // Each special entry is inserted at index 0 in the reverse of its final order, so each
        // later insert pushes the earlier ones back.
        if (maps != null) {
            typeList.add(0, maps)
        }
        if (mjfjc != null) {
            typeList.add(0, mjfjc)
        }
        // A0000 is kept only while the stored recommend switch is true, and the switch defaults to
        // true when it is unset.
        if (KvStore.getDefaultStore().decodeBool("key_recommend_switch", true) && rqcp != null) {
            typeList.add(0, rqcp)
        }
        return typeList
    }

}
