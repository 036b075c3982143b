/*
 * Uploads images as multipart forms and queries upload results. Single-file entry points either
 * send the file as it is or first pass it through compressImage. compressImage runs five Luban
 * passes and fails with a ClientException if the result is larger than 2 MB; otherwise the
 * compressed file flows by flatMap into a builder that adds form fields and posts the parts. List
 * variants build one such Observable per path and join them with concatArray, so uploads run one
 * after another and each emits one response. Network calls subscribe on io and observe on the main
 * thread, but compression runs on whichever thread subscribes.
 */
package com.quaravel.libs.common.api.upload;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.location.Address;
import android.text.TextUtils;

import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.bean.UploadInfo;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.utils.FileUtils2;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.LocationUtil;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class UploadRepository {

    /**
     * Both proxies are created on first use under the class lock; uploadApi serves the upload
     * calls, and uploadApiBackup serves only queryUpload.
     */
    private static volatile UploadApi uploadApi;
    private static volatile UploadApi uploadApiBackup;

    public static UploadApi getUploadApi() {
        if (uploadApi == null) {
            synchronized (UploadRepository.class) {
                // Re-checked inside the lock so that concurrent first callers build a single
                // proxy; volatile makes it visible to other threads once assigned.
                if (uploadApi == null) {
                    uploadApi = ApiFactory.getUploadClient()
                            .create(UploadApi.class);
                }
            }
        }
        return uploadApi;
    }

    public static UploadApi getUploadApiBackup() {
        if (uploadApiBackup == null) {
            synchronized (UploadRepository.class) {
                if (uploadApiBackup == null) {
                    uploadApiBackup = ApiFactory.getUploadClient()
                            .create(UploadApi.class);
                }
            }
        }
        return uploadApiBackup;
    }

    public static Observable<CommonResp<FileUploadInfo>> upload(File file) {
        // The file is sent as it is, with no compression and no size check, unlike the other
        // upload paths.
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Each base field from fillBaseFields becomes its own form part; addFormPart turns null or
        // empty values into empty parts, so every key is sent.
        BaseReq req = new BaseReq().fillBaseFields();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFormPart(builder, "base_sbid", req.base_sbid);
        addFormPart(builder, "base_sblx", req.base_sblx);
        addFormPart(builder, "base_sbcs", req.base_sbcs);
        addFormPart(builder, "base_sbxh", req.base_sbxh);
        addFormPart(builder, "base_czxtbb", req.base_czxtbb);
        addFormPart(builder, "base_qqsj", req.base_qqsj);
        addFormPart(builder, "base_mark", req.base_mark);
        addFormPart(builder, "base_mobile", req.base_mobile);
        addFormPart(builder, "base_version", req.base_version);
        addFormPart(builder, "base_appid", req.base_appid);
        addFormPart(builder, "base_jkbb", req.base_jkbb);
        addFormPart(builder, "pjid", req.pjid);
        addFormPart(builder, "uid", req.uid);

        // The part's file name is URL-encoded as UTF-8, so a name such as 照片.jpg is sent as
        // %E7%85%A7%E7%89%87.jpg.
        builder.addFormDataPart("file", encodeFileName(file.getName()), image);

        // 图片分辨率
        int[] size = FileUtils2.getImageDimensions(file.getAbsolutePath());
        // The resolution field is added only when both dimensions are positive; for example, 1080
        // and 1920 give tpbl=1080x1920.
        if (size[0] > 0 && size[1] > 0) {
            addFormPart(builder, "tpbl", size[0] + "x" + size[1]);
        }

        MultipartBody body = builder.build();
        List<MultipartBody.Part> parts = body.parts();
        return getUploadApi()
                .uploadFastdfs(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommonResp<FileUploadInfo>> uploadCompressed(File file) {
        Observable<File> compress = compressImage(file);
        // The network request starts only after compressToLimit has emitted the smaller file; a
        // compression error skips the upload and goes straight to the subscriber.
        return compress.flatMap((Function<File, ObservableSource<? extends CommonResp<FileUploadInfo>>>) UploadRepository::upload);
    }

    // 上传所有照片
    public static Observable<CommonResp<FileUploadInfo>> uploadAll(List<String> list) {

        // One Observable is built per path, and each is cold: nothing is compressed or uploaded
        // until the concatenated stream is subscribed.
        Observable[] ns = new Observable[ListUtils.size(list)];
        // 循环遍历
        for (int k = 0; k < ListUtils.size(list); k++) {
            String s = list.get(k);
            Observable<CommonResp<FileUploadInfo>> compressed = uploadCompressed(new File(s));
            ns[k] = compressed;
        }
        // concatArray subscribes to each upload only after the previous one completes. Responses
        // therefore arrive in list order, and an error on any file ends the stream, so the files
        // after it are skipped. An empty list completes at once.
        return Observable.concatArray(ns);
    }

    private static Observable<File> compressImage(File file) {

        // Wrapping the file in just and flatMap defers compression until subscription and turns an
        // exception thrown by compressToLimit or Luban into an onError signal.
        return Observable.just(file)
                .flatMap((Function<File, ObservableSource<? extends File>>) UploadRepository::compressToLimit);
    }

    private static ObservableSource compressToLimit(File file) throws Exception {
        File compressFile = file;
        // Each pass feeds the previous pass's output back into Luban; the loop always runs five
        // times, whatever the size after the earlier passes.
        for (int i = 0; i < 5; i++) {
            // 连续压缩五次
            compressFile = (File) Luban.with(BaseCleanApplication.getApplication())
                    .load(compressFile)
                    .ignoreBy(2048)
                    .get()
                    .get(0);
        }

        // 长度大于2MB则上传失败
        if (compressFile == null || compressFile.length() > 2 * 1024 * 1024) {
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A file still 2,500,000 bytes after
            // five passes ends here as a 503 CommonResp wrapped in a ClientException and is never
            // uploaded.
            return Observable.error(new ClientException(new CommonResp("503", "图片过大，请重新上传")));
        }

        return Observable.just(compressFile);
    }

    // 上传所有照片
    public static Observable<CommonResp<FileUploadInfo>> uploadPhotos(
            List<SubmitPhotoBean> list, String filetype, String typeFlag, String jdwd) {
        Observable[] ns = new Observable[ListUtils.size(list)];
        // 循环遍历
        for (int k = 0; k < ListUtils.size(list); k++) {
            SubmitPhotoBean submitPhotoBean = list.get(k);
            // Each photo's path serves both as the file to compress and as gpsPhotoPath, so GPS
            // data is read from the original image rather than the compressed copy.
            Observable<CommonResp<FileUploadInfo>> compressed = uploadPhoto(
                    new File(submitPhotoBean.getFilePath()), filetype, typeFlag, jdwd, submitPhotoBean.getFilePath(), submitPhotoBean.getZplb());
            ns[k] = compressed;
        }
        return Observable.concatArray(ns);
    }

    // 上传照片
    public static Observable<CommonResp<FileUploadInfo>> uploadPhoto(
            File file, String filetype, String typeFlag, String jdwd, String gpsPhotoPath, String zplb) {
        Observable<File> compress = compressImage(file);
        return compress.flatMap((Function<File, ObservableSource<? extends CommonResp<FileUploadInfo>>>) compressFile -> uploadPhotoDefaults(filetype, typeFlag, jdwd, gpsPhotoPath, zplb, compressFile));
    }

    private static ObservableSource uploadPhotoDefaults(String filetype, String typeFlag, String jdwd, String gpsPhotoPath, String zplb, File compressFile) throws Exception {
        // An empty uploadId and savedName make uploadPhotoRaw skip the uploadId field and post
        // through uploadFastdfsBackup.
        return UploadRepository.uploadPhotoRaw("", "", compressFile, filetype, typeFlag, jdwd, gpsPhotoPath, zplb);
    }

    public static Observable<CommonResp<FileUploadInfo>> uploadPhotoWithLocation(
            File file, String uploadId, String filetype, String typeFlag, String jdwd, String gpsPhotoPath, String zplb) {
        // With no uploadUrl stored, uploadId is not used and the photo takes the same path as
        // uploadPhoto. Otherwise uploadUrl becomes the savedName that selects the named upload
        // endpoint, and uploadId is sent as a field.
        if (KvStore.uploadUrl == null || KvStore.uploadUrl.isEmpty()) {
            Observable<File> compress = compressImage(file);
            return compress.flatMap((Function<File, ObservableSource<? extends CommonResp<FileUploadInfo>>>) compressFile -> uploadPhotoTyped(filetype, typeFlag, jdwd, gpsPhotoPath, zplb, compressFile));
        }

        Observable<File> compress = compressImage(file);
        return compress.flatMap((Function<File, ObservableSource<? extends CommonResp<FileUploadInfo>>>) compressFile -> uploadPhotoWithId(uploadId, filetype, typeFlag, jdwd, gpsPhotoPath, zplb, compressFile));
    }

    private static ObservableSource uploadPhotoTyped(String filetype, String typeFlag, String jdwd, String gpsPhotoPath, String zplb, File compressFile) throws Exception {
        return UploadRepository.uploadPhotoRaw("", "", compressFile, filetype, typeFlag, jdwd, gpsPhotoPath, zplb);
    }

    private static ObservableSource uploadPhotoWithId(String uploadId, String filetype, String typeFlag, String jdwd, String gpsPhotoPath, String zplb, File compressFile) throws Exception {
        return UploadRepository.uploadPhotoRaw(uploadId, KvStore.uploadUrl, compressFile, filetype, typeFlag, jdwd, gpsPhotoPath, zplb);
    }

    // gpsPhotoPath 原始路径,用于gps获取
    // file 压缩后的文件
    public static Observable<CommonResp<FileUploadInfo>> uploadPhotoRaw(
            String uploadId, String savedName, File file, String filetype, String typeFlag, String jdwd, String gpsPhotoPath, String zplb) {
        MultipartBody.Builder builder = BaseReq.multiBuilder(file);
        addFormPart(builder, "zplb", zplb);

        //文件类型
        addFormPart(builder, "filetype", filetype);

        // uploadId is sent only when it is non-empty, unlike fields written by addFormPart, which
        // appear even when blank.
        if (uploadId != null && uploadId.length() > 0) {
            addFormPart(builder, "uploadId", uploadId);
        }

        //上传文件类型。
        switch (typeFlag != null ? typeFlag : "") {
            // tply combines typeFlag and jdwd. typeFlag 01 gives 03 or 04, typeFlag 02 gives 05 or
            // 06, and any other value, including null, gives 01 or 02; the higher value is used
            // when jdwd is 01. For example, typeFlag 02 with jdwd 01 sends tply=06.
            case "01":
                if (jdwd != null && jdwd.equals("01")) {
                    addFormPart(builder, "tply", "04");
                } else {
                    addFormPart(builder, "tply", "03");
                }
                break;
            case "02":
                if (jdwd != null && jdwd.equals("01")) {
                    addFormPart(builder, "tply", "06");
                } else {
                    addFormPart(builder, "tply", "05");
                }
                break;
            default:
                if (jdwd != null && jdwd.equals("01")) {
                    addFormPart(builder, "tply", "02");
                } else {
                    addFormPart(builder, "tply", "01");
                }
                break;
        }

        // When jdwd is 01, the coordinates come from the device's last known location and are
        // omitted if there is none. Otherwise they are read from the GPS data of the original
        // photo at gpsPhotoPath, and a coordinate of exactly zero is treated as absent and
        // skipped.
        if (jdwd != null && jdwd.equals("01")) {
            Address address = LocationUtil.instance.getMLastLocation();
            if (address != null) {
                addFormPart(builder, "jd", "" + address.getLongitude());
                addFormPart(builder, "wd", "" + address.getLatitude());
            }
        } else {
            Double[] gpsLocation = FileUtils2.getGpsLocation(gpsPhotoPath);
            if (gpsLocation[0] != 0) {
                addFormPart(builder, "jd", gpsLocation[0].toString());
            }
            if (gpsLocation[1] != 0) {
                addFormPart(builder, "wd", gpsLocation[1].toString());
            }
        }

        // 图片分辨率
        int[] size = FileUtils2.getImageDimensions(file.getAbsolutePath());
        // Unlike upload, this adds the resolution without checking that both dimensions are
        // positive.
        addFormPart(builder, "tpbl", size[0] + "x" + size[1]);

        MultipartBody body = builder.build();
        List<MultipartBody.Part> parts = body.parts();
        // An empty savedName posts through uploadFastdfsBackup; a non-empty one is passed to
        // uploadFileNamed together with the parts, and both calls use the main proxy.
        if (savedName == null || savedName.length() == 0) {
            return getUploadApi()
                    .uploadFastdfsBackup(parts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return getUploadApi()
                    .uploadFileNamed(savedName, parts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    private static String encodeFileName(String filename) {
        try {
            // Every Java platform must support UTF-8, so the catch is not expected to run; if it
            // did, the name would be sent unencoded.
            filename = URLEncoder.encode(filename, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        return filename;
    }

    public static Observable<CommonResp<FileUploadInfo>> uploadFilesCompressed(List<String> list) {
        Observable[] ns = new Observable[ListUtils.size(list)];
        // 循环遍历
        for (int k = 0; k < ListUtils.size(list); k++) {
            String s = list.get(k);
            Observable<CommonResp<FileUploadInfo>> compressed = uploadCompressedFile(new File(s));
            ns[k] = compressed;
        }
        return Observable.concatArray(ns);
    }

    public static Observable<CommonResp<FileUploadInfo>> uploadCompressedFile(File file) {
        Observable<File> compress = compressImage(file);
        // This is the same compress-then-upload chain as uploadCompressed, but the compressed file
        // goes to uploadFeedback, which adds its fixed feedback fields.
        return compress.flatMap((Function<File, ObservableSource<? extends CommonResp<FileUploadInfo>>>) UploadRepository::uploadFeedback);

    }

    public static Observable<CommonResp<FileUploadInfo>> uploadFeedback(File file) {

        MultipartBody.Builder builder = BaseReq.multiBuilder(file);

        // 图片分辨率
        int[] size = FileUtils2.getImageDimensions(file.getAbsolutePath());
        addFormPart(builder, "tpbl", size[0] + "x" + size[1]);

        // These values are fixed for every feedback image, and callers cannot override them; the
        // key is spelled filtype here, unlike filetype in uploadPhotoRaw.
        addFormPart(builder, "filtype", "01");
        addFormPart(builder, "wjlx", "4");
        addFormPart(builder, "gnms", "星河意见反馈");
        addFormPart(builder, "ywlx", "01");

        MultipartBody body = builder.build();
        List<MultipartBody.Part> parts = body.parts();
        return getUploadApi()
                .uploadFastdfs(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    // 查询图片上传结果
    public static Observable<CommonResp<UploadInfo>> queryUpload(String uploadId) {
        HashMap<String, String> options = BaseReq.getBaseReqMap();
        options.put("uploadId", uploadId);
        // Uses the separate backup proxy and applies no schedulers, so the caller must choose the
        // threads.
        return getUploadApiBackup().uploadWithParams(options);
    }

    public static void addFormPart(MultipartBody.Builder fileUploadBuilder, String paramName, String value) {
        // A null builder or an empty name adds nothing. A null or empty value is still sent as an
        // empty part, so the server always receives the key.
        if (fileUploadBuilder != null && !TextUtils.isEmpty(paramName)) {
            if (!TextUtils.isEmpty(value)) {
                fileUploadBuilder.addFormDataPart(paramName, value);
            } else {
                fileUploadBuilder.addFormDataPart(paramName, "");
            }
        }
    }
}
