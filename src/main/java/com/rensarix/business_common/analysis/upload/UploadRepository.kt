/*
 * Sends an archive to the server as multipart parts through a LogUploadApi that ApiFactory
 * creates. The request is subscribed on the io scheduler.
 */
package com.rensarix.business_common.analysis.upload

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

object UploadRepository {

    /**
     * Created on the first upload call, then reused for every later call.
     */
    private val api by lazy {
        ApiProvider.createApi()
    }

    fun upload(archive: File?): Single<CommonResp<NullInfo>> {
        // The archive is wrapped by BaseReq.multiBuilder and sent as its parts.
        return api.collectFileUpload(BaseReq.multiBuilder(archive).build().parts())
            .subscribeOn(Schedulers.io())
    }

    private object ApiProvider {
        fun createApi(): LogUploadApi {
            return ApiFactory.getInstance().create(LogUploadApi::class.java)
        }
    }
}
