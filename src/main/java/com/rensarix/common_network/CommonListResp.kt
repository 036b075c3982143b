/*
 * Typed response wrapper whose payload is a CommonListResult of T items.
 */
package com.rensarix.common_network

/**
 * 公共列表返回包装
 */
class CommonListResp<T> :
    CommonResp<CommonListResult<T>>() {
    companion object {
        private const val serialVersionUID = -6049023347845786942L
    }
}
