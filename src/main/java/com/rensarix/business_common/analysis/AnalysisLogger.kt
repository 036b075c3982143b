/*
 * Appends analytics events to a per-user log file and, before writing, hands older logs to
 * AnalysisUploader. Each record call builds an LZE-prefixed code and passes it through
 * enqueueWrite and scheduleWrite onto a shared cached thread pool. There writeEventFile runs under
 * one lock, so only one write touches the file and pendingLatch at a time. The track methods
 * instead forward to TimingRecorder, while reportEvent and initialize call HyxAnalysisManager, and
 * initialize also zips and uploads the current user's directory on the pool.
 */
package com.rensarix.business_common.analysis

import com.quaravel.libs.common.utils.AppVersionUtils
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.thread.CancelableCountDownLatch
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.bean.Constant
import com.quaravel.libs.common.log.LogUtil
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.DeviceInfo
import com.quaravel.libs.common.utils.IoUtils
import com.rensarix.analysis.HyxAnalysisManager
import com.rensarix.analysis.analysis.HyxEventBean
import com.rensarix.function_accessibility.damen.model.RomUtil
import java.io.File
import java.util.concurrent.Executors

object AnalysisLogger {

    /**
     * The pool is created on the first submission and then reused by every write and by
     * initialize.
     */
    private val executorLazy = lazy { Executors.newCachedThreadPool() }
    private val executor by executorLazy

    /**
     * This latch is reset to null at the start of each write and is only replaced or awaited
     * inside the locked write.
     */
    private var pendingLatch: CancelableCountDownLatch? = null
    private val lockObject = Any()

    @JvmStatic
    fun logAndRecord(moduleCode: String, actionCode: String, extraInfo: String?) {
        // The debug line is printed only when CommonUtils.isProduct() is false; the event is
        // queued in either case.
        if (!CommonUtils.isProduct()) {
            LogUtil.debug("analysis", "module: $moduleCode, action: $actionCode, desc: $extraInfo")
        }
        enqueueWrite(buildCode(moduleCode, actionCode), extraInfo)
    }

    @JvmStatic
    fun logEvent(moduleCode: String, actionCode: String) {
        // This is the same as recordEvent with no extra info, so the written line has three
        // fields.
        recordEvent(moduleCode, actionCode, null)
    }

    @JvmStatic
    fun recordEvent(moduleCode: String, actionCode: String, extraInfo: String?) {
        enqueueWrite(buildCode(moduleCode, actionCode), extraInfo)
    }

    @JvmStatic
    fun trackEvent(moduleCode: String, actionCode: String) {
        TimingRecorder.logEvent(moduleCode, actionCode)
    }

    @JvmStatic
    fun trackEventAlt(moduleCode: String, actionCode: String) {
        TimingRecorder.recordEvent(moduleCode, actionCode)
    }

    @JvmStatic
    fun trackEventWithDesc(moduleCode: String, actionCode: String, extraInfo: String?) {
        TimingRecorder.logAndRecord(moduleCode, actionCode, extraInfo)
    }

    @JvmStatic
    fun enqueueWrite(code: String, extraInfo: String?) {
        val task = Runnable {
            scheduleWrite(code, extraInfo)
        }
        executor.execute(task)
    }

    /**
     * Writes reach the pool twice, once from enqueueWrite and again here. The lock covers the
     * file write.
     */
    private fun scheduleWrite(code: String, extraInfo: String?) {
        val task = Runnable {
            synchronized(lockObject) {
                writeEventFile(code, extraInfo)
            }
        }
        executor.execute(task)
    }

    private fun writeEventFile(code: String, extraInfo: String?) {
        // The directory is keyed by user id, so each user's events go to a separate file.
        val logDir = "${AnalysisPaths.getLogDir()}/${UserSession.getUserId()}"
        pendingLatch = null
        val fileDir = File(logDir)
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        } else {
            AnalysisUploader.cleanCache(fileDir)
            val files = fileDir.listFiles()?.toList()
            // Uploading starts only when the directory has files and allBelongToToday reports that
            // not all of them do. An empty or same-day directory is written to straight away.
            if (!files.isNullOrEmpty() && !AnalysisUploader.allBelongToToday(files)) {
                // The count is one per existing zip plus one for zipAndUpload. For example, two
                // zips give a latch of 3, shared by those three calls.
                val zipCount = files.filter { it.path.endsWith(".zip") }.size + 1
                pendingLatch = CancelableCountDownLatch(zipCount)
                // 先把需要上传的zip压缩包先上传完
                val zipFiles = files.filter { it.path.endsWith(".zip") }
                zipFiles.forEach {
                    AnalysisUploader.upload(it, pendingLatch)
                }
                // 压缩需要现在要处理的日志
                AnalysisUploader.zipAndUpload(logDir, pendingLatch, false)
            }
        }
        // 等待之前的压缩文件上传完毕
        pendingLatch?.await()

        // Before this point, a set latch makes the pool thread wait while still holding the lock,
        // so queued writes wait behind the upload.
        val userLogFile = File(logDir, AnalysisPaths.getUserLogFileName())
        if (!userLogFile.exists()) {
            // 创建用户日志文件
            userLogFile.createNewFile()
            // A new file starts with a header of &-separated session, app and device fields, using
            // "--" when the ROM version is empty.
            val initContent = "${UserSession.getPjid()}&${Constant.BASE_APPID}&${DeviceInfo.getBrand()}&${DeviceInfo.getModel()}&" +
                    "${DeviceInfo.getOsVersion()}&A&${AppVersionUtils.getDeviceId(BaseCleanApplication.application)}&" +
                    "${if (TextUtils.isEmpty(RomUtil.getRomVersion())) "--" else
                        RomUtil.getRomVersion()}\n"
            IoUtils.writeString(userLogFile, initContent)
        }
        // 写入日志
        val eventBean = AnalysisBean(code)
        Log.i("analysis", "IOUtils writeToFile ${eventBean.code}&${eventBean.triggerTime}&${eventBean.appVersion}\n")
        // Event lines are code&triggerTime&appVersion, with extraInfo added as a fourth field only
        // when it is non-empty.
        if (extraInfo.isNullOrEmpty()) {
            IoUtils.writeString(userLogFile, "${eventBean.code}&${eventBean.triggerTime}&${eventBean.appVersion}\n")
        } else {
            IoUtils.writeString(userLogFile, "${eventBean.code}&${eventBean.triggerTime}&${eventBean.appVersion}&${extraInfo}\n")
        }
    }

    private fun buildCode(moduleCode: String, actionCode: String): String {
        // For example, module "01" and action "02" give "LZE0102".
        return "LZE$moduleCode$actionCode"
    }

    @JvmStatic
    fun initialize() {
        // Nothing happens until the application reports it is initialized, so neither the user
        // info nor the log reset is applied before then.
        if (!BaseCleanApplication.initialized) {
            return
        }
        HyxAnalysisManager.setUserInfo(UserSession.getMobile(), Constant.BASE_APPID)
        executor.execute { resetLogDir() }
        HyxAnalysisManager.flush()
    }

    private fun resetLogDir() {
        val logDir = "${AnalysisPaths.getLogDir()}/${UserSession.getUserId()}"
        AnalysisUploader.cleanCache(File(logDir))
        // No latch is passed here, so nothing waits on this upload, and the flag is true where
        // writeEventFile passes false.
        AnalysisUploader.zipAndUpload(logDir, null, true)
    }

    fun reportEvent(eventBean: HyxEventBean) {
        HyxAnalysisManager.logEvent(eventBean)
    }

}
