package com.rensarix.lanzhi.bill.bean

import com.quaravel.libs.common.utils.AmountFormatter
import java.io.Serializable

/**
 * @Description: 会员卡消费记录对象
 */
data class BillVipCardBean (
    val ddid:String?,
    val ddsj:String?,//订单时间yyyymmdd hh:mi
    val ddje:String?,//订单金额
    val dkje:String?,//抵现金额
    val isBhspFlag:String?,//1 才能展示优惠券和促销文案
    /**
     * 0-无优惠 1-直接打折 2-满足条件优惠 3-选值-抵现 4-选值-打折 5-选金额-打折 6-有条件打折-只计算折扣 7-有条件打折-选择计算折扣或促销
     * 8-只交易会员使用直接打折（无需促销设置）9-VIP会员充值 10-随机金额-单品打折 11-随机金额-单品折上减
     *
     * 类型：
     * 0-无 1-直接打折 2-有条件优惠 3-选值-抵现 4-选值-打折 5-选金额-打折
     */
    val xspzId:String?,
    val kz:String?,//扣值 0：直接打印 1：扣值
    val kzsx:String?,//扣值属性 2:次，8:打折
    val zkl:String?,//折扣率
    val jyje:String?//实际交易金额
): Serializable{
    companion object{
        private val serialVersionUID = -106L
    }

    fun isDiscount():Boolean{
        // Only an exact "8" counts; null or any other kzsx gives the gift card.
        return kzsx == "8"
    }

    fun getName():String{
        // A null zkl is concatenated as text, giving "null折会员卡".
        return if(isDiscount()){
            zkl + "折会员卡"
        }else{
            "满赠卡"
        }
    }

    /**
     * Shows the order amount, while getCutAmount shows the actual transaction amount.
     */
    fun getAmount():String{
        return "￥" + AmountFormatter.formatDoubleString(ddje)
    }

    fun getDeduct():String{
        return "￥" + AmountFormatter.formatDoubleString(dkje)
    }

    fun getCutAmount():String{
        return "￥" + AmountFormatter.formatDoubleString(jyje)
    }
}
