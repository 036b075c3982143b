/*
 * Shows one row per photo slot, lets the user pick one image into each slot, uploads it under a
 * per-attempt upload ID and tracks the slot's state until a file id comes back, then hands the ids
 * to a hook on submit. A picked image goes from onActivityResult to UploadRepository. A timed-out
 * or pending upload goes to queryUploadState. If that query has no final answer, a five-second
 * countdown in startCountdown ends in one more query, queryUploadResult, after which the slot is
 * either done or failed and can be retried from its row. All callbacks change the SubmitPhotoBean
 * objects in photoList in place and refresh the adapter by position, and all countdowns share one
 * map and one interval ticker that is stopped once the map empties. updateSubmitButton enables
 * submitting only when every slot has both a path and a file id, and submit gathers the ids in
 * slot order and passes them to onSubmitImageIds.
 */
package com.rensarix.submit_common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.api.upload.UploadRepository;
import com.quaravel.libs.common.base.BaseFragment;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.bean.UploadInfo;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.NetClipUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.mediapicker.bean.ClipBean;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.mediapicker.entity.MediaEntity;
import com.rensarix.mediapicker.metadata.MediaPicker;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.adapter.SubmitPhotoUploadAdapter;
import com.rensarix.submit_common.adapter.decoration.SpacingDecoration;
import com.rensarix.submit_common.presenter.SubmitPhotoUploadPresenter;
import com.rensarix.submit_common.view.FileUploadView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements FileUploadView so the presenter can report uploaded or removed files through
 * onFilesUploaded and onFilesRemoved; subclasses receive the final id list through
 * onSubmitImageIds.
 */
public class SubmitPhotoUploadFragment2 extends BaseFragment<SubmitPhotoUploadPresenter> implements FileUploadView {

    /**
     * Enabled by updateSubmitButton only when every slot has both a file path and a file id.
     */
    protected Button submitButton;

    private SubmitPhotoUploadAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * One bean per slot, holding path, file id, upload flags, upload ID and timer; its index is
     * the adapter position used by every handler and callback below.
     */
    private List<SubmitPhotoBean> photoList;
    /**
     * Set by onCheckComplete from how many slots still lack a file id; for example, 3 slots with 1
     * missing id gives 101.
     */
    private int submitState = 100; //100=都没上传 101=部分上传了 102=全部上传了
    /**
     * Slot index of the last picker launch, also used as the request code so onActivityResult can
     * tell which slot the picked image belongs to.
     */
    private int pickPosition;
    /**
     * Starts as the ids passed in through arguments, then is rebuilt on each submit with one entry
     * per slot in list order, holding whatever id the slot has, empty or not.
     */
    private ArrayList<String> imageIdList;
    /**
     * Upload type for the most recent pick, recomputed in onActivityResult.
     */
    private String uploadType = "02";
    private String currentFilePath = "";
    /**
     * Seconds left before the next result query, keyed by slot position; a position is present
     * only while its countdown is running.
     */
    private Map<Integer, Integer> countdownMap = new HashMap<>();
    /**
     * The single shared one-second ticker; it is non-null while a countdown runs, so
     * startCountdown never starts a second one.
     */
    private Disposable timerDisposable = null;
    /**
     * Positions whose countdown reached zero during one tick. They are gathered first and handled
     * after the loop, because removing them from countdownMap while iterating its key set would
     * throw ConcurrentModificationException.
     */
    private List<Integer> expiredPositions = new ArrayList<>();

    @Override
    public void onAttachHost() {
        // The presenter is given this fragment as its FileUploadView.
        presenter = new SubmitPhotoUploadPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_photo_upload;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        root.findViewById(R.id.app_bar_layout).setVisibility(View.GONE);
        submitButton = root.findViewById(R.id.button_submit);

        recyclerView = root.findViewById(R.id.recyclerView);
        // Vertical list; the 15 dp spacing is converted to pixels for the current screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtils.dpToPx(getContext(), 15.0F)));
    }

    @Override
    public void initListeners() {
        // Clicks on the submit button run submit().
        RxViews.bindClick(submitButton, this, this::submit);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {

        // Both lists arrive as Serializable arguments, and either may be absent.
        if (getArguments() != null) {
            photoList = (List<SubmitPhotoBean>) getArguments().getSerializable("key_submit_photo_info");
            imageIdList = (ArrayList<String>) getArguments().getSerializable("key_submit_iamge_id_info");
        }

        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        // Prefilled ids mark slots as already uploaded, pairing id i with slot i up to the shorter
        // list. For example, 3 slots and 2 ids mark slots 0 and 1 and leave slot 2 empty. The path
        // is looked up in FileIdMapCache, which the upload callbacks fill.
        if (imageIdList != null) {
            for (int i = 0; i < Math.min(ListUtils.size(imageIdList), ListUtils.size(photoList)); i++) {
                SubmitPhotoBean photoBean = photoList.get(i);
                photoBean.setFileId(imageIdList.get(i));
                photoBean.setFilePath(FileIdMapCache.INSTANCE.getFilePath(imageIdList.get(i)));
                photoBean.setUploadSuccess(true);
            }
        } else {
            // Kept non-null because submit clears and refills it.
            imageIdList = new ArrayList<>();
        }

        adapter = new SubmitPhotoUploadAdapter(getContext(), photoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Sets the initial button state from the prefilled slots.
        updateSubmitButton();
    }

    /**
     * Dispatches child clicks by view id: the image area picks or previews, delete clears the
     * slot, the timer button skips the rest of the countdown and queries at once, and the upload
     * area retries a failed upload.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.layout_image_container) {
            onPhotoClick(position);
        } else if (viewId == R.id.image_delete) {
            clearPhoto(position);
        } else if(R.id.timer_btn == viewId){
            // Removing the entry first stops the ticker from querying this position a second time
            // when its countdown would have expired.
            countdownMap.remove(position);
            queryUploadResult(position);
        } else if (viewId == R.id.uploadLayout) {
            // 重试上传逻辑
            SubmitPhotoBean photoBean = photoList.get(position);
            // Only slots in failed state "2" can be retried; in any other state the click does
            // nothing.
            if ("2".equals(photoBean.getUploadState())) {
                // A fresh 32-character hex upload ID names this attempt, so later result queries
                // ask about this upload and not an earlier one.
                String uploadID = UUID.randomUUID().toString().replaceAll("-", "");
                photoBean.setUploadState("");
                photoBean.setUploadSuccess(false);
                photoBean.setTimer(0);
                photoBean.setUploadID(uploadID);

                // 立即更新UI为上传中状态
                adapter.notifyItemChanged(position);

                // 重新发起上传请求
                UploadRepository.uploadPhotoWithLocation(new File(photoBean.getFilePath()), uploadID, "00", "00", photoBean.getFilePath().contains("Android/data") ? "01" : "02",  photoBean.getFilePath(), photoBean.getZplb())
                        .compose(RxSchedulers.ioToMain())
                        .as(CommonUtils.bindLifecycle(this))
                        .subscribe(new Observer<CommonResp<FileUploadInfo>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(CommonResp<FileUploadInfo> commonResp) {
                                onResult(commonResp);
                            }

                            @Override
                            public void onError(Throwable e) {

                                if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                                    // 上传请求超时，开始轮询查询
                                    queryUploadState(position);
                                } else {
                                    // Any other error marks the slot failed, which makes the retry
                                    // area active again, and shows the error message.
                                    photoBean.setUploadState("2");
                                    adapter.notifyItemChanged(position);

                                    String eventName = e instanceof SocketTimeoutException ? "error_http_timeout" : "网络请求异常";
                                    HyxAnalytics.onEvent(eventName, e.getMessage());
                                    ToastUtils.showToast(e.getMessage());
                                }

                            }

                            @Override
                            public void onComplete() {
                            }

                            // Three outcomes. State "0" with a result stores the id and marks
                            // success. A result whose uploadState is "2" is treated as still
                            // pending and sent to queryUploadState. Anything else marks the slot
                            // failed. A null response changes nothing.
                            public void onResult(CommonResp<FileUploadInfo> resp) {

                                if (resp != null) {
                                    if (resp.state.equals("0") && resp.result != null) {
                                        // Recording the id-to-path pair is what lets initData and
                                        // applyUploadInfo restore a slot's path from an id alone.
                                        FileIdMapCache.INSTANCE.putFilePath(resp.result.fjid, photoBean.getFilePath());

                                        photoBean.setFileId(resp.result.fjid);
                                        photoBean.setUploadSuccess(true);
                                        photoBean.setUploadState("1");
                                        photoBean.setTimer(0);
                                        adapter.notifyItemChanged(position);
                                        // Re-checks whether every slot now has an id, so the
                                        // submit button can be enabled.
                                        updateSubmitButton();
                                    } else if (resp.result != null && resp.result.uploadState != null && resp.result.uploadState.equals("2")) {
                                        queryUploadState(position);
                                    } else {
                                        photoBean.setUploadState("2");
                                        adapter.notifyItemChanged(position);
                                        ToastUtils.showToast(resp.message);
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onFilesUploaded(List<FileUploadInfo> fileUploadInfoList) {
        // The uploaded case fills pending slots and then goes on to submit.
        processUploadInfo(fileUploadInfoList, true);
    }

    @Override
    public void onFilesRemoved(List<FileUploadInfo> fileUploadInfoList) {
        // Fills pending slots the same way, but does not submit.
        processUploadInfo(fileUploadInfoList, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker was started with the slot index as request code, so only the result for the
        // last picked slot is handled; a cancelled pick leaves the slot unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == pickPosition) {
            // Handle result from image picker

            List<MediaEntity> mediaList = MediaPicker.INSTANCE.getResult(data);
            // Reset first so that an empty picker result gives an empty path rather than the
            // previous pick's path.
            currentFilePath = "";
            if (mediaList != null && mediaList.size() > 0) {
                currentFilePath = mediaList.get(0).getPath();
            }

            // Files under the app-specific "Android/data" storage upload with type "01"; all
            // others upload with "02". The type is kept in a field; a retry works out the type
            // from the path of the file being retried.
            if(currentFilePath.contains("Android/data")){
                uploadType = "01";
            } else {
                uploadType = "02";
            }

            // Skips a request code beyond the list; past this check requestCode serves as the slot
            // position.
            if (ListUtils.size(photoList) > requestCode) {
                // 生成新的上传ID
                String uploadID = UUID.randomUUID().toString().replaceAll("-", "");
                // 立即更新当前位置的UI
                final SubmitPhotoBean photo = photoList.get(requestCode);
                // The slot is reset to a fresh, not-yet-uploaded state before the request, so the
                // row shows progress and any earlier id is dropped.
                photo.setFilePath(currentFilePath);
                photo.setFileId("");
                photo.setUploadSuccess(false);
                photo.setUploadState("");
                photo.setUploadID(uploadID);
                photo.setTimer(0);
                adapter.notifyItemChanged(requestCode);
                UploadRepository.uploadPhotoWithLocation(
                        new File(currentFilePath),
                        uploadID,
                        "00",
                        "00",
                        uploadType,
                        currentFilePath,
                        photo.getZplb()
                ).compose(RxSchedulers.ioToMain())
                        .as(CommonUtils.bindLifecycle(this))
                        .subscribe(new Observer<CommonResp<FileUploadInfo>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull CommonResp<FileUploadInfo> commonResp) {
                                onResult(commonResp);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // 如果是请求超时，切换到轮询方式查询上传结果
                                if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                                    queryUploadState(requestCode);
                                } else {
                                    photo.setUploadState("2");
                                    adapter.notifyItemChanged(requestCode);

                                    String eventName = e instanceof SocketTimeoutException ? "error_http_timeout" : "网络请求异常";
                                    HyxAnalytics.onEvent(eventName, e.getMessage());
                                    ToastUtils.showToast(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void onResult(CommonResp<FileUploadInfo> resp) {
                                // Responses are applied only if the slot still carries this
                                // attempt's upload ID; if the user picked again or retried in the
                                // meantime, the stale result is dropped.
                                if (resp != null && uploadID.equals(photo.getUploadID())) {
                                    if (resp.state.equals("0") && resp.result != null) {
                                        FileIdMapCache.INSTANCE.putFilePath(resp.result.fjid, photo.getFilePath());

                                        photo.setFileId(resp.result.fjid);
                                        photo.setUploadSuccess(true);
                                        photo.setUploadState("1");
                                        adapter.notifyItemChanged(requestCode);
                                        updateSubmitButton();
                                    }else if(resp.result != null && resp.result.uploadState != null && resp.result.uploadState.equals("2")){
                                        queryUploadState(requestCode);
                                    } else {
                                        photo.setUploadState("2");
                                        adapter.notifyItemChanged(requestCode);
                                        ToastUtils.showToast(resp.message);
                                    }
                                }
                            }
                        });
            }

        }
    }

    /**
     * Asks the server once for the result of the slot's current upload ID. Success stores the id
     * as a direct upload would. Any other answer, or an error, puts the slot into waiting state
     * "3" with a 5-second timer and starts a countdown that leads to queryUploadResult.
     */
    public void queryUploadState(int position){
        final SubmitPhotoBean photo = photoList.get(position);
        UploadRepository.queryUpload(photo.getUploadID())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResp<UploadInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResp<UploadInfo> uploadInfoCommonResp) {
                        onResult(uploadInfoCommonResp);
                    }

                    public void onResult(CommonResp<UploadInfo> resp) {
                        // Only state "0" with a result whose uploadState is "1" counts as
                        // finished.
                        if (resp.state.equals("0") && resp.result !=null && resp.result.getUploadState().equals("1")) {
                            FileIdMapCache.INSTANCE.putFilePath(resp.result.getFileId(), photo.getFilePath());

                            photo.setFileId(resp.result.getFileId());
                            photo.setUploadSuccess(true);
                            photo.setUploadState("1");
                            photo.setTimer(0);
                            adapter.notifyItemChanged(position);
                            updateSubmitButton();
                        } else {
                            // Timer 5 matches the 5 seconds that startCountdown puts in
                            // countdownMap, so the row shows the countdown from its first value.
                            photo.setTimer(5);
                            photo.setUploadState("3");
                            adapter.notifyItemChanged(position);
                            startCountdown(position);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        photo.setTimer(5);
                        photo.setUploadState("3");
                        adapter.notifyItemChanged(position);
                        startCountdown(position);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 启动倒计时
    private void startCountdown(final int position) {
        // Each call resets this position to 5 seconds, even when the ticker is already running.
        // The early return only avoids a second interval, and the running one picks up the new
        // entry on its next tick.
        countdownMap.put(position, 5);
        if (timerDisposable!=null) {
            return;
        }
        // Ticks every second after a one-second delay and delivers on the main thread, so onTick
        // and the click handlers all touch countdownMap on the same thread.
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored on subscribe so that onTick and onDestroy can stop the ticker.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 忽略错误
                    }

                    @Override
                    public void onComplete() {
                    }


                    // Worked example for a fresh entry of 5: ticks 1 to 5 lower it to 4, 3, 2, 1
                    // and 0 and copy each value into the bean's timer. Tick 6 sees 0 and marks the
                    // position expired. After the loop the entry is removed and queryUploadResult
                    // runs, about six seconds after startCountdown.
                    public void onTick(Long tick) {
                        try {
                            Iterator<Integer> iterator = countdownMap.keySet().iterator();

                            while (iterator.hasNext()) {
                                int pos = iterator.next();
                                // An exception for one position is swallowed so the other
                                // countdowns keep going.
                                try {
                                    if (countdownMap.get(pos) != null && countdownMap.get(pos) > 0) {
                                        int remaining = countdownMap.get(pos);
                                        remaining--;
                                        countdownMap.put(pos, remaining);
                                    } else {
                                        expiredPositions.add(pos);
                                    }
                                    // Read after the update, so the bean shows the value just
                                    // stored.
                                    int remaining = countdownMap.get(pos);
                                    SubmitPhotoBean photoBean = adapter.getItem(pos);
                                    if (remaining == 0) {
                                        photoBean.setTimer(0);
                                    } else {
                                        photoBean.setTimer(countdownMap.get(pos));
                                    }
                                } catch (Exception e) {
                                    //ignore
                                }
                            }
                            // One full refresh per tick redraws every running timer at once.
                            adapter.notifyDataSetChanged();
                            for (Integer updatePosition : expiredPositions) {
                                try {
                                    countdownMap.remove(updatePosition);
                                    queryUploadResult(updatePosition);
                                } catch (Exception e) {
                                    //ignore
                                }
                            }
                            // Cleared so the next tick starts with an empty expired list.
                            expiredPositions.clear();

                            // 如果所有倒计时都结束了，就清除定时器
                            if (countdownMap.size() == 0 && timerDisposable != null) {
                                if (timerDisposable != null) {
                                    timerDisposable.dispose();
                                    timerDisposable = null;
                                }
                            }

                        } catch (Exception e) {
                            //ignore
                        }
                    }
                });
    }

    //无结果点击再次查询上传结果
    private void queryUploadResult(final int position){
        // Positions outside the list are ignored. This is the last query on the timeout path:
        // success stores the id, while any other answer or an error marks the slot failed ("2")
        // with no timer, leaving any retry to the user.
        if (ListUtils.size(photoList) > position) {
            final SubmitPhotoBean photo = photoList.get(position);
            UploadRepository.queryUpload(photo.getUploadID())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResp<UploadInfo>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull CommonResp<UploadInfo> uploadInfoCommonResp) {
                            onResult(uploadInfoCommonResp);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            photo.setUploadState("2");
                            photo.setTimer(0);
                            adapter.notifyItemChanged(position);
                        }

                        public void onResult(CommonResp<UploadInfo> resp) {
                            if (resp.state.equals("0") && resp.result != null && resp.result.getUploadState().equals("1")) {
                                FileIdMapCache.INSTANCE.putFilePath(resp.result.getFileId(), photo.getFilePath());

                                photo.setFileId(resp.result.getFileId());
                                photo.setUploadSuccess(true);
                                photo.setUploadState("1");
                                photo.setTimer(0);
                                adapter.notifyItemChanged(position);
                                updateSubmitButton();
                            } else {
                                photo.setUploadState("2");
                                photo.setTimer(0);
                                adapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Pairs each slot not yet uploaded, in list order, with the next upload info entry and fills
     * the slot from it. Zipping stops at the shorter sequence, so with 3 pending slots and 2 infos
     * only the first 2 are filled. Trampoline runs the chain on the calling thread, and the result
     * is delivered on the main thread.
     */
    private void processUploadInfo(List<FileUploadInfo> infoList, final boolean submit) {
        Flowable.fromIterable(photoList)
                .filter((Predicate<SubmitPhotoBean>) SubmitPhotoUploadFragment2::isNotUploaded)
                .zipWith(infoList, SubmitPhotoUploadFragment2::applyUploadInfo)
                .toList()
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(resultList -> onFilterDone(submit, resultList));
    }

    private static boolean isNotUploaded(@NonNull SubmitPhotoBean photoBean) throws Exception {
        return !photoBean.isUploadSuccess();
    }

    @NonNull
    private static SubmitPhotoBean applyUploadInfo(@NonNull SubmitPhotoBean photoBean, @NonNull FileUploadInfo info) throws Exception {
        // The path is whatever FileIdMapCache holds for that id.
        photoBean.setFilePath(FileIdMapCache.INSTANCE.getFilePath(info.fjid));
        photoBean.setFileId(info.fjid);
        photoBean.setUploadSuccess(true);
        return photoBean;
    }

    /**
     * The filled slots are not read here; only the submit flag decides whether submit() runs.
     */
    private void onFilterDone(boolean submit, List<?> filterResult) throws Exception {

        if (submit) {
                submit();
        }
    }

    /**
     * A slot without a path opens the single-image picker with the slot index as request code; a
     * slot with a path opens a full-screen preview of that one image.
     */
    private void onPhotoClick(int position) {
        final SubmitPhotoBean photoInfo = photoList.get(position);

        if (StringUtils.isBlankObject(photoInfo.getFilePath())) {
            List<ClipBean> thirdPartyOptions = new ArrayList<>();
            if(photoInfo.getZplb().equals("02")){
                thirdPartyOptions.addAll(NetClipUtils.getClipOptions("1"));
            }else if(photoInfo.getZplb().equals("25")){
                thirdPartyOptions.addAll(NetClipUtils.getClipOptions("3"));
            }

            // Stored so onActivityResult can match the returned request code to this slot.
            pickPosition = position;

            MediaPicker.INSTANCE.setMaxCount(1).start(getActivity(), pickPosition);

        } else {
            ArrayList<String> imageList = new ArrayList<>();
            if(!TextUtils.isEmpty(photoInfo.getFilePath())) {
                imageList.add(photoInfo.getFilePath());
            }

            BigImagePreviewActivity.start(getContext(), imageList, 0);
        }
    }

    /**
     * Disables the button if any slot lacks a path or an id. Otherwise it enables the button only
     * for a non-empty list; with no slots the button keeps whatever state it had.
     */
    private void updateSubmitButton() {
        boolean enable = true;
        for (SubmitPhotoBean photoBean : photoList) {
            if (StringUtils.isBlankObject(photoBean.getFilePath()) || StringUtils.isBlankObject(photoBean.getFileId())) {
                enable = false;
                break;
            }
        }
        if (!enable) {
            submitButton.setEnabled(false);
        } else if (ListUtils.size(photoList) > 0) {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Rebuilds imageIdList from scratch each time, then counts the slots still lacking an id.
     */
    private void submit() {
        imageIdList.clear();
        // Trampoline keeps the filter on the calling thread, so imageIdList is fully built, in
        // slot order, before onCheckComplete runs.
        Flowable.fromIterable(photoList)
                .filter((Predicate<SubmitPhotoBean>) this::collectFileId)
                .toList()
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(this::onCheckComplete);
    }

    /**
     * A side effect plus a test: every slot's id is appended, empty or not, keeping imageIdList
     * aligned with photoList. A slot passes the filter only when its id is empty, so the resulting
     * list holds the slots not uploaded.
     */
    private boolean collectFileId(SubmitPhotoBean photoBean) throws Exception {
        imageIdList.add(photoBean.getFileId());
        return TextUtils.isEmpty(photoBean.getFileId());
    }

    /**
     * Example with 4 slots: 4 without an id gives 100, 1 gives 101 and 0 gives 102. An empty
     * photoList also gives 100, since 0 equals 0. The full per-slot id list, not only the uploaded
     * ids, goes to onSubmitImageIds.
     */
    private void onCheckComplete(@NonNull List<?> unUploadedList) throws Exception {
        int unUploadedCount = ListUtils.size(unUploadedList);
        if (unUploadedCount == ListUtils.size(photoList)) {
            // 挑图全失败
            submitState = 100;
        } else if (unUploadedCount > 0) {
            // 挑图没全部失败没全部成功 --部分失败部分成功
            submitState = 101;
        } else {
            // 挑图全成功
            submitState = 102;
        }

        onSubmitImageIds(imageIdList);
    }

    private void clearPhoto(int position) {

        // Empties the slot and drops its countdown so the ticker no longer queries it, then
        // re-checks the submit button.
        SubmitPhotoBean photoBean = photoList.get(position);
        photoBean.setFilePath("");
        photoBean.setFileId("");
        photoBean.setUploadSuccess(false);
        photoBean.setUploadState("");
        // 清除该位置的倒计时
        countdownMap.remove(position);
        adapter.notifyItemChanged(position);
        updateSubmitButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the shared ticker so it no longer posts ticks that refresh a destroyed fragment's
        // adapter.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Empty hook called with the per-slot id list after each submit; a subclass overrides it to
     * use the ids.
     */
    protected void onSubmitImageIds(ArrayList<String> ids){


    }
}
