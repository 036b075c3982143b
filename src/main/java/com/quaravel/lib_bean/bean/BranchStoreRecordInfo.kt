/*
 * Holds a serializable record whose no-arg constructor gives an empty id and null strings.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

/**
 * 网点录入门店信息实体类
 *
 */

data class BranchStoreRecordInfo (
        var id: String,
        var dpmtz: String? = null,
        var ztmc: String? = null,
        var jyz: String? = null,
        var rqz: String? = null
): Serializable {
    constructor() : this("")

    /**
     * Declared in the body, so equals, hashCode, toString and copy leave it out.
     */
    var zt: Int = 0 //录入状态

    companion object {
        private const val serialVersionUID = 1799231957500023208L
    }
}
