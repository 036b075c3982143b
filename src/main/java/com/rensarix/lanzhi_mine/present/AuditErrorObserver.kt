/*
 * Hands a failed sign-info request to the callback as null, then passes the throwable on to the
 * base ErrorConsumer handling.
 */
package com.rensarix.lanzhi_mine.present

import com.quaravel.libs.common.support.ErrorConsumer
import com.rensarix.lanzhi_mine.bean.SignInfo

class AuditErrorObserver(private val callBack: (signInfo: SignInfo?) -> Unit) : ErrorConsumer() {

    override fun handleError(throwable: Throwable) {
        callBack.invoke(null)
        super.handleError(throwable)
    }
}
