/*
 * Serializable data class pairing a non-null city list with a version string, both exposed as
 * plain Java fields.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

/**
 * 获取城市列表
 */
data class GetCityListInfo
    (
    @JvmField
    var cityList: List<CityInfo>,
    // 数据版本号
    @JvmField
    var cityversion: String
) : Serializable{
    companion object {
        private const val serialVersionUID = 4336636715240786194L
    }
}
