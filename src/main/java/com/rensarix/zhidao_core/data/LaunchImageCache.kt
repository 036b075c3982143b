/*
 * Downloads launch images for welcome records into app-specific external storage and records each
 * file's path back on the stored record. startDownload moves the loop onto a new thread. Each
 * record without a usable local file is either re-linked to an image already at its expected path
 * or fetched through Glide, whose success callback copies the downloaded file into place and
 * updates the record via ZhiDaoRepository. File locations come only from buildImageFile, so
 * deleteImage and the download share the same naming by tpid.
 */
package com.rensarix.zhidao_core.data

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rensarix.zhidao_core.bean.ZhiDaoWelcomeBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object LaunchImageCache {

    fun startDownload(beans: List<ZhiDaoWelcomeBean>?) {
        // The thread is not kept, so callers cannot wait for or cancel the work; the Glide
        // requests started inside it also finish later, since submit's result is not awaited.
        Thread { downloadWelcomeImages(beans) }.start()
    }

    private fun downloadWelcomeImages(beans: List<ZhiDaoWelcomeBean>?) {
        if (beans != null) {
            for (i in beans.indices) {
                val welcome = beans[i]
                // A record is skipped only when it already has a non-empty localPath that still
                // exists on disk.
                if (welcome.localPath.isNullOrEmpty() || !File(welcome.localPath).exists()) {
                    val imageFile = buildImageFile(welcome.tpid)
                    if (imageFile.exists()) {
                        // The record is reloaded by tpid so the update writes the stored row
                        // rather than the passed-in copy.
                        val welcomeBean = ZhiDaoRepository.getWelcomeBean(welcome.tpid)
                        if (welcomeBean != null) {
                            welcomeBean.localPath = imageFile.absolutePath
                            ZhiDaoRepository.updateWelcomeBean(welcomeBean)
                        }
                    } else {
                        // Throws if CoreConfig.context has not been set.
                        Glide.with(CoreConfig.context!!)
                            .downloadOnly()
                            .load(welcome.tpUrl)
                            .listener(object : RequestListener<File> {
                                override fun onResourceReady(
                                    resource: File,
                                    model: Any?,
                                    target: Target<File>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    val targetFile = buildImageFile(welcome.tpid)
                                    if (!targetFile.exists()) {
                                        targetFile.mkdirs()
                                    }
                                    // A failed copy removes the partial target so a later run
                                    // downloads again; returning true tells Glide the result was
                                    // handled.
                                    if (!copyFileContents(resource, targetFile)) {
                                        targetFile.delete()
                                        return true
                                    }

                                    val welcomeBean = ZhiDaoRepository.getWelcomeBean(welcome.tpid)
                                    if (welcomeBean != null) {
                                        welcomeBean.localPath = targetFile.absolutePath
                                        ZhiDaoRepository.updateWelcomeBean(welcomeBean)
                                    }
                                    return true
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<File>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false leaves failure handling to Glide; the record
                                    // keeps no localPath and is tried again on the next
                                    // startDownload.
                                    return false
                                }
                            }).submit()
                    }
                }
            }
        }
    }

    private fun copyFileContents(source: File, target: File): Boolean {
        var success = false
        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        try {
            // Precedence groups this as (exists && !delete) || !createNewFile: it fails when an
            // existing entry at the target path cannot be removed or a fresh file cannot be
            // created.
            if (target.exists() && !target.delete() || !target.createNewFile()) {
                return false
            }
            input = FileInputStream(source)
            output = FileOutputStream(target)
            // Copies in 1 MiB chunks; success is set only after the whole stream is written, so
            // any exception makes the method return false.
            val buffer = ByteArray(1048576)
            var len: Int
            while (input.read(buffer).also { len = it } != -1) {
                output.write(buffer, 0, len)
            }
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        return success
    }

    private fun buildImageFile(tpid: String): File {
        val dir = CoreConfig.context?.getExternalFilesDir(null)
        // Example: tpid "a1" maps to <external files dir>/image/launch/a1.jpg.
        return File(dir, "image/launch/$tpid.jpg")
    }

    fun deleteImage(tpid: String) {
        val file = buildImageFile(tpid)
        if (file.exists()) {
            file.delete()
        }
    }
}
