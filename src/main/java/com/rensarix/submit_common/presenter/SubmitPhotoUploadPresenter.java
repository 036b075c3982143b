/*
 * Uploads a batch of submission photos and tells the view once every photo has a result.
 * uploadPhotos resets the shared uploadedFiles list and subscribes to the upload stream, which
 * runs through the IO-to-main scheduler and is bound to the activity's lifecycle. Each result is
 * appended as it arrives. When the result count equals the photo count, each returned file id is
 * cached against the path of the photo at the same index, and the list goes to onFilesUploaded. An
 * error instead passes the results gathered so far to onFilesRemoved.
 */
package com.rensarix.submit_common.presenter;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.api.upload.UploadRepository;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.submit_common.view.FileUploadView;

import java.util.ArrayList;
import java.util.List;

public class SubmitPhotoUploadPresenter extends BasePresenter {

    /**
     * Results of the current batch in arrival order; onSuccess fills it and each uploadPhotos call
     * resets it.
     */
    private List<FileUploadInfo> uploadedFiles = new ArrayList<>();
    private FileUploadView view;

    public SubmitPhotoUploadPresenter(FileUploadView view) {
        this.view = view;
    }

    public void uploadPhotos(AppCompatActivity activity, final List<SubmitPhotoBean> photoBeans,
                             String subType, String sbsqid) {
        uploadedFiles.clear();
        UploadRepository
                .uploadPhotos(photoBeans, "00", subType, sbsqid)
                .compose(RxSchedulers.ioToMainObservableDefault(activity))
                .as(CommonUtils.bindLifecycle(activity))
                .subscribe(new ResponseConsumer<FileUploadInfo>() {
                    @Override
                    protected void onSuccess(FileUploadInfo uploadInfo) {
                        // A null result or an empty fjid is only reported to analytics; it still
                        // counts toward completion.
                        if(uploadInfo == null || TextUtils.isEmpty(uploadInfo.fjid)) {
                            HyxAnalytics.onEvent("fileUploadBK id null");
                        }
                        // A null result becomes an empty FileUploadInfo, so each response adds
                        // exactly one entry and the index pairing below stays aligned.
                        uploadedFiles.add(uploadInfo != null ? uploadInfo : new FileUploadInfo());
                        // With 3 photos, the view is notified only on the third success, when both
                        // sizes are 3.
                        if (ListUtils.size(photoBeans) == ListUtils.size(uploadedFiles)) {
                            for (int i = 0; i < photoBeans.size(); i++) {
                                // Entries without a file id, such as the empty placeholders, are
                                // kept out of the path cache.
                                if (uploadedFiles.get(i).fjid != null) {
                                    FileIdMapCache.INSTANCE.putFilePath(uploadedFiles.get(i).fjid, photoBeans.get(i).getFilePath());
                                }
                            }
                            view.onFilesUploaded(uploadedFiles);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // The partial results go to the view before the default ErrorConsumer
                        // handling decides the return value.
                        LogUtil.debug("Upload", "throwable:" + throwable.getMessage());
                        view.onFilesRemoved(uploadedFiles);
                        return super.shouldHandle(throwable);
                    }
                });
    }

}
