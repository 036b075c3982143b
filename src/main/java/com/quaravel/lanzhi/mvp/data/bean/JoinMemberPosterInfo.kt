/*
 * Serializable poster data; getUrl prefixes hyurl with the CDN base URL.
 */
package com.quaravel.lanzhi.mvp.data.bean

import com.quaravel.libs.common.support.ServerUrls
import java.io.Serializable

data class JoinMemberPosterInfo(
        var hburl: String?,
        var dpmc: String?,
        var txurl: String?,
        var hyurl: String?
) : Serializable {

    /**
     * Joins by plain concatenation, so hyurl is expected to hold a relative path.
     */
    fun getUrl(): String = ServerUrls.cdnBaseUrl + hyurl

    companion object {
        private const val serialVersionUID = 6226279936408990431L
    }
}
