/*
 * Holds a nullable string and a nullable list of nested item beans, each with eight non-null
 * string fields, all Serializable so the whole tree serializes together.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

class StoreDeviceListInfo(
    var sbslsx: String?,
    var sbList: List<StoreDeviceListItemBean>?
) : Serializable {

    override fun toString(): String {
        return "StoreDeviceListInfo(sbslsx=$sbslsx, sbList=$sbList)"
    }

    /**
     * Nested item type; it must stay Serializable, or serializing the outer object fails.
     */
    class StoreDeviceListItemBean(
        var sbbm: String,
        var sbmc: String,
        var sbtp: String,
        var sbxh: String,
        var bbh: String,
        var csid: String,
        var gg: String,
        var bdsj: String
    ) : Serializable {
        override fun toString(): String {
            return "StoreDeviceListItemBean(sbbm='$sbbm', sbmc='$sbmc', sbtp='$sbtp', sbxh='$sbxh', bbh='$bbh', csid='$csid', bdsj='$bdsj')"
        }
    }
}
