/*
 * Passes a successful response body of any type straight to the callback, unchanged and possibly
 * null.
 */
package com.rensarix.lanzhi_mine.present

import com.quaravel.libs.common.support.ResponseConsumer

class AuditResultObserver(private val callBack: (resp: Any?) -> Unit) : ResponseConsumer<Any>() {

    override fun onSuccess(data: Any?) {
        callBack.invoke(data)
    }
}
