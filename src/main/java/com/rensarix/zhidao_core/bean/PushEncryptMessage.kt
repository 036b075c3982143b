package com.rensarix.zhidao_core.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushEncryptMessage(
    @SerializedName("A") val a: String,
    @SerializedName("A1") val a1: String,
    @SerializedName("B") val b: String?,
    @SerializedName("C") val c: String?,
    @SerializedName("D") val d: String?,
    @SerializedName("D1") val d1: String?,
    @SerializedName("E") var e: String?,
    @SerializedName("F") var f: String?,
    @SerializedName("H") var h: String?,
    @SerializedName("I") var i: String?,
    @SerializedName("J") var j: String?,
    @SerializedName("M") var m: String?,
) : Serializable {

    /**
     * The Kotlin literal "\\\\" is two backslash characters, so each such pair is removed. This
     * changes this instance in place and returns it for chaining. Null or empty fields are kept,
     * and m is never touched.
     */
    fun replaceEncryptStr(): PushEncryptMessage {
        if (!e.isNullOrEmpty()) {
            e = e?.replace("\\\\", "")
        }
        if (!f.isNullOrEmpty()) {
            f = f?.replace("\\\\", "")
        }
        if (!h.isNullOrEmpty()) {
            h = h?.replace("\\\\", "")
        }
        if (!i.isNullOrEmpty()) {
            i = i?.replace("\\\\", "")
        }
        if (!j.isNullOrEmpty()) {
            j = j?.replace("\\\\", "")
        }
        return this
    }

    companion object {
        private const val serialVersionUID: Long = -1669854455L
    }
}
