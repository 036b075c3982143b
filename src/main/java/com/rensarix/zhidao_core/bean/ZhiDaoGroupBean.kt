/*
 * Serializable group built from a non-null zdfzmc, which alone takes part in the data class
 * equals, hashCode and copy; the mutable body properties do not.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoGroupBean(
    val zdfzmc:String
):Serializable{
    var unReadCount :Int = 0
    var zdfztx:String = ""
    var messages = mutableListOf<ZhiDaoMessageBean>()
    var type:String = ""
    var lastTime:String = ""
    companion object {
        private const val serialVersionUID = -56L
    }
}
