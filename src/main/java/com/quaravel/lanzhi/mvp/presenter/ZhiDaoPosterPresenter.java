/*
 * Creates, edits and deletes posters for the PosterView given at construction. When a local file
 * is involved, it is first uploaded with UploadRepository.uploadCompressed, and flatMap feeds the
 * returned fjid into the follow-up ApiRepository call. Each chain runs on io, delivers results on
 * main and is tied to the activity's lifecycle. Calls that return NullInfo report
 * onPosterSaved(null), savePosterItem reports the returned item, and deletePoster reports
 * onDeleted; failures reach only the default ErrorConsumer.
 */
package com.quaravel.lanzhi.mvp.presenter;

import androidx.appcompat.app.AppCompatActivity;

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
import io.reactivex.ObservableSource;

import java.io.File;

public class ZhiDaoPosterPresenter extends BasePresenter {

    /**
     * Set once in the constructor and called from every success callback.
     */
    private PosterView view;

    public ZhiDaoPosterPresenter(PosterView view) {
        this.view = view;
    }

    public void uploadPosterFile(AppCompatActivity activity, String filePath, String posterId, String posterName, String description) {
        // Uploads the file, then updates the poster using the new fjid together with posterId,
        // name and description.
        UploadRepository.uploadCompressed(new File(filePath))
                .flatMap((io.reactivex.functions.Function<CommonResp<FileUploadInfo>, ObservableSource<CommonResp<NullInfo>>>) commonResp -> {
                    return createPosterFromFile(posterId, posterName, description, commonResp);
                }).compose(RxSchedulers.ioToMain(activity))
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo nullInfo) {
                        view.onPosterSaved(null);
                    }
                }, new ErrorConsumer());
    }

    private static ObservableSource createPosterFromFile(String posterId, String posterName, String description, CommonResp<FileUploadInfo> commonResp) throws Exception {
        // Only a null result stops the chain: the server message is toasted, and the empty
        // Observable completes without calling onPosterSaved. A non-null result is passed on even
        // when its fjid is empty.
        if (commonResp.result != null) {
            return ApiRepository.updatePoster(commonResp.result.fjid, posterId, posterName, description);
        } else {
            ToastUtils.showToast(commonResp.message);
            return Observable.empty();
        }
    }

    public void savePosterItem(AppCompatActivity activity, String posterId, boolean isFile, String filePath, String posterName, String description, String authType) {
        // isFile decides the first argument of fetchPosterItem: the uploaded fjid when true,
        // posterId when false. posterId is not used at all in the upload branch.
        if (isFile) {
            UploadRepository.uploadCompressed(new File(filePath))
                    .flatMap((io.reactivex.functions.Function<CommonResp<FileUploadInfo>, ObservableSource<CommonResp<ZhiDaoPosterInfo.PosterItem>>>) commonResp -> {
                        return updatePosterFile(posterName, description, authType, commonResp);
                    }).compose(RxSchedulers.ioToMain(activity))
                    .as(CommonUtils.bindLifecycle(activity))
                    .subscribe(new ResponseConsumer<ZhiDaoPosterInfo.PosterItem>() {
                        @Override
                        protected void onSuccess(ZhiDaoPosterInfo.PosterItem posterItem) {
                            // The auth type that was sent is written onto the returned item before
                            // it reaches the view, so tpqx always holds authType, whatever the
                            // response contained.
                            posterItem.tpqx = authType;
                            view.onPosterSaved(posterItem);
                        }
                    }, new ErrorConsumer());
        } else {
            ApiRepository.fetchPosterItem(posterId, posterName, description, authType)
                    .compose(RxSchedulers.ioToMain(activity))
                    .as(CommonUtils.bindLifecycle(activity))
                    .subscribe(new ResponseConsumer<ZhiDaoPosterInfo.PosterItem>() {
                        @Override
                        protected void onSuccess(ZhiDaoPosterInfo.PosterItem posterItem) {
                            posterItem.tpqx = authType;
                            view.onPosterSaved(posterItem);
                        }
                    }, new ErrorConsumer());
        }
    }

    private static ObservableSource updatePosterFile(String posterName, String description, String authType, CommonResp<FileUploadInfo> commonResp) throws Exception {
        // A null upload result ends the chain with an empty Observable and, unlike
        // createPosterFromFile, shows no toast, so the user gets no feedback.
        if (commonResp.result != null) {
            return ApiRepository.fetchPosterItem(commonResp.result.fjid, posterName, description, authType);
        }
        return Observable.empty();
    }

    public void editPoster(AppCompatActivity activity, String posterId, boolean isFile, String filePath, String posterName, String description, String authType) {
        // Splits the same way as savePosterItem, but both branches call savePosterInfo and report
        // onPosterSaved(null).
        if (isFile) {
            UploadRepository.uploadCompressed(new File(filePath))
                    .flatMap((io.reactivex.functions.Function<CommonResp<FileUploadInfo>, ObservableSource<CommonResp<NullInfo>>>) commonResp -> {
                        return editPosterFile(posterName, description, posterId, authType, commonResp);
                    }).compose(RxSchedulers.ioToMain(activity))
                    .as(CommonUtils.bindLifecycle(activity))
                    .subscribe(new ResponseConsumer<NullInfo>() {
                        @Override
                        protected void onSuccess(NullInfo nullInfo) {
                            view.onPosterSaved(null);
                        }
                    }, new ErrorConsumer());
        } else {
            // Without a new file, posterId fills both the first slot, where the upload branch puts
            // the fjid, and the fourth slot.
            ApiRepository.savePosterInfo(posterId, posterName, description, posterId, authType)
                    .compose(RxSchedulers.ioToMain(activity))
                    .as(CommonUtils.bindLifecycle(activity))
                    .subscribe(new ResponseConsumer<NullInfo>() {
                        @Override
                        protected void onSuccess(NullInfo nullInfo) {
                            view.onPosterSaved(null);
                        }
                    }, new ErrorConsumer());
        }
    }

    private static ObservableSource editPosterFile(String posterName, String description, String posterId, String authType, CommonResp<FileUploadInfo> commonResp) throws Exception {
        // A null upload result ends silently with an empty Observable; otherwise the new fjid
        // takes posterId's place in the first slot.
        if (commonResp.result != null) {
            return ApiRepository.savePosterInfo(commonResp.result.fjid, posterName, description, posterId, authType);
        }
        return Observable.empty();
    }

    public void deletePoster(AppCompatActivity activity, String posterId) {
        // A successful removal reports onDeleted; a failure makes no view call.
        ApiRepository.removePoster(posterId)
                .compose(RxSchedulers.ioToMain(activity))
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo nullInfo) {
                        view.onDeleted();
                    }
                }, new ErrorConsumer());
    }

    public interface PosterView {
        void onPosterSaved(ZhiDaoPosterInfo.PosterItem posterItem);
        void onDeleted();
    }

}
