/*
 * Error details from a response, where tslx chooses how the error is presented.
 */
package com.quaravel.libs.common.bean

import java.io.Serializable

/**
 * 网络请求异常提示封装
 */
data class ErrorBean(
        /**
         * 请求异常提示, 1：弹框显示 2：静默刷新
         */
        val tslx: String?,
        val jxbs: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -391L
    }

    /**
     * 需要以弹窗方式提示异常消息
     */
    fun showDialog(): Boolean {
        return "1" == tslx
    }

    /**
     * 需要静默刷新
     */
    fun isMute(): Boolean {
        // Any tslx other than "1" or "2", including null, makes both showDialog and isMute false.
        return "2" == tslx
    }

    override fun toString(): String {
        // Only tslx is printed; jxbs is left out.
        return "{tslx:$tslx}"
    }

}
