/*
 * Immutable holder of nine nullable strings, with data-class equality, copy and toString
 * generated.
 */
package com.quaravel.lanzhi.mvp.data.bean.agric

data class AgricTjDetailBean(
    val tpUrl: String?,
    val znxmzbt: String?,
    val znxmfbt: String?,
    val znxmjs: String?,
    val jpsm: String?,
    val jljeToB: String?,
    val qydmToB: String?,
    val qydmToC: String?,
    val jljeToC: String?,
)
