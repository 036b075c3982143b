/*
 * Serializable result of a join request; shouldJump is true only when tzgnrk is exactly "1", so
 * null or any other value means no jump.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

/**
 * 加入结果数据类
 */
data class BigQuanJoinBean(
    val jrjg: String?,
    val tswa: String?,
    val sjlj: String?,
    val syktjdp: String?,
    val tjzdsl: String?,
    val tzgnrk: String? // "1" 表示需要跳转
) : Serializable {
    companion object {
        private const val serialVersionUID = -13979L
    }

    /**
     * 判断是否需要跳转
     */
    fun shouldJump(): Boolean {
        return tzgnrk == "1"
    }
}
