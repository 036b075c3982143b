/*
 * Generic response envelope where state carries the result code, message and error describe the
 * outcome, and result holds the typed payload.
 */
package com.quaravel.libs.common.bean

import java.io.Serializable

/**
 * 接口请求差异封装基类
 */
open class CommonResp<T> @JvmOverloads constructor(
        @JvmField var state: String?,
        @JvmField var message: String?,
        @JvmField var error: ErrorBean? = null
) : Serializable {

    constructor() : this(null, null)

    /**
     * 响应数据体，该部分各接口定义有差异，可参考子类进行定义
     */
    @JvmField
    var result: T? = null

    companion object {
        private const val serialVersionUID = -8392108127447522115L
    }

    /**
     * 获取当前请求返回是否成功结果码
     */
    fun isSuccess(): Boolean {
        // The constant comes first, so a null state counts as failure instead of throwing.
        return "0" == state
    }

}
