/*
 * Message type whose display text is name, or empty when name is null.
 */
package com.quaravel.lanzhi.mvp.data.bean

data class StoreMessageCustomTypeBean(
    val type: String,
    val name: String?,
){
    fun getTypeText(): String{
        return name ?: ""
    }
}
