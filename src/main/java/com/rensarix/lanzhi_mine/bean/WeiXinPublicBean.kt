/*
 * Serializable holder of one nullable url; the explicit serialVersionUID keeps the serialized form
 * stable.
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

/**
 * 微信公众号地址
 */
data class WeiXinPublicBean(val url: String?) : Serializable {

    companion object {
        private const val serialVersionUID = -6582L
    }

}
