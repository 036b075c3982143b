/*
 * Delivers a successful SignInfo to the callback; with OfflineErrorObserver, a null argument means
 * either a failure or null data.
 */
package com.rensarix.lanzhi_mine.present

import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.bean.SignInfo

class OfflineSignInfoObserver(private val callBack: (signInfo: SignInfo?) -> Unit) :
    ResponseConsumer<SignInfo>() {

    override fun onSuccess(data: SignInfo?) {
        callBack.invoke(data)
    }
}
