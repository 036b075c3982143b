/*
 * One dialog entry with an id, a priority, a bound page and a time, plus one payload. The payload
 * is a Dialog, a notification bean or an agreement, chosen by which constructor is called. The two
 * payloads that constructor does not set stay null, so readers must check which one is present.
 * priorityType and time default to 0.
 */
package com.rensarix.business_common.bean

import android.app.Dialog
import com.quaravel.lib_bean.bean.main.AgreementInfo
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean

class BaseDialogBean {
    var id: String
    @JvmField
    var priorityType: Int = 0
    @JvmField
    var bindPage: String
    @JvmField
    var time: Long = 0
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var agreementInfo: AgreementInfo? = null
    @JvmField
    var dialogBean: ZhiDaoNotificationDialogBean? = null

    /**
     * A literal null as the fifth argument matches all three constructors and will not compile, so
     * give the argument a type.
     */
    constructor(
        id: String,
        integer: Int?,
        bindPage: String,
        time: Long,
        dialog: Dialog?
    ) {
        this.id = id
        // A null priority is stored as 0, so priorityType is never null.
        this.priorityType = integer ?: 0
        this.bindPage = bindPage
        this.time = time
        this.dialog = dialog
    }

    constructor(
        id: String,
        integer: Int?,
        bindPage: String,
        time: Long,
        dialogBean: ZhiDaoNotificationDialogBean?
    ) {
        this.id = id
        this.priorityType = integer ?: 0
        this.bindPage = bindPage
        this.time = time
        this.dialogBean = dialogBean
    }

    constructor(id: String, integer: Int?, bindPage: String, time: Long, agreementInfo: AgreementInfo?) {
        this.id = id
        this.priorityType = integer ?: 0
        this.bindPage = bindPage
        this.time = time
        this.agreementInfo = agreementInfo
    }

    companion object {
        const val UPDATE_DIALOG_TYPE = 999
        const val NOTIFICATION_DIALOG_TYPE = 998
        const val ACTIVITY_DIALOG_TYPE = 997
    }
}
