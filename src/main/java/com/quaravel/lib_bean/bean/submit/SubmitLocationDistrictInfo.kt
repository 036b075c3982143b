/*
 * Carries a district name and code together with its city name and code; every field is nullable
 * and mutable.
 */
package com.quaravel.lib_bean.bean.submit

import java.io.Serializable

data class SubmitLocationDistrictInfo(
    // 区(县)名称
    var qxmc: String?,

    // 区(县)代码
    var qxbm: String?,

    // 城市
    var shi: String?,

    // 城市编码
    var csbm: String?
): Serializable {
    companion object {
        private const val serialVersionUID = -6996176L
    }
}
