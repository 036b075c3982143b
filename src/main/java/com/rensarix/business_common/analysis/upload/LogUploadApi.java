/*
 * Declares a Retrofit endpoint that posts a list of multipart parts to the collect upload path;
 * the returned Single emits one CommonResp with a NullInfo body, or one error.
 */
package com.rensarix.business_common.analysis.upload;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.bean.CommonResp;

import java.util.List;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Upload of the zipped event logs.
 */
public interface LogUploadApi {

    @Multipart
    @POST("/lzqsvr-app-collect/collect/collectFileUpload")
    Single<CommonResp<NullInfo>> collectFileUpload(@Part List<MultipartBody.Part> parts);
}
