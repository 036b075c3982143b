package com.rensarix.business_common.paths

/**
 * Service paths that callers request through NetClient. getPath() is the store's publish
 * permission query (answered with a PublishPermBean: ktqx, glybs, qxbs).
 */
object ServicePaths {
    @JvmStatic
    fun getPath(): String = "/lzsvr-app-socialize/perm/queryPublishPerm"
}
