package com.quaravel.libs.common.message

import android.text.TextUtils
import com.quaravel.lib_bean.bean.lanzhi.LzPushEncryptionMessage
import com.quaravel.libs.common.log.LogUtil

/**
 * First stop for a Getui pass-through message once it has been parsed into
 * [LzPushEncryptionMessage] and its escaped fields cleaned (see GlobalEventSingleton).
 *
 * The message is dispatched by type right after this call by PushMessageHandler2, which gets the
 * same raw content; so this helper only records the arrival (type B, message id A, id of the
 * pushing account D) in the push log and never posts events of its own, which would deliver
 * every message twice.
 */
object LzMessageHelper {

    private const val TAG = "LzMessageHelper"

    /** Records the arrival of [message]; a null message or one without a type is only noted. */
    @JvmStatic
    fun handle(message: LzPushEncryptionMessage?) {
        if (message == null) {
            LogUtil.info(TAG, "[Lz push] empty message")
            return
        }
        val type = message.B
        if (TextUtils.isEmpty(type)) {
            LogUtil.info(TAG, "[Lz push] message without type, id=" + message.A)
            return
        }
        LogUtil.info(TAG, "[Lz push] type=" + type + " id=" + message.A + " from=" + message.D)
    }
}
