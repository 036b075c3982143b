/*
 * Saves a new poster order by pairing each poster's hbid with its list position, serializing the
 * pairs to JSON and sending them through DishRepository, then reporting whether state was "0".
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.toPrettyJson
import com.rensarix.lanzhi_home.api.DishRepository
import com.rensarix.lanzhi_home.bean.PostersListInfo

suspend fun ShanShanViewModel.sortPostersCoroutine(
    postersList: List<PostersListInfo.PostersBean>,
    onResult: (Boolean) -> Unit
) {
    // Sort order is the 1-based position in the given list
    var index = 1
    val sortList = mutableListOf<PostersListInfo.PostersSortBean>()
    postersList.forEach {
        // Positions are passed as strings, so three posters get "1", "2" and "3".
        sortList.add(PostersListInfo.PostersSortBean(it.hbid, "$index"))
        index++
    }
    val hbList = sortList.toPrettyJson()

    try {
        val data = DishRepository.savePosterOrder(hbList)
        onResult(data.state == "0")
    } catch (e: Exception) {
        // The caller is told of the failure before handleException runs.
        onResult(false)

        handleException(e)
    }
}
