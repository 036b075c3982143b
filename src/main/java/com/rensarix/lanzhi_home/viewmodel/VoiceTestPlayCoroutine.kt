/*
 * Asks the repository to update the business notice named noticeName; the response is ignored and
 * exceptions are only passed to handleException.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.lanzhi_home.api.DishRepository

suspend fun ShanShanViewModel.shanShanVoiceTestPlayCoroutine(
    noticeName: String
) {
    try {
        DishRepository.updateBusinessNotice(noticeName)
    } catch (e: Exception) {
        handleException(e)
    }
}
