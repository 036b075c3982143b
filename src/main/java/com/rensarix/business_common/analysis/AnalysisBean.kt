package com.rensarix.business_common.analysis

import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.DateUtils

/**
 * One line of the event log: the event code, when it happened and the app version.
 */
class AnalysisBean(val code: String) {
    val triggerTime: String = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss")
    val appVersion: String = AppVersionUtils.getVersionName(BaseCleanApplication.application) ?: ""
}
