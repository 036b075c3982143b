package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 * 菜品分类
 */
class FoodTypeBean(
    //分类编码
    var flbm: String?,
    //分类名称
    var flmc: String?,
    //名称
    var mlms: String?,
    //排序
    var flpx: String?,
    //必带
    var bdbs: String?
) : Serializable {
    var check = "0"

    override fun toString(): String {
        return "FoodTypeBean(flbm=$flbm, flmc=$flmc, mlms=$mlms, flpx=$flpx, check='$check')"
    }

    /**
     * sl becomes "" and bdbs is kept, so the item's isMust() is this bean's. mlms goes to the fifth argument.
     */
    fun toFoodTypeItemBean(): FoodTypeItemBean {
        return FoodTypeItemBean(
            flbm,
            flmc,
            "",
            flpx,
            mlms,
            bdbs
        )
    }

    /**
     * Only an exact "Y" counts.
     */
    fun isMust(): Boolean {
        return "Y" == bdbs
    }
}
