/*
 * Declares the upload endpoints: three multipart POSTs that send prebuilt form parts and return
 * FileUploadInfo, and one form-encoded POST taking a field map. UploadRepository builds the parts
 * and chooses the endpoint.
 */
package com.quaravel.libs.common.api.upload;

import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.bean.UploadInfo;

import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface UploadApi {

    @Multipart
    @POST
    Observable<CommonResp<FileUploadInfo>> uploadFileNamed(@Url String name, @Part List<MultipartBody.Part> multi);

    @Multipart
    @POST("/lzsvr-app-file/files/fastdfs/fileUpload")
    Observable<CommonResp<FileUploadInfo>> uploadFastdfs(@Part List<MultipartBody.Part> multi);

    /**
     * Takes the same part list as uploadFastdfs but posts to a separate fixed path.
     */
    @Multipart
    @POST("/lzsvr-app-file/files/fastdfs/fileUploadBK")
    Observable<CommonResp<FileUploadInfo>> uploadFastdfsBackup(@Part List<MultipartBody.Part> multi);

    /**
     * Form-encoded rather than multipart; the repository uses it to query an upload's result by
     * uploadId.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0209221027000001")
    Observable<CommonResp<UploadInfo>> uploadWithParams(@FieldMap Map<String, String> options);
}
