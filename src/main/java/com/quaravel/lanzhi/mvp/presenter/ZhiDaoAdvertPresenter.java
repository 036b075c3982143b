/*
 * Drives the advert screen in three ways: it fetches a page of posters, downloads an advert image
 * to a local file through Glide, and uploads a file and then binds its attachment id to a poster
 * group. Results go to the AdvertView given at construction. Each request is tied to the passed
 * activity's lifecycle, so it is disposed along with that activity.
 */
package com.quaravel.lanzhi.mvp.presenter;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.api.upload.UploadRepository;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ZhiDaoAdvertPresenter extends BasePresenter {

    private AdvertView view;

    public ZhiDaoAdvertPresenter(AdvertView view) {
        this.view = view;
    }

    public void loadAdvert(AppCompatActivity activity, String hdbqbh, int pageNumber, int pageSize) {
        ApiRepository.queryPosters(hdbqbh, pageNumber, pageSize)
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(new ResponseConsumer<ZhiDaoPosterInfo>() {
                    @Override
                    protected void onSuccess(ZhiDaoPosterInfo posterInfo) {
                        view.onAdvertLoaded(posterInfo);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The accept override sends every error through handleError. That runs the
                        // default handling and then reports null, so the view can leave its
                        // loading state.
                        handleError((Throwable) o);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        super.handleError(throwable);
                        view.onAdvertLoaded(null);
                    }
                });
    }

    public void saveAdvertImage(AppCompatActivity activity, String url) {
        // The work runs on an io thread, and observeOn(trampoline) keeps the result on that same
        // thread. As a result onAdvertFileReady is called off the main thread, and the view must
        // switch threads before touching any UI.
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            downloadAdvertImage(activity, url, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(file -> {
                    notifyFileReady(file);
                }, throwable -> {
                    // ignoreError has an empty body, so a failed download produces no view
                    // callback.
                    ignoreError(throwable);
                });
    }

    private static void downloadAdvertImage(AppCompatActivity activity, String url, ObservableEmitter<File> emitter) throws Exception {
        // Integer.MIN_VALUE is Glide's original-size marker, so the image is fetched at full size.
        // get() blocks until the file is ready, which is why this runs on the io scheduler. Any
        // exception thrown here is routed by Observable.create to the error consumer.
        File file = Glide.with(activity).asFile().load(url)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get();
        emitter.onNext(file);
        emitter.onComplete();
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void notifyFileReady(File file) throws Exception {
        view.onAdvertFileReady(file);
    }

    public void uploadAdvertFile(AppCompatActivity activity, String posterId, String memberId,
                                 String filePath, String hdbq) {
        UploadRepository.uploadCompressed(new File(filePath))
                .flatMap((io.reactivex.functions.Function<CommonResp<FileUploadInfo>, ObservableSource<CommonResp<NullInfo>>>) commonResp -> {
                    return buildUploadRequest(posterId, memberId, hdbq, commonResp);
                }).compose(RxSchedulers.ioToMain(activity))
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo nullInfo) {
                        // Success always reports false; failures reach only the default
                        // ErrorConsumer and produce no view call.
                        view.onAdvertUploaded(false);
                    }
                }, new ErrorConsumer());
    }

    private static ObservableSource buildUploadRequest(String posterId, String memberId, String hdbq, CommonResp<FileUploadInfo> commonResp) throws Exception {
        // The bind call is chained only when the upload returned a non-empty fjid. Otherwise the
        // server message is toasted, and the empty Observable ends the stream without any
        // onAdvertUploaded call.
        if (commonResp.result != null && !TextUtils.isEmpty(commonResp.result.fjid)) {
            return ApiRepository.bindPosterGroup(posterId, memberId, commonResp.result.fjid, hdbq);
        } else {
            ToastUtils.showToast(commonResp.message);
            return Observable.empty();
        }
    }

    public interface AdvertView {
        void onAdvertLoaded(ZhiDaoPosterInfo posterInfo);
        void onAdvertFileReady(File file);
        void onAdvertUploaded(boolean flag);
    }

}
