/*
 * Reads the JPush registration id and the Getui client id, then submits both with the fixed value
 * "J" through MineRepository.submitComplaint. The request runs on the main thread and is bound to
 * the lifecycle. The response is not used, and errors go to ErrorConsumer.
 */
package com.rensarix.lanzhi_mine.setting.presenter

import android.content.Context
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.rensarix.lanzhi_mine.api.MineRepository
import com.igexin.sdk.PushManager
import io.reactivex.functions.Consumer

class VoiceCheckPreSenter : BasePresenter() {

    fun reportPushIds(context: Context) {
        val registrationId = JPushInterface.getRegistrationID(context)
        // TextUtils.isEmpty is true for both null and "", so an id that is missing in either SDK
        // is sent as an empty string.
        val jpushId = if (TextUtils.isEmpty(registrationId)) "" else registrationId
        val getuiCid = PushManager.getInstance().getClientid(context)
        MineRepository.submitComplaint(
            "J",
            jpushId,
            if (TextUtils.isEmpty(getuiCid)) "" else getuiCid
        ).compose(RxSchedulers.toMain(context))
            .`as`(bindLifecycle())
            .subscribe(Consumer { onRegisterResponse(it) }, ErrorConsumer())
    }


    private fun onRegisterResponse(resp: CommonResp<*>) {
    }

}
