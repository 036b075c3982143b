/*
 * Serializable result holding a prompt message, a binding flag and a nullable, mutable list of
 * device rows.
 */
package com.rensarix.lanzhi_home.bean

import java.io.Serializable

/**
 *  商户设备集合
 */
data class ShanShanDeviceInfo(val tsxx :String?,  // 结果提示信息
                              val sbbdbs :String?, // 设备绑定标识
                              val dataList:MutableList<ShanShanDeviceBean>?) :Serializable{
    companion object{
        private const val serialVersionUID = -2335132L
    }
}
