/*
 * Serializable list payload holding cxsj, zys and a nullable mutable dataList, each exposed as a
 * plain Java field.
 */
package com.rensarix.common_network

import java.io.Serializable

/**
 * 公共列表返回
 */
data class CommonListResult<T>(
    @JvmField
    val cxsj: String?,
    @JvmField
    val zys: Int,
    @JvmField
    val dataList: MutableList<T>?
) : Serializable {
    companion object {
        private const val serialVersionUID = -4718261L
    }
}
