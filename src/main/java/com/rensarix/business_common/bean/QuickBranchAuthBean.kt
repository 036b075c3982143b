package com.rensarix.business_common.bean

import java.io.Serializable

/**
 * 快速网点认证查询
 */
data class QuickBranchAuthBean(
     val sqzt: String?, //授权状态
     val frxm: String?, //	法人姓名
     val khmc: String?,	//开户名称
     val jszh: String?, //	结算账号
     val khh: String?, //开户行
     val zjh: String?, //	证件号
     val sjid: String?, //事件ID
     val ztid: String?,	//主体ID
     val zjlx: String?, //	证件类型
     val zjjzrq: String?, //证件截止日期
     val frzjlx: String?, //	法人证件类型
     val frzjh: String? //法人证件号
) : Serializable{
    companion object {
        /**
         * Fixed serialization version; changing it stops previously serialized instances from
         * deserializing.
         */
        private const val serialVersionUID = -12L
    }
}
