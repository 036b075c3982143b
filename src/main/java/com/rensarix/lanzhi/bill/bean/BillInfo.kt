/*
 * Holds one bill query result: page count, query and bill times, a summary item and the item list,
 * serializable as a whole.
 */
package com.rensarix.lanzhi.bill.bean

import com.rensarix.business_common.bean.BillItemBean
import java.io.Serializable

data class BillInfo (
    @JvmField val totalPage:Int,//总页数
    @JvmField val searchTime:String?,//查询时间
    @JvmField val billDate:String?,//账单时间
    @JvmField var incomeTotal: BillItemBean?,//支出 / 收入
    @JvmField val incomeList:List<BillItemBean>?//列表
):Serializable{
    companion object{
        private val serialVersionUID = -37L
    }
}
