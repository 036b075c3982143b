/*
 * Packs a log directory's files into one zip, uploads it through UploadRepository and counts down
 * an optional CountDownLatch when each upload attempt ends, on success or on error. zipAndUpload
 * filters the files, zips them, deletes the sources once the zip succeeds, and uploads on the io
 * scheduler; upload sends an already existing zip. Both paths go through requestUpload and delete
 * the zip only when the response state is "0". cleanCache prunes the directory by age and size,
 * and isTodayUserFile decides which txt files count as the current user's log for today.
 */
package com.rensarix.business_common.analysis

import android.annotation.SuppressLint
import android.util.Log
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.utils.DateUtils
import com.rensarix.business_common.analysis.upload.UploadRepository
import com.rensarix.analysis.file.FileUtils
import com.rensarix.analysis.file.ZipUtils
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CountDownLatch

object AnalysisUploader {


    /**
     * @param file zip文件
     */
    fun upload(file: File?, latch: CountDownLatch?) {
        requestUpload(file).subscribe(
            { resp ->
                onUploaded(file, latch, resp)
            },
            UploadLatchErrorHandler(latch)
        )
    }

    /**
     * A state other than "0" keeps the zip on disk for a later attempt, but the latch is still
     * counted down.
     */
    private fun onUploaded(file: File?, latch: CountDownLatch?, resp: CommonResp<NullInfo>) {
        if (resp.state == "0") {
            Log.e("analysis", "已存在的zip上传完成:")
            FileUtils.delete(file)
        }
        latch?.countDown()
    }

    fun allBelongToToday(fileList: List<File>): Boolean {
        // Returns true for an empty list, since firstOrNull then yields null.
        return fileList.firstOrNull {
            !isTodayUserFile(it)
        } == null
    }

    /**
     * 判断是否为该用户今天写入的日志文件
     */
    private fun isTodayUserFile(file: File): Boolean {
        // 1. 获取日志文件名为当天日期
        // 2. 获取日志文件名包含当前用户id
        val todayStr = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd")
        // The name must contain today's eight-digit yyyyMMdd string and end in "txt".
        val isToday = file.name.contains(todayStr) && file.name.endsWith("txt")
        // With no logged-in user, the fixed fallback id is matched instead.
        return isToday &&
            file.name.contains(UserSession.getLoginUserInfo()?.userId ?: "00000000")
    }

    fun cleanCache(cache: File) {
        if (cache.exists() && cache.isDirectory) {
            cache.listFiles()?.let {
                // The files are deleted independently, so a file can meet several rules and be
                // deleted more than once.
                if (it.isEmpty()) return@let

                // 检查日志目录下的文件,若最后修改时间超过1周,则删除 ,
                // 检测文件大小,无法获取或大于20MB的文件也删除
                it.forEach { f ->
                    val time = System.currentTimeMillis() - f.lastModified()
                    val size = FileUtils.fileLength(f)

                    // 1000*60*60*24*7 = 604,800,000 ms, which is seven days and still fits in an
                    // Int.
                    if (time > 1000 * 60 * 60 * 24 * 7) {
                        FileUtils.delete(f)
                    }

                    // A length of -1 means the size could not be read.
                    if (size == -1L) {
                        FileUtils.delete(f)
                    }

                    // 20L*1024*1024 = 20,971,520 bytes.
                    if (size > 20L * 1024 * 1024) {
                        FileUtils.delete(f)
                    }
                }
            }
        }
    }

    /**
     * 1. 压缩此时的日志txt为zip
     * 2. 上传该zip，若上传成功则删除本地zip
     */
    @SuppressLint("CheckResult")
    fun zipAndUpload(logDir: String, latch: CountDownLatch?, isCheckExistZip: Boolean) {
        try {

            // 1. 压缩日志txt为zip
            val srcFolder = File(logDir)
            if (!srcFolder.exists() || !srcFolder.isDirectory) return

            val files = srcFolder.listFiles()
            if (files.isNullOrEmpty()) return

            val logFileList = files.toList()
            if (logFileList.isEmpty()) return

            // zip压缩文件名
            val zipFileName = AnalysisPaths.getZipFileName()

            Observable.fromIterable(logFileList).filter { f ->
                var isTarget = true
                // With isCheckExistZip false, the current user's txt file for today is left out of
                // the zip. With it true, every non-zip file is packed.
                if (!isCheckExistZip) {
                    isTarget = !isTodayUserFile(f)
                    if (isTarget) Log.e("analysis", "写入文件时发现文件:" + f.name)
                }
                // 已有的zip不再参与压缩
                if (f.name.endsWith("zip")) false else isTarget
            }.toList().map { logFiles ->

                val resultFile = File(logDir + "/" + zipFileName)

                // With no files to pack, the step yields null and no zip is made.
                if (logFiles.isEmpty()) return@map null

                return@map try {
                    Log.e("analysis", "压缩成zip的文件集合有:" + logFiles.toString() + ", zip:$zipFileName")

                    //压缩成.zip格式文件
                    val zip = ZipUtils.zipFiles(logFiles, resultFile)
                    // The sources are deleted only when zipping reports success. The result file
                    // is returned either way.
                    if (zip) {
                        logFiles.forEach { f ->
                            FileUtils.delete(f)
                        }
                    }
                    resultFile
                } catch (e: Exception) {
                    null
                }
            }.flatMap { file ->
                Log.e("analysis", "zip 压缩完成:" + file!!.absolutePath)
                requestUpload(file)
            }.subscribeOn(Schedulers.io()).subscribe({ resp ->
                if (resp.state == "0") {
                    Log.e("analysis", "zip上传完成:")
                    // This rebuilds the same path as resultFile.
                    val archiveFile = File(logDir + "/" + zipFileName)
                    FileUtils.delete(archiveFile)
                }
                latch?.countDown()
            }, ZipLatchErrorHandler(latch))
        } catch (e: Exception) {

        }
    }

    private fun requestUpload(archiveFile: File?): Single<CommonResp<NullInfo>> {
        return UploadRepository.upload(archiveFile)
    }

    /**
     * Counts the latch down on any upload error and returns false.
     */
    private class UploadLatchErrorHandler(private val latch: CountDownLatch?) : ErrorConsumer() {

        override fun shouldHandle(throwable: Throwable): Boolean {
            latch?.countDown()
            return false
        }
    }

    /**
     * Counts the latch down on any error in the zip-and-upload chain and returns false.
     */
    private class ZipLatchErrorHandler(private val latch: CountDownLatch?) : ErrorConsumer() {

        override fun shouldHandle(throwable: Throwable): Boolean {
            latch?.countDown()
            return false
        }
    }
}
