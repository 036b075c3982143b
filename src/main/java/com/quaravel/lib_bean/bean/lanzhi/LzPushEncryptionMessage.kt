package com.quaravel.lib_bean.bean.lanzhi

import android.text.TextUtils
import java.io.Serializable

data class LzPushEncryptionMessage(
    var A: String,
    var B: String?,
    var C: String?,
    var D: String?,
    var D1: String?,
    var E: String?,
    var F: String?,
    var H: String?,
    var I: String?
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps previously serialized instances readable after the class
         * changes.
         */
        private const val serialVersionUID = 5413789623369943455L
    }

    // Strips doubled backslashes from the E, F, H and I fields
    fun replaceEncrptionStr() {
        // Null or empty fields are skipped and keep their value; A, B, C, D and D1 are never
        // altered.
        if (!TextUtils.isEmpty(E)) {
            E = E?.replace("\\\\", "")
        }
        if (!TextUtils.isEmpty(F)) {
            F = F?.replace("\\\\", "")
        }
        if (!TextUtils.isEmpty(H)) {
            H = H?.replace("\\\\", "")
        }
        if (!TextUtils.isEmpty(I)) {
            I = I?.replace("\\\\", "")
        }
    }

}
