/*
 * Response whose result is a list payload wrapped in CommonListResult.
 */
package com.quaravel.libs.common.bean

class CommonListRespV2<T> : CommonResp<CommonListResult<T>>() {

    companion object {
        private const val serialVersionUID = -258858944130553148L
    }
}
