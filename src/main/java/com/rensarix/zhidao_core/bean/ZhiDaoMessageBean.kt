/*
 * Holds one message record as a serializable data class, mostly nullable strings. The read and
 * disable flags are mutable, and an optional nested button bean rides along, so the whole object
 * can be passed through Java serialization.
 */
package com.rensarix.zhidao_core.bean

import java.io.Serializable

/**
 * The first ten parameters have no defaults and must always be passed. A non-null fjan must itself
 * be Serializable, or writing this object fails.
 */
data class ZhiDaoMessageBean(
    var xxid: String,
    var uid: String?,
    var jsZdhId: String?,
    var type: String?,
    val bt: String?,
    val nr: String?,
    val lj: String?,
    val tplj: String?,
    var xxsj: String?,
    var zdsx: String?,
    var zdfzmc: String? = null,
    var zdfztx: String? = null,
    var hasRead:Boolean = false,
    val extra: String? = null,
    var zsys: String? = "MR",
    var jhms: String? = null,
    var jhid: String? = null,
    var jhcs: String? = null,
    var jhz: String? = null,
    var jhlj: String? = null,
    var disable:Boolean = false,
    var fjan:ZhiDaoButtonBean? = null,
    var qbt:String? = null,
    var sxq:String? = null,
    var unsxq:String? = null,
    var qje:String? = null,
    var sytj:String? = null,
    var ffid:String? = null,
    var dpid:String? = null,
) :Serializable{
    companion object{
        /**
         * A fixed UID keeps serialized copies readable after field changes, instead of one
         * computed from the class shape.
         */
        private const val serialVersionUID = -5768L
    }
}
