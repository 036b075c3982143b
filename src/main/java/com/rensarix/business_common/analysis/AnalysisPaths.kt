package com.rensarix.business_common.analysis

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.utils.DateUtils

/**
 * Where the event log files lie: one folder a user under getLogDir(), a text file a day named
 * with the user id and the date (yyyyMMdd), and zips of the earlier files for upload.
 */
object AnalysisPaths {

    @JvmStatic
    fun getLogDir(): String = "${BaseCleanApplication.application.filesDir.absolutePath}/analysis"

    @JvmStatic
    fun getUserLogFileName(): String =
        "${userId()}_${DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd")}.txt"

    @JvmStatic
    fun getZipFileName(): String =
        "${userId()}_${DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss")}.zip"

    private fun userId(): String = UserSession.getLoginUserInfo()?.userId ?: "00000000"
}
