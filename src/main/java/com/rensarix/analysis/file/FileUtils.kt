/*
 * Null-tolerant file helpers for checking blank strings, deleting recursively, reading file length
 * and appending text. Most failures come back as false or -1, but appendText prints and swallows
 * any exception.
 */
package com.rensarix.analysis.file

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.StringReader

object FileUtils {

    fun isBlank(cs: String?): Boolean {
        if (cs == null) return true
        val strLen = cs.length
        if (strLen == 0) return true
        for (i in 0 until strLen) {
            if (!Character.isWhitespace(cs[i])) return false
        }
        return true
    }

    private fun isRegularFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    /**
     * Anything that is not a directory, including a missing path, goes to deleteFile, which
     * reports success when nothing exists.
     */
    fun delete(file: File?): Boolean {
        if (file == null) return false
        return when {
            file.isDirectory -> deleteDirectory(file)
            else -> deleteFile(file)
        }
    }

    private fun deleteDirectory(dir: File?): Boolean {
        if (dir == null) return false
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        // Deletion stops at the first child that cannot be removed, so earlier children are
        // already gone. A null listFiles result skips straight to deleting the directory itself.
        val files = dir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                if (file.isFile) {
                    if (!file.delete()) return false
                } else if (file.isDirectory) {
                    if (!deleteDirectory(file)) return false
                }
            }
        }
        return dir.delete()
    }

    fun deleteFile(file: File?): Boolean {
        // A missing file counts as deleted, while an existing directory returns false and is left
        // untouched.
        return file != null && (!file.exists() || file.isFile && file.delete())
    }

    fun fileLength(file: File?): Long {
        // -1 marks a null, missing or non-regular file, which keeps it distinct from an existing
        // empty file of length 0.
        return if (!isRegularFile(file)) -1 else file!!.length()
    }

    fun appendText(file: File, content: String) {
        try {
            if (file.exists() || file.createNewFile()) {
                val buffer = CharArray(1024 * 1024)
                var len: Int
                BufferedReader(StringReader(content)).use { stringReader ->
                    PrintWriter(BufferedWriter(OutputStreamWriter(FileOutputStream(file, true)))).use { printWriter ->
                        while (stringReader.read(buffer).also { len = it } != -1) {
                            printWriter.write(buffer, 0, len)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
