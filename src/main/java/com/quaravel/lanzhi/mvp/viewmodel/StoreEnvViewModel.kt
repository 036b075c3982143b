/*
 * Loads, uploads and deletes store environment pictures for the category held in bizCode. loadPics
 * posts the fetched list to pics. uploadPics uploads each local path through UploadRepository,
 * tied to the caller's lifecycle, and collects the results; once every path has a result, it
 * registers the joined ids under bizCode. delPic removes one picture. Upload and delete callbacks
 * report true only when the server state is "0".
 */
package com.quaravel.lanzhi.mvp.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.mvp.data.bean.StoreEnvPicInfo
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils
import kotlinx.coroutines.launch

class StoreEnvViewModel : ViewModel() {

    /**
     * bizCode is sent by both loadPics and uploadPics, so changing it before a call changes which
     * category is read or written.
     */
    var bizCode = "56"

    val pics = MutableLiveData<List<StoreEnvPicInfo>?>()

    fun loadPics() {
        viewModelScope.launch {
            try {
                val result = ShanShanNetWork.getStoreEnvPic(bizCode)
                pics.value = result
            } catch (e: Exception) {
                // Posting null on failure lets observers tell a failed load from an empty list.
                pics.value = null
                handleException(e)
            }
        }
    }


    /**
     * context must be a LifecycleOwner, or the cast throws ClassCastException before any upload
     * starts.
     */
    fun uploadPics(context: Context, list: List<String>, callBack: (Boolean) -> Unit) {
        val list1 = ArrayList<FileUploadInfo>()
        UploadRepository.uploadAll(list)
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<FileUploadInfo>() {
                override fun onSuccess(result: FileUploadInfo) {
                    list1.add(result)
                    // Registration runs only once the result count equals the path count. For
                    // example, three paths need three onSuccess calls. An upload error goes to the
                    // error consumer instead, so registration never happens.
                    if (list.size == list1.size) {
                        // Join all uploaded file ids with ';'
                        var fjids = ""
                        list1.forEach {
                            // The separator goes before every id but the first, so ids a, b and c
                            // give "a;b;c".
                            if (fjids.isNotEmpty()) fjids += ";"
                            fjids += it.fjid
                        }
                        viewModelScope.launch {
                            try {
                                val resp = ShanShanNetWork.updatePicCategory(fjids, bizCode)
                                // A network exception skips this line and reaches the catch, which
                                // reports false.
                                callBack.invoke(resp.state == "0")
                            } catch (e: Exception) {
                                callBack.invoke(false)
                                handleException(e)
                            }
                        }
                    }
                }
            }, object : ErrorConsumer() {
                override fun shouldHandle(e: Throwable): Boolean {
                    // Any upload error reports false to the caller.
                    callBack.invoke(false)
                    return true
                }
            })
    }

    fun delPic(id: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val resp = ShanShanNetWork.removeEnvPics(id)
                callBack.invoke(resp.state == "0")
            } catch (e: Exception) {
                callBack.invoke(false)
                handleException(e)
            }
        }
    }


}
