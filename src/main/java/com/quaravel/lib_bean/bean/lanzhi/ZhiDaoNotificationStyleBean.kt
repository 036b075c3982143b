/*
 * Mutable serializable holder of two nullable strings and a nullable NullInfo, with a fixed
 * serialVersionUID for stream compatibility.
 */
package com.quaravel.lib_bean.bean.lanzhi

import com.quaravel.lib_bean.bean.NullInfo
import java.io.Serializable

/**
 * @title 知道通知样式Bean
 */
data class ZhiDaoNotificationStyleBean(
    var wz: String?,
    var ys: String?,
    var extra: NullInfo?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -61573009
    }
}
