/*
 * Backs a store-editing screen by loading editable store info and signboard choices into LiveData,
 * uploading images and posting store updates. Coroutine calls run in viewModelScope and catch
 * every exception themselves. Rx calls set their schedulers through RxSchedulers, bind the
 * subscription to a caller-supplied lifecycle owner and hand results to named success and error
 * callback objects. Wherever the code checks a response itself, a state of "0" counts as success.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.EditableStoreInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreSignboardBean
import com.quaravel.lanzhi.mvp.data.network.ShanShanNetWork
import com.quaravel.lib_bean.bean.FileUploadInfo
import com.quaravel.lanzhi.mvp.data.network.StorePhotoRepository
import com.quaravel.libs.common.api.upload.UploadRepository
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.utils.CommonUtils
import io.reactivex.Observable
import kotlinx.coroutines.launch
import java.io.File

class StoreEditViewModel : ViewModel() {
    /**
     * Set by loadDpInfo, and stays unset if that request throws.
     */
    val storeInfo = MutableLiveData<EditableStoreInfo>()
    /**
     * Kept private and exposed through getSignboards. loadSignboards always gives it either server
     * data or the built-in list.
     */
    private val signboards = MutableLiveData<List<StoreSignboardBean>>()

    /**
     * The assignment runs on the main dispatcher of viewModelScope, so value is set directly
     * instead of using postValue.
     */
    fun loadDpInfo() {
        viewModelScope.launch {
            try {
                storeInfo.value = ShanShanNetWork.getEditableStoreInfo()
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    fun uploadSignboardImage(
        imagePath: String,
        activity: FragmentActivity,
        callBack: (Boolean) -> Unit
    ) {
        // Chains two requests: the file upload first, then a poster-template update that points at
        // the uploaded file. A failure at either step reaches UploadFileErrorCallback.
        UploadRepository.uploadCompressed(File(imagePath))
            .flatMap {
                // Any state other than "0" is turned into an error carrying the whole response, so
                // the second request is skipped.
                if (it.state == "0")
                    Observable.just(it.result)
                else
                    Observable.error(ClientException(it))
            }
            .flatMap {
                // The cast throws if result is not a FileUploadInfo. That error also goes to the
                // error callback.
                with(it as FileUploadInfo) {
                    StorePhotoRepository.updatePosterTemplate(
                        zplx = "300",
                        fjid = fjid,
                        mbid = "",
                        zpmc = "",
                        zpwjlj = filePath,
                    )
                }
            }
            .compose(RxSchedulers.ioToMainObservableDefault(activity))
            .`as`(CommonUtils.bindLifecycle(activity))
            .subscribe(
                UploadFileSuccessCallback(callBack),
                UploadFileErrorCallback(callBack)
            )
    }

    fun updateSignboard(item: StoreSignboardBean, activity: Activity, callBack: (Boolean) -> Unit) {
        with(item) {
            // Sends the same template type as an upload, but with the signboard's zpid as fjid and
            // an empty file path. A null zpid becomes an empty string.
            StorePhotoRepository.updatePosterTemplate(
                zplx = "300",
                fjid = zpid ?: "",
                mbid = "",
                zpmc = "",
                zpwjlj = ""
            )
                .compose(RxSchedulers.ioToMainObservableDefault(activity))
                .`as`(CommonUtils.bindLifecycle(activity as LifecycleOwner))
                .subscribe(
                    UpdateSignboardSuccessCallback(callBack),
                    UpdateSignboardErrorCallback(callBack)
                )
        }
    }

    fun uploadImageFile(context: Context, path: String, callBack: () -> Unit) {
        // Unlike the other Rx chains, scheduling is composed before the flatMaps, so the mapping
        // steps come after that scheduler switch.
        UploadRepository.uploadCompressed(File(path))
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .flatMap {
                if (it.state == "0")
                    // A success with a null result still goes on, and updateZp receives an empty
                    // string.
                    Observable.just(it.result?.fjid ?: "")
                else Observable.error(ClientException(it))
            }
            .flatMap { ShanShanNetWork.updateZp(it) }
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(
                UploadImageSuccessCallback(callBack),
                UploadImageErrorCallback()
            )
    }

    fun submitStoreCheck(activity: FragmentActivity, dh: String, czlx: String, callBack: (Boolean) -> Unit) {
        ShanShanNetWork.setPhone(dh, czlx)
            .compose(RxSchedulers.ioToMainObservableDefault(activity))
            .`as`(CommonUtils.bindLifecycle(activity))
            .subscribe(
                SubmitStoreSuccessCallback(callBack),
                SubmitStoreErrorCallback(callBack)
            )
    }

    fun modifyIntroduce(introduce: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val resp = ShanShanNetWork.submitFeedback(introduce)
                // The callback gets true only for state "0", and false for any other state.
                callBack(resp.state == "0")
            } catch (e: Exception) {
                // The callback runs before the error is handled, so the UI gets false even when
                // handling the exception is what fails.
                callBack(false)
                e.handleException()
            }
        }
    }

    fun editStore(bglx: String, bgnr: String, callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val resp = ShanShanNetWork.submitReport(bglx, bgnr)
                callBack(resp.state == "0")
            } catch (e: Exception) {
                callBack(false)
                e.handleException()
            }
        }
    }

    /**
     * Returns the mutable holder itself, so callers can both observe it and overwrite it.
     */
    fun getSignboards(): MutableLiveData<List<StoreSignboardBean>> {
        return signboards
    }

    fun loadSignboards() {
        viewModelScope.launch {
            try {
                val resp = ShanShanNetWork.queryStoreSignboards()
                // Both a null and an empty response fall back to the built-in signboards.
                if (resp.isNullOrEmpty()) {
                    signboards.value = defaultSignboards()
                } else {
                    signboards.value = resp
                }
            } catch (e: Exception) {
                // On failure the defaults are shown and the exception is not passed to
                // handleException.
                signboards.value = defaultSignboards()
            }
        }
    }

    /** Built-in signboards used when the server returns none or the request fails. */
    private fun defaultSignboards(): MutableList<StoreSignboardBean> {
        return mutableListOf(
            StoreSignboardBean(isRes = true, resId = R.drawable.ic_signboard_1),
            StoreSignboardBean(isRes = true, resId = R.drawable.ic_signboard_2),
            StoreSignboardBean(isRes = true, resId = R.drawable.ic_signboard_3),
            StoreSignboardBean(isRes = true, resId = R.drawable.ic_signboard_4)
        )
    }
}
