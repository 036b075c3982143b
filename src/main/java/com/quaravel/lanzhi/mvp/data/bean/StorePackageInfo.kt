/*
 * Bundles an optional static QR code bean, an optional package-right list and the ggkje string
 * into one serializable object.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.lib_bean.bean.StaticQrcodeInfo

import java.io.Serializable

data class StorePackageInfo(
        val hbm: StaticQrcodeInfo.StaticQrcodeBean?,
        val qylbList: List<StorePackageRightBean>?,
        val ggkje: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -466236209056L
    }

}
