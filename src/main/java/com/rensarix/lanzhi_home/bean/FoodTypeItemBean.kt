/*
 * Serializable list-item form of a dish category that carries a count. toFoodTypeBean maps fldm
 * back to flbm and keeps bdbs, so the required flag survives in this direction.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 菜品分类列表项
 */
data class FoodTypeItemBean(
    //编码
    var fldm: String?,
    //名称
    var flmc: String?,
    //数量
    var sl: String?,
    //排序
    var flpx: String?,
    //系统配置描述
    var mlms: String?,
    //是否必带
    var bdbs: String?
) : Serializable {

    fun toFoodTypeBean(): FoodTypeBean {
        return FoodTypeBean(
            fldm,
            flmc,
            mlms,
            flpx,
            bdbs
        )
    }

    fun isMust(): Boolean {
        return "Y" == bdbs
    }
}
