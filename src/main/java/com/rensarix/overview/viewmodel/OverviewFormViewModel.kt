/*
 * Loads income for a date and type on viewModelScope and publishes the result through a LiveData
 * that the view observes; a failure goes to handleException and leaves the previous value in
 * place.
 */
package com.rensarix.overview.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.overview.bean.OverviewStoreIncomeInfo
import com.rensarix.overview.income.OverviewNetwork
import kotlinx.coroutines.launch

class OverviewFormViewModel : ViewModel() {
    private val incomeLiveData = MutableLiveData<OverviewStoreIncomeInfo>()

    fun getIncomeData(): MutableLiveData<OverviewStoreIncomeInfo> {
        return incomeLiveData
    }

    fun loadIncome(date: String, lx: String) {
        viewModelScope.launch {
            try {
                // A null result is published as is, so observers must handle null.
                incomeLiveData.value = OverviewNetwork.getStoreIncome(date, lx)
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }
}
