package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class PushEncryptMessage(
    val A: String,
    val A1: String,
    val B: String?,
    val C: String?,
    val D: String?,
    val D1: String?,
    var E: String?,
    var F: String?,
    var H: String?,
    var I: String?,
    var J: String?,
    var M: String?,
) : Serializable {

    /**
     * The Kotlin literal "\\\\" is two backslash characters, so each such pair is removed. This
     * changes this instance in place and returns it for chaining. Null or empty fields are kept,
     * and M is never touched.
     */
    fun replaceEncryptStr(): PushEncryptMessage {
        if (!E.isNullOrEmpty()) {
            E = E?.replace("\\\\", "")
        }
        if (!F.isNullOrEmpty()) {
            F = F?.replace("\\\\", "")
        }
        if (!H.isNullOrEmpty()) {
            H = H?.replace("\\\\", "")
        }
        if (!I.isNullOrEmpty()) {
            I = I?.replace("\\\\", "")
        }
        if (!J.isNullOrEmpty()) {
            J = J?.replace("\\\\", "")
        }
        return this
    }

    companion object {
        private const val serialVersionUID: Long = -1669854455L
    }
}
