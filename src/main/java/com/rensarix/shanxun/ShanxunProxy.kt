/*
 * Keeps one MQTT v5 connection for the app. connect first asks a backend for an InitBean config,
 * then replaces any earlier MqttClient, connects a new one and subscribes to the topics named in
 * that config once the connection completes. Results go back through the Listener given to init,
 * which must run before connect because it supplies the app id, cache directory and listener that
 * connect reads. Failed attempts retry with doubling delays. The client, config, subscription
 * token and retry delay are shared state across calls, and all the work runs in coroutines from a
 * lifecycle that never leaves RESUMED.
 */
package com.rensarix.shanxun

import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.shanxun.bean.InitBean
import com.rensarix.shanxun.bean.LogBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.paho.mqttv5.client.IMqttToken
import org.eclipse.paho.mqttv5.client.MqttCallback
import org.eclipse.paho.mqttv5.client.MqttClient
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse
import org.eclipse.paho.mqttv5.client.persist.MqttDefaultFilePersistence
import org.eclipse.paho.mqttv5.common.MqttException
import org.eclipse.paho.mqttv5.common.MqttMessage
import org.eclipse.paho.mqttv5.common.packet.MqttProperties
import org.json.JSONObject

object ShanxunProxy {

    /**
     * The live client. connect and disconnect set this field to null before closing the old
     * client, so later reads of the field never reach a client that is being closed.
     */
    private var client: MqttClient? = null
    private var config: InitBean? = null
    private var listener: Listener? = null
    /**
     * Token of the main topic subscription made in subscribeTopics; isConnected treats the link as
     * up only once this token is complete.
     */
    private var subscribeToken: IMqttToken? = null
    /**
     * Retry backoff in seconds, doubled before each retry. init and a successful connect put it
     * back to 1.
     */
    private var retryDelay: Long = 1
    private var deviceId: String = ""
    /**
     * Directory for MqttDefaultFilePersistence, taken from the context cache directory in init.
     */
    private var cacheDir: String = ""
    /**
     * Prefixed to the configured client id to form the MQTT client id.
     */
    private var appId: String = ""

    /**
     * Every launch here goes through this owner's lifecycleScope. Because its lifecycle always
     * reports RESUMED and ignores observers, no lifecycle event stops those coroutines.
     */
    private fun getLifecycleOwner(): LifecycleOwner = lifecycleOwner.value

    // 始终处于 RESUMED 状态的生命周期，仅用于提供协程作用域
    private val lifecycleOwner = lazy {
        LifecycleOwner {
            object : Lifecycle() {
                override fun addObserver(observer: LifecycleObserver) {
                }

                override fun removeObserver(observer: LifecycleObserver) {
                }

                override fun getCurrentState(): Lifecycle.State {
                    return Lifecycle.State.RESUMED
                }

            }
        }
    }

    fun getClientId() = config?.clientId
    fun getListener() = listener
    fun setClient(client: MqttClient?) { this.client = client }
    fun getClient() = client
    fun setConfig(bean: InitBean?) { config = bean }
    fun getConfig() = config

    /**
     * Must run before connect. It stores the listener and the values connect uses, and it resets
     * the backoff so a fresh init starts again from the short delays.
     */
    fun init(context: Context, appId: String, listener: Listener) {
        this.listener = listener
        this.deviceId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        this.retryDelay = 1
        this.cacheDir = context.cacheDir.absolutePath
        this.appId = appId
    }

    /**
     * Runs the whole connection attempt in a coroutine, so it returns at once. The deviceId
     * argument, not the field set by init, is sent with the config request and reused for retries.
     */
    fun connect(deviceId: String) {
        getLifecycleOwner().lifecycleScope.launch {
            // Returns early only when the client is connected and the subscription has finished,
            // so repeated calls do not rebuild a working connection.
            if (isConnected()) { // 如果已经连接，直接返回
                Log.d("ShanxunProxy", "isConnected return!")
                return@launch
            }
            // 1. 发送网络请求，获取设备配置
            val configMap = listener?.getParams() ?: mutableMapOf<String, String>()
            // The map from getParams is changed in place, so the listener's own map gains the
            // deviceId entry. A null result falls back to a new empty map.
            configMap.put("deviceId", deviceId)
            val configType = object : TypeToken<CommonResp<InitBean?>>() {}.type
            // The request counts as successful only if a response comes back with state "0" and a
            // non-null result. Anything else is treated below as a config failure.
            val configResp: CommonResp<InitBean?>? =
                NetClient.request("/lzsvr-app-ss/mqttQuery/getDeviceId", configMap, configType, false) { false }
            // 配置获取失败，返回，延迟后重连
            if (configResp == null || configResp.state != "0" || configResp.result == null) {
                Log.e("ShanxunProxy", "Shanxun connect invalid config!")
                listener?.onLog(LogBean(deviceId, State.GetConfigError.name).toString())
                listener?.onStateChanged(ShanxunProxy.State.GetConfigError)
                // Backoff: retryDelay goes 1→2→4→8→16, giving waits of 2, 4, 8 and 16 seconds. On
                // the fifth failure it becomes 32, the retry is skipped, and nothing more happens
                // until connect is called again. Each retry launches a new coroutine through
                // connect, and this one returns.
                retryDelay *= 2
                if (retryDelay <= 16) {
                    // 延迟后重新连接
                    withContext(Dispatchers.IO) {
                        delay(retryDelay * 1000)
                    }
                    connect(deviceId)
                }
                return@launch
            }

            // 获取到配置，执行连接操作
            configResp.result?.let { conf ->
                setConfig(conf)
                // The config is stored before connecting because connectComplete subscribes using
                // the shared config field, not this local value.
                Log.d("ShanxunProxy", "getDeviceId:${conf}")
                try {
                    // Checked again after the network request, since another connect may have
                    // finished while this one waited.
                    if (isConnected()) { // 如果已经连接，忽略
                        Log.d("ShanxunProxy", "Shanxun connected ignore!")
                        return@launch
                    }
                    // 2. 连接MQTT云
                    // 创建持久化文本
                    getClient()?.let { old ->
                        setClient(null)
                        // Each step of closing the old client swallows its own error. A failed
                        // disconnect still lets close run, and the new client is still built
                        // afterwards.
                        withContext(Dispatchers.IO) {
                            try {
                                if (old.isConnected) old.disconnectForcibly()
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                            try {
                                old.close()
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                        }
                    }
                    // Paho keeps in-flight message state in files under the cache directory, which
                    // matters because clean start is turned off below.
                    val persistence = MqttDefaultFilePersistence(cacheDir)
                    // For example, appId "ab" and clientId "42" give the id "ab42".
                    val clientId = "${appId}${conf.clientId}"
                    setClient(MqttClient("tcp://${conf.hostname}", clientId, persistence))

                    // 建立连接选项
                    val conOpt = MqttConnectionOptions()
                    // 自动重连
                    conOpt.isAutomaticReconnect = true
                    // 自动重连之后，不清理上一次存储的信息
                    conOpt.isCleanStart = false
                    // Credentials come straight from the config; a null password field leaves the
                    // password null.
                    conOpt.password = conf.mm?.toByteArray()
                    conOpt.userName = conf.yhm
                    // 心跳
                    conOpt.keepAliveInterval = 60
                    // 最大重连间隔
                    conOpt.maxReconnectDelay = 256000

                    // These callbacks run on Paho's threads, not in this coroutine. Automatic
                    // reconnect, capped at 256000 ms between tries, is handled by Paho and not by
                    // the backoff in this method.
                    client?.setCallback(object : MqttCallback {
                        override fun disconnected(disconnectResponse: MqttDisconnectResponse?) {
                            // MQTT 连接关闭
                            listener?.onStateChanged(ShanxunProxy.State.ConnectionClosed)
                            Log.e("ShanxunProxy", "Shanxun disconnected, disconnectResponse: ${disconnectResponse?.toString()}")
                            disconnectResponse?.exception?.printStackTrace()
                            listener?.onLog(LogBean(conf.clientId ?: "", "disconnected", "$disconnectResponse").toString())
                        }

                        override fun mqttErrorOccurred(exception: MqttException?) {
                            listener?.onStateChanged(ShanxunProxy.State.ConnectionError)
                            Log.e("ShanxunProxy", "Shanxun mqttErrorOccurred, exception: ${exception}")
                            exception?.printStackTrace()
                            listener?.onLog(LogBean(conf.clientId ?: "", "disconnected", "$exception").toString())
                        }

                        override fun messageArrived(topic: String?, message: MqttMessage?) {
                            // 终端收到平台下发的消息
                            Log.d("ShanxunProxy", "topic: ${topic}, message: ${message}")
                            try {
                                message?.let { msg ->
                                    val content = String(msg.payload, Charsets.UTF_8)
                                    // The payload must be UTF-8 JSON. A parse failure is caught
                                    // below and the message is dropped without notifying the
                                    // listener.
                                    val json = JSONObject(content)
                                    var result = json.optString("data")
                                    if (result.isNullOrEmpty()) {
                                        // Only reached when the string form is empty. If "data" is
                                        // missing altogether, optJSONObject gives null and result
                                        // keeps the empty string, so onMessage receives "".
                                        result = json.optJSONObject("data")?.toString() ?: result
                                    }
                                    // The listener gets the message id and the extracted data
                                    // text, not the topic or the whole payload.
                                    listener?.onMessage(msg.id, result)
                                }
                            } catch (e: Exception) { // 数据可能存在不合法 json 格式
                                Log.d("ShanxunProxy", "数据异常, error: $e")
                                e.printStackTrace()
                            }
                        }

                        override fun deliveryComplete(token: IMqttToken?) {
                            // Publish ack
                            Log.d("ShanxunProxy", "Shanxun deliveryComplete, token: $token")
                        }

                        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                            // MQTT 连接成功
                            // 连接成功后，执行订阅
                            Log.d("ShanxunProxy", "Shanxun connectComplete, reconnect:$reconnect")
                            // Runs after every successful connect, including Paho's automatic
                            // reconnects, so the topics are subscribed again each time. The
                            // reconnect flag is only logged.
                            subscribeTopics(config)
                        }

                        override fun authPacketArrived(reasonCode: Int, properties: MqttProperties?) {
                            Log.d("ShanxunProxy", "Shanxun authPacketArrived, reasonCode:$reasonCode")
                        }

                    })
                    // 异步连接MQTT
                    withContext(Dispatchers.IO) {
                        // MqttClient.connect blocks until the broker answers or throws, so it runs
                        // on the IO dispatcher. A throw lands in the catch below, which uses the
                        // same backoff as a config failure.
                        client?.connect(conOpt)
                    }
                    listener?.run {
                        onLog(LogBean(conf.clientId ?: "", State.Success.name).toString())
                    }
                    // Reset only after connect has returned, so the next chain of failures starts
                    // again at a 2 second wait.
                    retryDelay = 1
                    listener?.onStateChanged(State.Success)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.e("ShanxunProxy", "Shanxun connect error , e: $e")
                    listener?.onLog(LogBean(conf.clientId ?: "", State.ConnectionError.name, e.toString()).toString())
                    listener?.onStateChanged(State.ConnectionError)
                    // This shares the retryDelay counter with the config path, so config failures
                    // and connect failures together count toward the 16 second limit.
                    retryDelay *= 2
                    if (retryDelay <= 16) {
                        // 延迟后重新连接
                        withContext(Dispatchers.IO) {
                            delay(retryDelay * 1000)
                        }
                        connect(deviceId)
                    }
                }
            }
        }
    }

    /**
     * A connection whose subscribe has not finished or has failed counts as not connected. Any
     * exception while checking also reads as false.
     */
    fun isConnected(): Boolean {
        var result = false
        try {
            result = client?.isConnected == true && subscribeToken?.isComplete == true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Unlike the cleanup in connect, this asks for a normal disconnect before closing, and it runs
     * asynchronously on the IO dispatcher.
     */
    fun disconnect() {
        getLifecycleOwner().lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val old = getClient()
                // Cleared before disconnecting, so once this coroutine runs, isConnected reports
                // false even if disconnect or close fails.
                setClient(null)
                try {
                    old?.disconnect()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                try {
                    old?.close()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * Called from connectComplete with the shared config. Every failure here is logged and
     * swallowed, so a failed subscribe is never reported to the listener.
     */
    private fun subscribeTopics(conf: InitBean?) {
        // 订阅 topic
        try {
            if (conf == null) { // 如果配置为空，忽略。
                Log.e("ShanxunProxy", "doSubscribe, invalid config!")
                return
            }
            // qos falls back to 1 when the config value is null or cannot be converted to an int.
            // The same level is used for every topic below.
            val qosLevel = try {
                conf.qos?.toInt() ?: 1
            } catch (e: Exception) {
                1
            }
            // Only this subscription's token is kept, so isConnected depends on the jstopic
            // subscription alone, not on the optional topics that follow.
            subscribeToken = client?.subscribe(conf.jstopic, qosLevel)
            Log.d("ShanxunProxy", "doSubscribe, result: ${subscribeToken?.isComplete ?: false}")
            conf.gbz?.takeIf { it.isNotEmpty() }?.let {
                // 订阅 gbz 组 topic
                client?.subscribe(it, qosLevel)
            }
            // The value is split on commas with no trimming, so "a,b" subscribes "a" and "b",
            // while "a, b" subscribes "a" and " b".
            conf.bqz?.takeIf { it.isNotEmpty() }?.let {
                // 订阅组 topic
                // 按逗号拆分出多个 topic
                it.split(",").forEach { deviceId ->
                    client?.subscribe(deviceId, qosLevel)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("ShanxunProxy", "doSubscribe, error: $e")
        }
    }

    /**
     * Passed to Listener.onStateChanged. The code in this object emits Success, GetConfigError,
     * ConnectionClosed and ConnectionError.
     */
    enum class State {
        Success, // 连接成功
        GetConfigError, // 获取配置出错
        ConnectionRefused, // mqtt connect 拒绝
        ConnectionClosed, // mqtt Connection
        ConnectionError, // mqtt Connection exception
        ConnectionClosedByBroker, // 该类暂时没使用
        SendMsgError, // 客户端发送数据错误
        SubError, // 数据接收处理错误
        SDKInitError // SDK初始化错误
    }

    /**
     * Supplied by the app in init. getParams provides the base parameters for the config request,
     * and onLog receives LogBean text for each connect outcome and connection event.
     */
    interface Listener {
        fun onLog(log: String)
        fun onMessage(id: Int, message: String)
        fun onStateChanged(state: State)
        fun getParams(): MutableMap<String, String>?
    }
}
