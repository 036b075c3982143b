/*
 * Wraps three repository calls, two file uploads and one bank lookup by name. Each runs on an IO
 * thread, delivers its result on the main thread and is bound to the given activity's lifecycle.
 * Success hands the response object to the caller's callback, and an error calls onFailure without
 * details. After a successful upload, the returned fjid is recorded against the local file path in
 * FileIdMapCache.
 */
package com.rensarix.business_common.helper;

import androidx.fragment.app.FragmentActivity;

import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.libs.common.api.bank.BankRepository;
import com.quaravel.libs.common.api.upload.UploadRepository;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;

import java.io.File;

public class UploadHelper {

    /**
     * onFailure receives no Throwable, so callers cannot tell failure causes apart.
     */
    public interface UploadCallback {
        void onSuccess(FileUploadInfo info);

        void onFailure();
    }

    public static void uploadFile(FragmentActivity context, final String filePath, String yylx, String jycs, String bmbb, String lx, final UploadCallback callback) {
        // Sends "00" as the second argument ahead of the caller's four strings, which are passed
        // through in order.
        UploadRepository.uploadPhoto(new File(filePath), "00", yylx, jycs, bmbb, lx)
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(CommonUtils.bindLifecycle(context))
                .subscribe(new ResponseConsumer<FileUploadInfo>() {
                    @Override
                    protected void onSuccess(FileUploadInfo data) {
                        // The callback runs before the cache write, so code inside onSuccess
                        // cannot yet look up this file path by data.fjid.
                        callback.onSuccess(data);
                        FileIdMapCache.INSTANCE.putFilePath(data.fjid, filePath);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        callback.onFailure();
                        return false;
                    }
                });
    }

    public static void uploadFileDefault(FragmentActivity context, final String filePath, final UploadCallback callback) {
        // Same flow as uploadFile, but through uploadCompressed with only the file and no extra
        // parameters.
        UploadRepository.uploadCompressed(new File(filePath))
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(CommonUtils.bindLifecycle(context))
                .subscribe(new ResponseConsumer<FileUploadInfo>() {
                    @Override
                    protected void onSuccess(FileUploadInfo data) {
                        callback.onSuccess(data);
                        FileIdMapCache.INSTANCE.putFilePath(data.fjid, filePath);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        callback.onFailure();
                        return false;
                    }
                });
    }

    public interface BankArrayCallback {
        void onSuccess(BankArrayInfo info);

        void onFailure();
    }

    public static void loadBankArray(FragmentActivity context, String key, boolean isToast, final BankArrayCallback callback) {
        // Uses the Flowable scheduler variant with false for its flag, and unlike the uploads
        // caches nothing.
        BankRepository.fetchBankByName(key, isToast)
                .compose(RxSchedulers.ioToMainFlowableWithHooks(context, false))
                .as(CommonUtils.bindLifecycle(context))
                .subscribe(new ResponseConsumer<BankArrayInfo>() {
                    @Override
                    protected void onSuccess(BankArrayInfo data) {
                        callback.onSuccess(data);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        callback.onFailure();
                        return false;
                    }
                });
    }
}
