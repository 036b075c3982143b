/*
 * Holds the analytics user phone, network log directory and upload part factory, and passes event
 * logging and upload requests to AnalysisCenter. Call init before code that uses MMKV storage,
 * since init is where MMKV.initialize runs.
 */
package com.rensarix.analysis

import android.content.Context
import com.rensarix.analysis.analysis.AnalysisCenter
import com.rensarix.analysis.analysis.HyxEventBean
import com.tencent.mmkv.MMKV
import java.io.File
import okhttp3.MultipartBody

object HyxAnalysisManager {
    /**
     * Stays "00000000" until setUserInfo gets a non-empty number, and an empty phone resets it to
     * this value.
     */
    var phone: String = "00000000" //登录用户手机号
        private set
    private var appid = ""
    private var userTag = ""

    /**
     * 网络请求日志存储文件目录
     */
    var netLogDir = ""
        private set

    var partFactory: UploadPartFactory? = null
        private set

    fun init(context: Context, partFactory: UploadPartFactory) {
        this.partFactory = partFactory
        // If getExternalFilesDir returns null, netLogDir keeps its previous value, which starts
        // empty.
        context.getExternalFilesDir(null)?.absolutePath?.let {
            netLogDir = "$it/netLog"
        }
        MMKV.initialize(context)
    }

    fun setUserInfo(phone: String, appid: String) {
        this.phone = phone.ifEmpty { "00000000" }
        this.appid = appid
    }

    fun logEvent(bean: HyxEventBean) {
        AnalysisCenter.logEvent(bean)
    }

    fun flush() {
        AnalysisCenter.scheduleUpload()
    }

    interface UploadPartFactory {
        /**
         * The file may be null, so implementations must build parts without it.
         */
        fun buildParts(file: File?): MutableList<MultipartBody.Part>
    }

}
