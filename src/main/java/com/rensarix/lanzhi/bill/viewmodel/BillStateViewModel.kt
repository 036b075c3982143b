/*
 * Keeps a shared list of recent bills and refreshes it from BillNetWork inside viewModelScope
 * coroutines. getData replaces the whole list, and queryBillState updates the ddzt of one entry in
 * place. Each then invokes the caller's callback so the caller can read bills again, but only when
 * the network call did not throw.
 */
package com.rensarix.lanzhi.bill.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.api.BillNetWork
import kotlinx.coroutines.launch

class BillStateViewModel : ViewModel() {

    val bills = mutableListOf<BillItemBean>()

    /**
     * Only the exact string "0" selects queryRecentTenBills in getData; any other value, including
     * an empty string, selects the cashier query.
     */
    var role = "0"

    fun getData(callBack: () -> Unit) {
        if (role == "0") {
            Log.e("main", "-----1111店主")
            viewModelScope.launch {
                try {
                    // A null result leaves the previous list untouched, yet the callback still
                    // runs.
                    BillNetWork.queryRecentTenBills()?.let {
                        bills.clear()
                        bills.addAll(it)
                    }
                    callBack.invoke()
                } catch (e: Exception) {
                    e.handleException()
                }
            }
        } else {
            Log.e("main", "-----1111收银员")
            viewModelScope.launch {
                try {
                    BillNetWork.queryRecentTenBillsByCashier()?.let {
                        bills.clear()
                        bills.addAll(it)
                    }
                    callBack.invoke()
                } catch (e: Exception) {
                    e.handleException()
                }
            }
        }
    }

    fun queryBillState(position: Int, callBack: () -> Unit) {

        viewModelScope.launch {
            try {
                // An out-of-range position throws inside the try, so the exception goes to
                // handleException and the callback is skipped; a null ddid is sent as an empty
                // string.
                bills[position]?.let {
                    it.ddzt = BillNetWork.queryBillState(bills[position]?.ddid ?: "")?.ddzt
                }
                callBack.invoke()
            } catch (e: Exception) {
                e.handleException()
            }
        }

    }
}
