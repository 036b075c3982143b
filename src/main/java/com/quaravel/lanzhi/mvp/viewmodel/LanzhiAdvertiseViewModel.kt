/*
 * Loads an advertise into advertiseLiveData, revokes the poster named by that advertise's tpid,
 * and checks whether any poster exists, each through ApiRepository bound to the caller's
 * lifecycle. Every method casts its Context to LifecycleOwner, so callers must pass one such as an
 * activity; failures go to ErrorConsumer.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.lanzhi.LanzhiAdvertiseBean
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo
import com.quaravel.libs.common.api.endpoints.ApiRepository
import com.quaravel.libs.common.rx.RxSchedulers
import com.quaravel.libs.common.support.ErrorConsumer
import com.quaravel.libs.common.support.ResponseConsumer
import com.quaravel.libs.common.utils.CommonUtils

class LanzhiAdvertiseViewModel : ViewModel() {

    val advertiseLiveData = MutableLiveData<LanzhiAdvertiseBean>()

    /**
     * Observers of advertiseLiveData receive each successful response, including a null body.
     */
    fun loadAdvertise(context: Context) {
        ApiRepository.getLanzhiAdvertise()
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(object : ResponseConsumer<LanzhiAdvertiseBean>() {
                override fun onSuccess(info: LanzhiAdvertiseBean?) {
                    advertiseLiveData.value = info
                }
            }, ErrorConsumer())
    }

    /**
     * tpid comes from the last loaded advertise, so loadAdvertise should have succeeded first, or
     * null is sent as the id; callBack runs only on success.
     */
    fun verifyAdvertise(context: Context, callBack: () -> Unit) {
        ApiRepository.revokePoster(advertiseLiveData.value?.tpid)
            .compose(RxSchedulers.ioToMainFlowableDefault(context))
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(AdvertiseVerifyCallback(callBack), ErrorConsumer())
    }

    fun checkPosterList(context: Context, callBack: (hasPost: Boolean) -> Unit) {
        // Requests only the first page of up to 20 items, enough to tell whether any poster
        // exists.
        ApiRepository.queryPosters("", 1, 20)
            .compose(RxSchedulers.ioToMainObservableDefault(context))
            .`as`(CommonUtils.bindLifecycle(context as LifecycleOwner))
            .subscribe(PosterListCallback(callBack), ErrorConsumer())
    }

    class AdvertiseVerifyCallback(private val callBack: () -> Unit) : ResponseConsumer<NullInfo>() {
        override fun onSuccess(info: NullInfo?) {
            callBack.invoke()
        }
    }

    class PosterListCallback(private val callBack: (Boolean) -> Unit) :
        ResponseConsumer<ZhiDaoPosterInfo>() {

        override fun onSuccess(info: ZhiDaoPosterInfo?) {
            // A null info or list counts as zero and yields false; three items yield true.
            callBack.invoke((info?.dataList?.size ?: 0) > 0)
        }

    }

}
