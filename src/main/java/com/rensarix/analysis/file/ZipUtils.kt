/*
 * Writes a set of files and folders into one ZIP archive, walking folders recursively through
 * addEntry. Entry names are paths relative to each source's parent. Empty folders become entries
 * ending in "/", and zero-length files are skipped. Any failure returns false, and a partly
 * written archive stays on disk.
 */
package com.rensarix.analysis.file

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    private const val BUFFER_SIZE = 8192

    fun zipFiles(srcFiles: Collection<File>?, zipFile: File?, comment: String? = null): Boolean {
        if (srcFiles == null || zipFile == null) return false
        var zos: ZipOutputStream? = null
        try {
            zos = ZipOutputStream(FileOutputStream(zipFile))
            for (srcFile in srcFiles) {
                // Each source starts with an empty path, so its own name becomes the root of its
                // entry names.
                if (!addEntry(srcFile, "", zos, comment)) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on early returns too, so the archive is always finished and closed.
            zos?.finish()
            zos?.close()
        }
        return false
    }

    private fun addEntry(srcFile: File, filePath: String, zos: ZipOutputStream, comment: String?): Boolean {
        // Example: filePath "logs" with file "a.txt" gives "logs/a.txt", while a blank filePath
        // gives "a.txt".
        val fileName = filePath + (if (FileUtils.isBlank(filePath)) "" else File.separator) + srcFile.name
        if (srcFile.isDirectory) {
            val listFiles = srcFile.listFiles()
            // A null listing, for example from an unreadable folder, is stored as an empty folder.
            if (listFiles == null || listFiles.isEmpty()) {
                // empty folder 添加空文件夾
                val entry = ZipEntry("${fileName}/")
                entry.comment = comment
                zos.putNextEntry(entry)
                zos.closeEntry()
            } else {
                // 递归遍历子文件夾
                for (file in listFiles) {
                    if (!addEntry(file, fileName, zos, comment)) return false
                }
            }
        } else {
            // Missing files also report length 0, so they are skipped but still count as success.
            if (srcFile.length() <= 0) return true
            try {
                BufferedInputStream(FileInputStream(srcFile)).use { bis ->
                    val entry = ZipEntry(fileName)
                    entry.comment = comment
                    zos.putNextEntry(entry)
                    val buffer = ByteArray(BUFFER_SIZE)
                    var len = 0
                    // Copies in 8192-byte chunks until read returns -1 at end of file.
                    while (bis.read(buffer, 0, buffer.size).also { len = it } != -1) {
                        zos.write(buffer, 0, len)
                    }
                    zos.closeEntry()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning false here stops every caller up the recursion, so zipFiles fails.
                return false
            }
        }
        return true
    }
}
