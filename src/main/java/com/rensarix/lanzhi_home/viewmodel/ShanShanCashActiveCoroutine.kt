/*
 * Fetches the active cash settings and stores two of their fields in UserCache before passing the
 * result to onSuccess. A non-"0" state or an exception goes to onFailure with false and a message.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.api.user.room.UserCache
import com.quaravel.libs.common.exception.ClientException
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.ShanShanActiveBean

suspend fun ShanShanViewModel.shanShanCashActiveCoroutine(
    onSuccess: (ShanShanActiveBean?) -> Unit,
    onFailure: (Boolean, String) -> Unit
) {
    try {
        val data = DishRepository.getShanShanActive()
        if (data.state == "0") {
            // Both cache writes come before onSuccess, so the callback already sees them; a null
            // result stores empty strings for both fields.
            UserCache.setCkdm(data.result?.ckdm ?: "")
            UserCache.setSpptyhid(data.result?.spptyhid ?: "")
            onSuccess(data.result)
        } else {
            onFailure(false, data.message?:"")
        }
    } catch (e: Exception) {
        if (e is ClientException) {
            onFailure(false, e.resp?.message?:"")
        } else {
            onFailure(false, "")
        }
    }
}
