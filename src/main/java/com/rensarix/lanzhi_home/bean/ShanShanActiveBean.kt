package com.rensarix.lanzhi_home.bean

/**
 * 请求闪闪接口活动串参数bean
 */
data class ShanShanActiveBean(
    val ckdm: String?,
    val spptyhid: String?
)
