/*
 * Pairs the kfksl string with a non-null list of publishable cards, serializable as one unit.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreMemberPublishableCardInfo(
    val kfksl: String?,
    val dataList: List<StoreMemberPublishableCardBean>
) : Serializable {

    companion object {
        private const val serialVersionUID = -69L
    }
}
