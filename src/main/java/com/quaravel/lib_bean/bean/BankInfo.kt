/*
 * Holds two nullable strings exposed through @JvmField as plain Java fields, serializable with a
 * fixed version.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable

/**
 * 银行选择信息实体类
 *
 */

data class BankInfo(
        @JvmField val yhbh: String?,
        @JvmField val yhmc: String?
) : Serializable {

    companion object {

        /**
         * 序列化版本号
         */
        private const val serialVersionUID = -1849579249751356884L
    }
}
