/*
 * Groups a nullable list of store message beans with three nullable strings, serializable
 * together.
 */
package com.quaravel.lib_bean.bean

import java.io.Serializable
import java.util.ArrayList

data class StoreMessageTypeInfo(
    val dataList: ArrayList<StoreMessageTypeBean>?,
    val dpfssx: String?,
    val dpmc: String?,
    val zpUrl: String?
) : Serializable
