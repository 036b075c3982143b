/*
 * Loads today's income for the merchant's store and publishes it through storeIncome, which is set
 * to null when the request throws.
 */
package com.rensarix.overview.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensarix.overview.bean.OverviewStoreIncomeInfo
import com.rensarix.overview.income.OverviewNetwork
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.utils.DateUtils2
import kotlinx.coroutines.launch
import java.util.Date

/**
 * 今日概览 VM
 */
class OverviewTodayViewModel : ViewModel() {

    val storeIncome = MutableLiveData<OverviewStoreIncomeInfo?>()


    // 获取商户店铺今日收益
    fun loadStoreIncome() {
        viewModelScope.launch {
            try {
                // The date comes from the device clock at call time.
                val todayDate = DateUtils2.formatMillis(Date().time, DateUtils2.DEFAULT_PATTERN)
                storeIncome.value =
                    OverviewNetwork.getStoreIncome(todayDate, "1")
            } catch (e: Exception) {
                // Setting null still notifies observers, so they can stop waiting after a failure.
                storeIncome.value = null
                handleException(e)
            }
        }
    }

}
