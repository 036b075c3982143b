/*
 * Serializable agreement info: showSign is true only when zsbs is exactly "1", and a fixed default
 * title replaces xybt when it is null or empty.
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

data class SignInfoBean(val zsbs: String?, val xyurl: String?, val xybt: String?) : Serializable {

    /**
     * 判断是否需要展示协议
     */
    fun showSign(): Boolean = zsbs == "1"

    /**
     * 协议标题
     */
    fun getTitleText(): String? = if (xybt.isNullOrEmpty()) "特约商户业务受理协议" else xybt

    companion object {
        private const val serialVersionUID = -44L
    }

}
