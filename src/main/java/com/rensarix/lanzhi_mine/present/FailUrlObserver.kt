/*
 * Delivers a successful WeiXinOffUrlInfo response to the callback; FailErrorObserver reports a
 * failure to that same callback as null.
 */
package com.rensarix.lanzhi_mine.present

import com.quaravel.libs.common.support.ResponseConsumer
import com.rensarix.lanzhi_mine.bean.WeiXinOffUrlInfo

class FailUrlObserver(private val callBack: (urlInfo: WeiXinOffUrlInfo?) -> Unit) :
    ResponseConsumer<WeiXinOffUrlInfo>() {

    override fun onSuccess(data: WeiXinOffUrlInfo?) {
        callBack.invoke(data)
    }
}
