package com.quaravel.lanzhi.mvp.data.network

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The store photo update that StoreEditViewModel sends for a signboard (photo type zplx, uploaded
 * file id fjid, template id, name and file path), which no API interface of the app declared.
 */
interface StorePhotoApi {
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/cbd/updateCbdPhoto")
    fun updateCbdPhoto(@FieldMap params: Map<String, String>): Observable<CommonResp<NullInfo>>
}

object StorePhotoRepository {
    fun updatePosterTemplate(zplx: String, fjid: String, mbid: String, zpmc: String, zpwjlj: String): Observable<CommonResp<NullInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["zplx"] = zplx
        reqMap["fjid"] = fjid
        reqMap["mbid"] = mbid
        reqMap["zpmc"] = zpmc
        reqMap["zpwjlj"] = zpwjlj
        return ApiFactory.getInstance().create(StorePhotoApi::class.java).updateCbdPhoto(reqMap)
    }
}
