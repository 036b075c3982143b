/*
 * Obtains the JPush registration id and the Getui client id, caches them in PrefsUtils and uploads
 * the pair through PushChannelUploader. initPushIds starts the work, and missing ids are fetched
 * again through retryFetchIds, fetchPushIds and handleFetchResult with delays of 3, 6 and 9
 * seconds. After those three tries, an analytics event is sent. Failed uploads are retried by
 * uploadPushIds after 0, 3 and 6 seconds, for three attempts in all. The ids, both retry counters
 * and uploadPending are instance state shared by these chains, and uploadPending stops the fetch
 * path from starting a second upload while one is running.
 */
package com.quaravel.push;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.quaravel.push.api.PushChannelUploader;
import com.rensarix.analytics.HyxAnalytics;
import com.igexin.sdk.PushManager;

import com.quaravel.libs.common.bean.CommonResp;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class PushIdPresenter<V extends LegacyMarker> extends BasePresenter2<V> {

    private static final String logTag = PushIdPresenter.class.getSimpleName();

    /**
     * uploadRetries is both the attempt count and the delay multiplier, and fetchRetries sets the
     * fetch delay as (fetchRetries + 1) * 3 seconds.
     */
    private int uploadRetries = 0;
    private int fetchRetries = 0;

    private String jpushId;
    private String getuiId;
    private boolean uploadPending = false;

    /**
     * 初始化并上传推送ID
     * 1.先读取本地保存的Id(PrefsUtils不要随意清楚！)，没有则请求两个推送SDK的接口。
     * 2.如果仍有获取不到的，则重新进行请求，最多三次
     * 3.上传失败重复上传，最多三次
     */
    protected void initPushIds() {
        Application application = BaseCleanApplication.getApplication();
        // Both flags are true only after an upload whose request held two non-empty ids, so the
        // work is skipped after that.
        if (PushHelper.isJpushReady() && PushHelper.isGetuiReady()) {
            return;
        }
        // Cached ids come first, and an SDK is asked only when its cached id is empty; any
        // non-empty answer is written back to the cache.
        jpushId = (String) PrefsUtils.getObject("jpushId", "");
        getuiId = (String) PrefsUtils.getObject("getuiId", "");
        if (TextUtils.isEmpty(jpushId)) {
            jpushId = JPushInterface.getRegistrationID(application);
            if (!TextUtils.isEmpty(jpushId)) {
                PrefsUtils.putObject("jpushId", jpushId);
            }
        }
        if (TextUtils.isEmpty(getuiId)) {
            getuiId = PushManager.getInstance().getClientid(application);
            if (!TextUtils.isEmpty(getuiId)) {
                PrefsUtils.putObject("getuiId", getuiId);
            }
        }
        // With neither id, nothing is uploaded yet and handleFetchResult uploads once one appears.
        // With one id, the upload starts now and fetching goes on for the other.
        if (TextUtils.isEmpty(jpushId) && TextUtils.isEmpty(getuiId)) {
            retryFetchIds();
        } else {
            uploadPending = true;
            uploadPushIds();
            if (TextUtils.isEmpty(jpushId) || TextUtils.isEmpty(getuiId)) {
                retryFetchIds();
            }
        }
    }

    private void retryFetchIds() {
        Application application = BaseCleanApplication.getApplication();
        // When fetchRetries is 0, 1 or 2, the next fetch waits 3, 6 or 9 seconds.
        if (fetchRetries < 3) {
            addDisposable(Flowable.just(true)
                    .delay((fetchRetries + 1) * 3, TimeUnit.SECONDS)
                    .flatMap((Function<Boolean, Publisher<Boolean>>) flag -> fetchPushIds(application, flag))
                    .subscribe(flag -> handleFetchResult(flag))
            );
        } else {
            // The counter is reset, so a later initPushIds call gets three new tries, and the
            // event carries whichever ids are known.
            fetchRetries = 0;
            HyxAnalytics.onEvent("PushIdGetException", new PushIdGetException(jpushId, getuiId).toString());
        }
    }

    private Publisher<Boolean> fetchPushIds(Application application, Boolean flag) throws Exception {
        // The result is true only if this pass filled an id that was empty before; an id already
        // known does not count.
        boolean fetchSuccess = false;
        if (TextUtils.isEmpty(jpushId)) {
            jpushId = JPushInterface.getRegistrationID(application);
            if (!TextUtils.isEmpty(jpushId)) {
                PrefsUtils.putObject("jpushId", jpushId);
                fetchSuccess = true;
            }
        }
        if (TextUtils.isEmpty(getuiId)) {
            getuiId = PushManager.getInstance().getClientid(application);
            if (!TextUtils.isEmpty(getuiId)) {
                PrefsUtils.putObject("getuiId", getuiId);
                fetchSuccess = true;
            }
        }
        return Flowable.just(fetchSuccess);
    }

    private void handleFetchResult(Boolean flag) throws Exception {
        if (flag) {
            if (!uploadPending) {
                uploadPending = true;
                uploadPushIds();
            }
            // The fetch chain keeps going until both ids are known, even after an upload has
            // started.
            if (TextUtils.isEmpty(jpushId) || TextUtils.isEmpty(getuiId)) {
                fetchRetries++;
                retryFetchIds();
            } else {
                fetchRetries = 0;
            }
        } else {
            fetchRetries++;
            retryFetchIds();
        }
    }

    //上传失败时，通过c操作符，每次递增卡顿时间
    private void uploadPushIds() {
        // sent keeps the ids as they were when the request was built after the delay, so the ready
        // flags match what was really sent even if a fetch fills a field later.
        final String[] sent = new String[2];
        addDisposable(Observable.just(true)
                .delay(uploadRetries * 3, TimeUnit.SECONDS)
                .flatMap((Function<Boolean, ObservableSource<CommonResp<NullInfo>>>) flag -> {
                    sent[0] = jpushId;
                    sent[1] = getuiId;
                    return buildUploadRequest(flag);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo info) {
                        LogUtil.debug(logTag, "Upload push ids success, JPushID=" + jpushId + ", GeTuiID=" + getuiId);
                        uploadRetries = 0;
                        uploadPending = false;
                        // An id that was empty in the request leaves its flag false, so
                        // initPushIds will try again for it.
                        PushHelper.setJpushReady(!TextUtils.isEmpty(sent[0]));
                        PushHelper.setGetuiReady(!TextUtils.isEmpty(sent[1]));
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        String msg;
                        // A ClientException holds the server response with its state and message;
                        // any other error gets a fixed message.
                        if (t instanceof ClientException) {
                            msg = ((ClientException) t).resp.message;
                            LogUtil.error(logTag, "Upload push ids fail, status=" +
                                    ((ClientException) t).resp.state + ", msg=" + msg + ", count = " + uploadRetries);
                        } else {
                            msg = "网络异常";
                        }
                        // After the third failure, uploadRetries reaches 3 and the retries stop;
                        // the counter and uploadPending are reset so a later call can start a new
                        // upload.
                        uploadRetries++;
                        if (uploadRetries < 3) {
                            uploadPushIds();
                        } else {
                            LogUtil.error(logTag, "Upload push ids 3 times all fail, JPushID=" + jpushId + ", GeTuiID=" + getuiId);
                            HyxAnalytics.onEvent("PushIdUploadException", new PushIdUploadException(jpushId, getuiId, msg).toString());
                            uploadRetries = 0;
                            uploadPending = false;
                        }
                        return false;
                    }
                }));
    }

    /**
     * flag is not used; the request always sends the current field values, which may be empty.
     */
    private ObservableSource<CommonResp<NullInfo>> buildUploadRequest(Boolean flag) throws Exception {
        return PushChannelUploader.INSTANCE.uploadPushChannel(jpushId, getuiId);
    }
}
