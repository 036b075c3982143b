/*
 * Serializable list row that is either a device or a section header, and tells a multi-type list
 * adapter which layout to use.
 */
package com.rensarix.lanzhi_home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ShanShanDeviceBean(val gsmd: String? = null,//所属门店
                              val sbxh: String? = null,//设备序号
                              val sbid: String? = null,//设备Id
                              val bbh: String? = null,//版本号
                              var sblx: String? = null,//设备类型
                              val titleText :String? = null) //副标题
    : MultiItemEntity,Serializable{

    override val itemType: Int get() {
        // The type depends only on titleText: null or "" gives ITEM_TYPE_DEVICE (2), while any
        // text such as "A" gives ITEM_TYPE_HEAD (1).
        return if (titleText.isNullOrEmpty()){
            ITEM_TYPE_DEVICE
        }else{
            ITEM_TYPE_HEAD
        }
    }

    companion object{
        private  val serialVersionUID = -1653849777L
        // 多布局标志位
        const val ITEM_TYPE_HEAD = 1
        const val ITEM_TYPE_DEVICE = 2
        const val ITEM_TYPE_CARD = 3
    }

}
