/*
 * One category filter option; checkable is mutable so a list can enable or disable options.
 */
package com.rensarix.lanzhi_bonus.bean

import android.text.TextUtils

/**
 * 分类筛选项
 */
class SelectBean(
    val crsx: String?, //分类
    val mc: String?, //名称
    var crbs: String? = "" // 流转
) {
    companion object {
        const val FL_ALL = ""
    }
    var checkable = true
    /**
     * True when crsx is null or empty, the FL_ALL value.
     */
    val isAll
        get() = TextUtils.isEmpty(crsx) || TextUtils.equals(crsx, "")
}
