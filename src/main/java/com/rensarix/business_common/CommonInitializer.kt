/*
 * Wires shared services together when the app starts through androidx.startup, where create runs
 * once and configures several singletons. It forwards network events into analytics and routes
 * analytics events to AnalysisLogger, tagged with the current session's mobile and user id. It
 * gives the common network layer session credentials and a way to report errors. It also records
 * voice-setting actions as analysis events. dependencies returns an empty list, so no other
 * initializer is declared as a prerequisite.
 */
package com.rensarix.business_common

import android.content.Context
import androidx.startup.Initializer
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.net.NetEventListener
import com.quaravel.libs.common.utils.LogUtils
import com.rensarix.analysis.HyxAnalysisManager
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.analytics.HyxEventBean
import com.rensarix.analytics.HyxExtraNetBean
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.helper.DisplayBlockManager
import com.rensarix.business_common.helper.ZhiDaoNotifier
import com.rensarix.common_network.CommonNetConfig
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.ErrorListener
import com.rensarix.function_accessibility.voice.VoiceSettingManager
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import java.io.File

/**程序启动器*/
class CommonInitializer : Initializer<CommonInitializer.InitResult> {
    /**
     * InitResult exists only as the value returned to the startup framework, and constructing it
     * logs a marker at error level once setup has finished.
     */
    class InitResult {
        init {
            LogUtils.logError("SwitchHostInitializer end: ")
        }
    }

    override fun create(context: Context): InitResult {
        DisplayBlockManager.init(context)
        ZhiDaoNotifier.init(context)
        // Every network event the api layer reports is sent on as an analytics event named "net".
        ApiFactory.setNetEventListener(object : NetEventListener {
            override fun onNetEvent(bean: HyxExtraNetBean) {
                HyxAnalytics.onEvent("net", bean)
            }

        })
        // The factory turns a file into multipart parts through BaseReq's builder so the analysis
        // manager can upload it.
        HyxAnalysisManager.init(context, object : HyxAnalysisManager.UploadPartFactory {
            override fun buildParts(file: File?): MutableList<MultipartBody.Part> {
                return BaseReq.multiBuilder(file).build().parts()
            }

        })
        // write copies the analytics bean into the analysis module's bean and reads mobile and
        // user id from UserSession at the moment of writing, so events logged before login carry
        // whatever the session returns then.
        HyxAnalytics.helper = object : HyxAnalytics.Helper {
            override fun write(bean: HyxEventBean) {
                AnalysisLogger.reportEvent(
                    com.rensarix.analysis.analysis.HyxEventBean(
                        bean.eventTime,
                        bean.eventName,
                        UserSession.getMobile(),
                        UserSession.getUserId(),
                        bean.extraInfo,
                        bean.callStackInfo
                    )
                )
            }

            // upload sends nothing itself; it only calls AnalysisLogger.initialize.
            override fun upload() {
                AnalysisLogger.initialize()
            }

        }
        // Each getter turns a null session value into an empty string, so the network layer gets
        // no null credentials from here.
        CommonNetConfig.errorListener = (object : ErrorListener {

            override fun getMobile(): String {
                return UserSession.getMobile() ?: ""
            }

            override fun getAuthorization(): String {
                return UserSession.getAuthorization() ?: ""
            }

            override fun getUserId(): String {
                return UserSession.getUserId() ?: ""
            }

            override fun getZzdm(): String {
                return UserSession.getZzdm() ?: ""
            }

            // Server errors are converted into the other library's CommonResp and ErrorBean and
            // posted on the default EventBus as a ClientException; a null resp gives a response
            // whose fields are all null.
            override fun onError(resp: CommonResp<*>?) {
                EventBus.getDefault().post(
                    ClientException(
                        com.quaravel.libs.common.bean.CommonResp<Any>(
                            resp?.state, resp?.message, com.quaravel.libs.common.bean.ErrorBean(resp?.error?.tslx, resp?.error?.jxbs)
                        )
                    )
                )
            }

        })
        // Voice-setting actions are recorded unchanged as module, action and description.
        VoiceSettingManager.getInstance().callback = VoiceSettingManager.ActionListener { module, action, desc ->
            AnalysisLogger.recordEvent(module, action, desc)
        }
        return InitResult()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
