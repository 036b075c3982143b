/*
 * Process-wide settings read by the network code: credentials, the AES key and the error listener.
 */
package com.rensarix.common_network

/**
 * 公共网络配置
 */
object CommonNetConfig {
    var appId: String = ""
        private set

    var appSecret: String = ""
        private set

    var aesKey: String = ""

    var errorListener: ErrorListener? = null
}
