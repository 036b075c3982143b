/*
 * Stores analytics events as JSON lines in text files grouped by category under a log directory,
 * then packs the files into zip archives and uploads them. logEvent and scheduleUpload only hand
 * work to a shared thread pool. Event writes are serialized on LOCK. uploadFiles removes stale or
 * oversized files, uploads zips left from earlier runs, and then has archiveLogs zip the remaining
 * files, delete them and reset the LogFileNamer session. Uploads run as coroutines in the scope of
 * a lifecycle owner whose state is always RESUMED.
 */
package com.rensarix.analysis.analysis

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.rensarix.analysis.HyxAnalysisManager
import com.rensarix.analysis.file.FileUtils
import com.rensarix.analysis.file.ZipUtils
import com.rensarix.analysis.upload.ErrorLogUploader
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.Executors

internal object AnalysisCenter {

    /**
     * A cached pool creates threads on demand, so a write task and an upload task can run at the
     * same time.
     */
    private val executor by lazy {
        Executors.newCachedThreadPool()
    }

    // 始终处于 RESUMED 状态的生命周期，用于在后台线程中启动协程
    private val lifecycleOwner by lazy {
        object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle {
                return object : Lifecycle() {
                    override fun addObserver(observer: LifecycleObserver) {

                    }

                    override fun removeObserver(observer: LifecycleObserver) {

                    }

                    /**
                     * The owner reports only this state and discards every observer, so no
                     * lifecycle change ever reaches the scope taken from it.
                     */
                    override fun getCurrentState(): State {
                        return State.RESUMED
                    }
                }
            }
        }
    }

    /**
     * When netLogDir is empty this is null, and both writing and uploading return without doing
     * anything.
     */
    private val logDir: File?
        get() = if (HyxAnalysisManager.netLogDir.isEmpty()) null else File(HyxAnalysisManager.netLogDir)

    fun scheduleUpload() {
        executor.execute {
            uploadFiles()
        }
    }

    fun logEvent(bean: HyxEventBean) {
        executor.execute {
            writeEvent(bean)
        }
    }

    private val LOCK = Any()

    private fun writeEvent(bean: HyxEventBean) {
        synchronized(LOCK) {
            val dir = logDir ?: return
            if (!dir.exists()) dir.mkdirs()

            // Each category gets its own file. For example, "pageRecordEnd" is written with the
            // "page" prefix.
            val pre = when (bean.eventName) {
                "pageRecord", "pageRecordEnd" -> "page"
                "net" -> "http"
                "crash" -> "crash"
                else -> "custom"
            }

            var file = File(dir, LogFileNamer.buildFileName(pre))
            if (!file.exists()) file.createNewFile()

            // Once a file reaches 10 MB, advancing the session id makes buildFileName return a new
            // name. The full file stays in place until it is archived.
            if (FileUtils.fileLength(file) >= 10 * 1024 * 1024) { // 10MB
                LogFileNamer.nextSessionId()
                file = File(dir, LogFileNamer.buildFileName(pre))
                if (!file.exists()) file.createNewFile()
            }

            FileUtils.appendText(file, Gson().toJson(bean) + "")
        }
    }

    /**
     * Each check below deletes on its own terms: a file older than 7 days, a length of -1 from
     * FileUtils, or more than 20 MB. Zip archives are checked the same way.
     */
    private fun cleanOldFiles(dir: File) {
        if (!dir.exists() || !dir.isDirectory) return
        dir.listFiles()?.takeIf { it.isNotEmpty() }?.let { list ->
            for (file in list) {
                val now = System.currentTimeMillis()
                val diff = now - file.lastModified()
                val len = FileUtils.fileLength(file)
                if (diff > 7 * 24 * 60 * 60 * 1000) { // 超过7天
                    FileUtils.deleteFile(file)
                }
                if (len == -1L) {
                    FileUtils.deleteFile(file)
                }
                if (len > 20 * 1024 * 1024) {
                    FileUtils.deleteFile(file)
                }
            }
        }
    }

    private fun archiveLogs() {
        val dir = logDir ?: return
        if (!dir.exists() || !dir.isDirectory) return
        val files = dir.listFiles()?.takeIf { it.isNotEmpty() }?.toList() ?: return

        val zips = mutableListOf<File>()
        var logName = LogFileNamer.buildLogName()
        for (file in files) {
            // This checks for "zip" with no dot, while uploadFiles filters on ".zip".
            if(!file.name.endsWith("zip")){
                zips.add(file)
                 // The second underscore-separated field of a file name is the phone part written
                 // by buildFileName. Each distinct value is added once to the archive name.
                 val split = file.name.split("_")
                if(split.size>2 && !logName.contains(split[1])){
                    logName="${logName}_${split[1]}"
                }
            }
        }

        logName = "$logName.zip"
        try {
            val out = File(dir, logName)
            // Source files are deleted and the session is reset only when zipping succeeds. The
            // next write then starts new files under a fresh id.
            if (ZipUtils.zipFiles(zips, out)) {
                zips.forEach { file -> FileUtils.deleteFile(file) }
                LogFileNamer.resetSession()
            }
            // The upload starts even if zipping failed. The archive is deleted only when the
            // result is exactly true, so a false or null result leaves it for the next uploadFiles
            // run.
            lifecycleOwner.lifecycleScope.launch {
                val uploadResult = ErrorLogUploader.logFileUpload(out)
                if(uploadResult == true){
                    FileUtils.deleteFile(out)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cleanup runs first, then existing zips are uploaded, then new ones are archived. The zip
     * list is taken before archiveLogs runs, so the new archive is uploaded only by archiveLogs
     * itself.
     */
    private fun uploadFiles() {
        val dir = logDir ?: return
        cleanOldFiles(dir)

        // 上传已有的压缩包
        val files = dir.listFiles()?.toList()
        if (!files.isNullOrEmpty()) {
            var zipFiles = files.filter {
                it.path.endsWith(".zip")
            }
            lifecycleOwner.lifecycleScope.launch {
                for (file in zipFiles){
                    val uploadResult = ErrorLogUploader.logFileUpload(file)
                    if(uploadResult == true){
                        FileUtils.deleteFile(file)
                    }
                }
            }
        }
        archiveLogs()
    }


}
