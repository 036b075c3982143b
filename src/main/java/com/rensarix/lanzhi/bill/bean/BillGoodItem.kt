/*
 * Serializable goods row of nullable text fields, used in both BillDiscountInfo.splb and
 * BillGoodIListInfo.dataList.
 */
package com.rensarix.lanzhi.bill.bean

import java.io.Serializable

//商品数据信息
data class BillGoodItem(
    val spmc: String?, //商品名称
    val spsl: String?, //商品数量
    val spjg: String?, //商品价格
    val spyj: String?, // 商品原价
    val bz:  String?// 备注
) : Serializable {
    companion object {
        private const val serialVersionUID = -128L
    }
}
