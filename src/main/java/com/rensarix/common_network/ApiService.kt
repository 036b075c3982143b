package com.rensarix.common_network

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * 通用接口：按路径提交表单或上传文件，返回原始响应体由 NetClient 解析
 */
interface ApiService {
    @FormUrlEncoded
    @POST
    fun request(@Url url: String, @FieldMap params: MutableMap<String, String>): Call<ResponseBody>

    @Multipart
    @POST
    fun uploadFile(@Url url: String, @Part parts: MutableList<MultipartBody.Part>): Call<ResponseBody>
}
