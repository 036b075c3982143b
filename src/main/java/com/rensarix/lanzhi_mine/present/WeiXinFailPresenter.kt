/*
 * Fetches the offline URL info from MineRepository, scheduled through RxSchedulers for the context
 * and bound to the presenter lifecycle.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.WeiXinOffUrlInfo

class WeiXinFailPresenter : BasePresenter() {

    fun loadFailUrlInfo(context: Context, callBack: (urlInfo: WeiXinOffUrlInfo?) -> Unit) {
        // Success and failure both end in callBack, a failure arriving as null.
        MineRepository.fetchWeiXinOffUrl("0")
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(FailUrlObserver(callBack), FailErrorObserver(callBack))
    }
}
