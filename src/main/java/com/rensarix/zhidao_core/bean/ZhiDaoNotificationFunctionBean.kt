/*
 * Holds one notification record as a serializable data class: mostly nullable strings, a required
 * xxid and disable flag, an optional nested ZhiDaoButtonBean, and exposeState defaulting to "0".
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

/**
 * Java serialization also writes fjan, so a non-null fjan whose class is not Serializable makes
 * writing fail with NotSerializableException.
 */
data class ZhiDaoNotificationFunctionBean(
    var xxid: String,//信息id
    var uid: String?,
    var zdhId: String?,//专道号id
    var jsZdhId: String?,
    var fbsj: String?,//发布时间
    val bt: String?,//标题
    val nr: String?,//内容
    val lj: String?,//跳转链接
    val tplj: String?,//图片链接
    var zsys: String?,
    var jgid: String?,
    var jhms: String?,
    var jhid: String?,
    var jhcs: String?,
    var jhz: String?,
    var jhlj: String?,
    var disable: Boolean,
    var fjan: ZhiDaoButtonBean?,
    var qbt:String?,
    var sxq:String?,
    var unsxq:String?,
    var qje:String?,
    var sytj:String?,
    var exposeState: String? = "0"
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps older serialized instances readable; changing it makes
         * them fail to deserialize with InvalidClassException.
         */
        private const val serialVersionUID = -40L
    }
}
