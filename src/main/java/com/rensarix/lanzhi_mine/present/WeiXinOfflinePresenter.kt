/*
 * Fetches sign info from MineRepository, scheduled through RxSchedulers for the context and bound
 * to the presenter lifecycle.
 */
package com.rensarix.lanzhi_mine.present

import android.content.Context
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.rx.RxSchedulers
import com.rensarix.lanzhi_mine.api.MineRepository
import com.rensarix.lanzhi_mine.bean.SignInfo

class WeiXinOfflinePresenter : BasePresenter() {

    fun loadOfflineSignInfo(context: Context?, callBack: (signInfo: SignInfo?) -> Unit) {
        // Success and failure both end in callBack, a failure arriving as null.
        MineRepository.fetchSignInfo("")
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(OfflineSignInfoObserver(callBack), OfflineErrorObserver(callBack))
    }
}
