/*
 * Handles yell records: turning text into speech, uploading audio, and creating, listing, editing,
 * switching and deleting records through ShanShanNetWork. Text-based flows first call
 * synthesizeTtsToPath, which reuses an MD5-named mp3 cache or fetches a Baidu token, downloads
 * speech, trims silence and writes the file before passing its path on. The caller then measures
 * the clip with MediaPlayer, uploads it, and passes the returned file id (wjid) to saveYell or
 * editYell. Every subscription goes through bindLifecycle, and results reach the caller through a
 * plain Kotlin callback.
 */
package com.quaravel.lanzhi.mvp.presenter

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import com.quaravel.lanzhi.mvp.data.bean.ShanShanYellInfo
import com.quaravel.lanzhi.mvp.data.bean.YellItem
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lib_bean.bean.baidu.BaiduTtsTokenInfo
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.constant.Constants
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.exception.TtsException
import com.quaravel.libs.common.ljctemp.VoicePlayer
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.AppPaths
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.IoUtils
import com.quaravel.libs.common.utils.Md5Utils
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.business_common.api.CommonNetwork
import com.rensarix.lib_net.EmptyResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import java.io.File

/**
 * 善善语音播报相关数据操作
 */
class ShanShanVoicePresenter : BasePresenter() {

    /**
     * 文字合成语音后上传，返回YellItem 实例
     *
     * @param context Context
     * @param content String
     * @param callBack ((YellItem?) -> Unit)
     */
    fun uploadTextYell(context: Context, content: String, callBack: ((YellItem?) -> Unit)) {
        // If synthesis fails, synthesizeTtsToPath never calls this lambda, so callBack is not
        // invoked at all in that case.
        synthesizeTtsToPath(context, content) { path ->
            MediaPlayer().apply {
                setDataSource("file://${path}")
                // prepare() is synchronous, so duration is ready on the next line; it is in
                // milliseconds, e.g. a 3.2 s clip gives 3200, later sent as "3200".
                prepare()
            }.run {
                val voiceDuration = duration
                // The player is released before the upload starts because only the duration was
                // needed from it.
                release()
                val file = File(path)
                ShanShanNetWork.uploadFile(file, "2")
                    .compose(RxSchedulers.ioToMainObservableDefault(context))
                    .flatMap {
                        // Only state "0" counts as a successful upload; any other state becomes a
                        // ClientException, so saveYell is skipped and the chain ends in the
                        // ErrorConsumer below.
                        if (it.state == "0") {
                            // A missing result gives an empty file id rather than null.
                            val fileInfo = it.result?.wjid ?: ""
                            // Registers the record as type "1" with the measured duration, the
                            // file size in bytes from file.length() and the original text.
                            ShanShanNetWork.saveYell(
                                "1",
                                fileInfo,
                                voiceDuration.toString(),
                                file.length().toString(),
                                content
                            )
                        } else {
                            Observable.error<CommonResp<YellItem>>(ClientException(it))
                        }
                    }
                    .`as`(bindLifecycle())
                    .subscribe(object : ResponseConsumer<YellItem>() {
                        override fun onSuccess(yellItem: YellItem?) {
                            // The returned item is filled in locally with the title, type "1", the
                            // text and zt "0" before it reaches the caller; a null item is passed
                            // on unchanged.
                            yellItem?.apply {
                                bt = "店铺吆喝"
                                lx = "1"
                                nr = content
                                zt = "0"
                            }
                            callBack.invoke(yellItem)
                        }
                    }, object : ErrorConsumer() {
                        override fun shouldHandle(e: Throwable): Boolean {
                            // Any error in either the upload or the save step reaches the caller
                            // as null.
                            callBack.invoke(null)
                            return true
                        }
                    })
            }
        }
    }

    /**
     * 音频上传，返回YellItem 实例
     *
     * @param context Context
     * @param file File
     * @param sc String
     * @param callBack ((YellItem?) -> Unit)
     */
    fun uploadAudioYell(
        context: Context,
        file: File,
        sc: String,
        callBack: ((YellItem?) -> Unit)
    ) {
        // Same upload step as the text flow, but the duration sc comes from the caller instead of
        // being measured here.
        ShanShanNetWork.uploadFile(file, "2")
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .flatMap {
                // Non-"0" states become a ClientException, so the save step below never runs for a
                // failed upload.
                if (it.state == "0") {
                    val fileInfo = it.result?.wjid ?: ""
                    Observable.just(fileInfo)
                } else {
                    Observable.error<String>(ClientException(it))
                }
            }
            .flatMap {
                // Saves as type "2" with the caller's duration, the file size in bytes and an
                // empty text field.
                ShanShanNetWork.saveYell(
                    "2",
                    it,
                    sc,
                    file.length().toString(),
                    ""
                )
            }
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<YellItem>() {
                override fun onSuccess(yellItem: YellItem?) {
                    yellItem?.apply {
                        bt = "店铺吆喝"
                        lx = "2"
                        zt = "0"
                        this.sc = sc
                        wjurl = "file://${file.path}"
                    }
                    callBack.invoke(yellItem)
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    callBack.invoke(null)
                    return true
                }
            })
    }

    /**
     * 获取播报列表
     *
     * @param callBack ((List<YellItem>?) -> Unit)
     */
    fun fetchYellList(callBack: ((List<YellItem>?) -> Unit)) {
        ShanShanNetWork.getYellList()
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<ShanShanYellInfo>() {
                override fun onSuccess(info: ShanShanYellInfo?) {
                    // A null info or a null dataList reaches the caller as null, the same value
                    // that errors produce.
                    callBack.invoke(info?.dataList)
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    callBack.invoke(null)
                    return true
                }
            })
    }

    /**
     * @param yhid String
     * @param yhsc String
     * @param callBack (() -> Unit)
     */
    fun setYellScene(
        yhid: String,
        yhsc: String,
        callBack: (() -> Unit)
    ) {
        // Sends startYell with an empty first argument; callBack fires only on success, and errors
        // go to a default ErrorConsumer.
        ShanShanNetWork.startYell(Constants.EMPTY, yhid, yhsc)
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<EmptyResponse>() {
                override fun onSuccess(response: EmptyResponse?) {
                    callBack.invoke()
                }
            }, ErrorConsumer())
    }

    /**
     * @param yhid String
     * @param callBack (() -> Unit)
     */
    fun removeYell(
        yhid: String,
        callBack: (() -> Unit)
    ) {
        // Sends suspendYell for yhid; callBack fires only on success.
        ShanShanNetWork.suspendYell(
            Constants.EMPTY,
            yhid
        )
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<EmptyResponse>() {
                override fun onSuccess(response: EmptyResponse?) {
                    callBack.invoke()
                }
            }, ErrorConsumer())
    }

    /**
     * @param yhid String
     * @param callBack (() -> Unit)
     */
    fun clearYell(
        yhid: String,
        callBack: (() -> Unit)
    ) {
        // Sends stopYell for yhid; callBack fires only on success, and failures go to the default
        // ErrorConsumer.
        ShanShanNetWork.stopYell(yhid)
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<EmptyResponse>() {
                override fun onSuccess(response: EmptyResponse?) {
                    callBack.invoke()
                }
            }, ErrorConsumer())
    }

    /**
     * 编辑语音
     *
     * @param context Context
     * @param yhid String
     * @param name String
     * @param content String
     * @param callBack (() -> Unit)
     */
    fun saveYell(
        context: Context,
        yhid: String,
        name: String,
        content: String,
        callBack: (() -> Unit)
    ) {
        // Empty content means only the name changes: editYell receives yhid and name with blank
        // text, file id, duration and size, and no speech is synthesized.
        if (content.isEmpty()) {
            ShanShanNetWork.editYell(
                yhid,
                name,
                "",
                "",
                "",
                ""
            )
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .`as`(bindLifecycle())
                .subscribe(object : ResponseConsumer<EmptyResponse>() {
                    override fun onSuccess(response: EmptyResponse?) {
                        callBack.invoke()
                    }
                }, ErrorConsumer())
        } else {
            // Non-empty content is synthesized or taken from the cache, then measured and
            // uploaded, and the new file id is sent with the edit.
            synthesizeTtsToPath(context, content) { path ->
                MediaPlayer().apply {
                    setDataSource("file://${path}")
                    prepare()
                }.run {
                    val voiceDuration = duration
                    release()
                    val file = File(path)
                    ShanShanNetWork.uploadFile(file, "2")
                        .flatMap {
                            // An upload state other than "0" skips editYell and ends in the
                            // ErrorConsumer, so callBack is not called.
                            if (it.state == "0") {
                                val fileInfo = it.result?.wjid ?: ""
                                ShanShanNetWork.editYell(
                                    yhid,
                                    name,
                                    content,
                                    fileInfo,
                                    voiceDuration.toString(),
                                    file.length().toString()
                                )
                            } else {
                                Observable.error<CommonResp<EmptyResponse>>(ClientException(it))
                            }
                        }
                        .compose(RxSchedulers.ioToMainObservableDefault(context))
                        .`as`(bindLifecycle())
                        .subscribe(object : ResponseConsumer<EmptyResponse>() {
                            override fun onSuccess(response: EmptyResponse?) {
                                callBack.invoke()
                            }
                        }, ErrorConsumer())
                }
            }
        }
    }

    /**
     * Sends deleteYell for yhid and reports true on success or false on any error.
     */
    fun queryYellStatus(context: Context, yhid: String, callBack: (Boolean) -> Unit) {
        ShanShanNetWork.deleteYell(yhid)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(bindLifecycle())
            .subscribe(object : ResponseConsumer<EmptyResponse>() {
                override fun onSuccess(response: EmptyResponse?) {
                    callBack.invoke(true)
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    callBack.invoke(false)
                    return true
                }
            })
    }

    /**
     * 百度TTS语音合成
     *
     * @param context Context
     * @param text String
     * @param callBack ((String) -> Unit)
     */
    fun synthesizeTtsToPath(context: Context, text: String, callBack: ((String) -> Unit)) {
        // The cache key is the MD5 of the text, so identical text maps to the same mp3 under
        // AppPaths.ttsDir and is synthesized only once while that file exists.
        val path = AppPaths.ttsDir + "/" + Md5Utils.md5(text, null) + ".mp3"
        val file = File(path)
        // On a cache hit the callback runs immediately on the calling thread; on a miss it runs
        // later from the subscription.
        if (!file.exists()) {
            val apiKey = AppVersionUtils.getMetaData(context, "BAIDU_APIKEY")
            val appSecret = AppVersionUtils.getMetaData(context, "BAIDU_TTS_APP_SECRET")
            // The token request and the audio download are chained, so each download uses the
            // access_token just fetched.
            CommonNetwork.getBaiduTtsToken(
                apiKey, appSecret
            )
                .flatMap { requestTtsAudio(text, context, it) }
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .`as`(bindLifecycle())
                .subscribe({
                    // saveTtsAudio may throw; RxJava's lambda subscriber passes that exception to
                    // the ErrorConsumer instead of letting it escape the stream.
                    saveTtsAudio(file, callBack, it)
                }, ErrorConsumer())
        } else {
            callBack.invoke(path)
        }
    }

    /**
     * Requests speech for the text using the token's access_token, the app version name and a
     * fixed true flag.
     */
    private fun requestTtsAudio(
        text: String,
        context: Context,
        token: BaiduTtsTokenInfo
    ) = CommonNetwork.downloadBaiduTtsVoice(
        token.access_token,
        text,
        AppVersionUtils.getVersionName(context),
        true
    )

    /**
     * 保存音频文件到本地
     *
     * @param file File
     * @param callBack ((String) -> Unit)
     * @param body ResponseBody?
     */
    private fun saveTtsAudio(
        file: File,
        callBack: (String) -> Unit,
        body: ResponseBody?
    ) {
        // Only a body whose MIME major type is exactly "audio" is saved; anything else, e.g. an
        // "application/json" error body, is logged and raised as TtsException.
        if (body?.contentType()?.type()?.let { TextUtils.equals("audio", it) } == true) {
            // Silence is trimmed before writing, so the cached file and any duration measured from
            // it reflect the trimmed clip.
            val bytes = VoicePlayer.getInstance().trimSilence(body?.bytes())
            if (bytes == null || bytes.isEmpty()) {
                // When nothing is left to write, the method returns without calling callBack and
                // without raising an error.
                return
            }
            val parent = file.parentFile
            // The TTS directory is created on demand before the first write.
            if (parent != null && !parent.exists()) {
                IoUtils.makeDirs(parent)
            }
            IoUtils.writeBytes(file, bytes, false)
            // The path is handed on only after the bytes are on disk, so callers can open it with
            // MediaPlayer right away.
            callBack.invoke(file.path)
        } else {
            // The raw response text is recorded with the analytics event before the exception is
            // thrown; a missing body is logged as an empty string.
            HyxAnalytics.onEvent("onUploadTtsFailed", body?.string() ?: "")
            throw TtsException("数据加载异常，请稍后再试")
        }
    }
}
