/*
 * Holds a list of dish sales records that sort themselves in descending order by one sales field.
 * Which field is used comes from the shared FoodSalesMsgActivity.sortType, read at comparison
 * time. While DishesBean.PXFLBM is empty, every pair compares equal.
 */
package com.rensarix.lanzhi_home.bean

import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.rensarix.lanzhi_home.view.activity.FoodSalesMsgActivity
import java.io.Serializable

class FoodXsMsgInfo(var dataList: List<DishesXsMsgBean>?) :  Serializable {
    class DishesXsMsgBean(
        var cpid: String?,
        var cpmch: String?,
        var tpUrl: String?,
        var xssl: String?,
        var xsje: String?
    ) :  Serializable,Comparable<DishesXsMsgBean> {
        var check = false
        var foodBean: DishesBean? = null
        var isTj = false


        /**
         * Picks the field from the shared sortType: "1" gives xsje, any other value gives xssl. A
         * null field becomes an empty string.
         */
        fun getPx(bean: DishesXsMsgBean): String {
            return if("1"==FoodSalesMsgActivity.sortType){
                bean.xsje?:""
            }else{
                bean.xssl?:""
            }
        }

        override fun compareTo(other: DishesXsMsgBean): Int {
            // Returning 0 for every pair leaves a stable sort in its existing order.
            return if ("" == DishesBean.PXFLBM) {
                0
            } else {
                // Sorts descending: a larger value on `other` gives a positive result. The
                // values are compared directly, so values less than 1 apart (2.7 vs 2.2)
                // still order correctly.
                getPx(other).toDoubleOrZero().compareTo(getPx(this).toDoubleOrZero())
            }
        }

        override fun toString(): String {
            return "DishesXsMsgBean(cpid=$cpid, cpmch=$cpmch, tpUrl=$tpUrl, xssl=$xssl, xsje=$xsje, check=$check, isTj=$isTj)"
        }
    }

    override fun toString(): String {
        return "PostersTemplateInfo(dataList=$dataList)"
    }
}
