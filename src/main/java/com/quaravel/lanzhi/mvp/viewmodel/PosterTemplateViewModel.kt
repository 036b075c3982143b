/*
 * Loads the poster template list: queryTemplate launches a coroutine in the view model scope,
 * builds a list that starts with a local entry, appends any entries the network call returns, and
 * then publishes the list through templates.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.PosterTemplateBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.libs.common.kotlin.util.handleException
import kotlinx.coroutines.launch

class PosterTemplateViewModel : ViewModel() {

    val templates = MutableLiveData<List<PosterTemplateBean>>()

    fun queryTemplate() {
        viewModelScope.launch {
            val templateList = mutableListOf<PosterTemplateBean>()
            // The first entry is always the "add template" item
            templateList.add(PosterTemplateBean(isLocal = true))

            try {
                val response = ShanShanNetWork.getCustomizeMudule()
                // A null response or an exception still publishes the list, so observers always
                // receive at least the local entry.
                response?.let {
                    templateList.addAll(it.dataList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                handleException(e)
            }

            templates.value = templateList
        }
    }

}
