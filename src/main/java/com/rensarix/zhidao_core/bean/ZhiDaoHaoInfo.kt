package com.rensarix.zhidao_core.bean

import java.io.Serializable

data class ZhiDaoHaoInfo(
    var zdhId: String,// 知道号id
    var uid: String,// 用户id
    var jsZdhId: String? = "",// 接收者id
    var mc: String? = "",// 名称
    var txUrl: String? = "",// 头像地址
    var zdhsx: String? = "",// 知道号属性
    var lydm: String? = "",// 来源代码
    var lzjId: String? = "",// 中间id
    var xxbt: String? = "",// 消息标题
    var xxsj: String? = "",// 消息时间
    var xxid: String? = "",// 消息id
    var jgid: String? = "",// 结果id
    var zd: String? = "",// 知道
    var unReadCount:Int=0,//未读消息数量
    var type:String?="",//消息类型
):Serializable{
    /**
     * A fixed serialVersionUID keeps already serialized instances readable after fields change;
     * changing it makes those old streams fail to deserialize.
     */
    companion object {
        private const val serialVersionUID = -188820853709L
    }
}
