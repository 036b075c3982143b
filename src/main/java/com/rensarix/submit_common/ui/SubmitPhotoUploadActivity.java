/*
 * Lets the user fill a list of photo slots by picking, uploading, retrying or deleting one image
 * per slot, then returns the resulting file ids to the caller. Intent extras seed photoList and
 * any earlier ids. A picker result or a retry tap starts an upload tagged with a fresh uploadID,
 * and its callbacks change the bean only while that id still matches. A timeout, or a server
 * uploadState of "2", sends the slot to queryUploadState; if that query does not succeed, the slot
 * joins a shared one-second countdown in timerMap, and refreshUploadState then settles it as "1"
 * or "2". onDone updates the submit button after each change, and submit, which also runs on back
 * press, finishes with the ids and a status code.
 */
package com.rensarix.submit_common.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.api.upload.UploadRepository;
import com.quaravel.libs.common.base.BaseActivity;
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

import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubmitPhotoUploadActivity extends BaseActivity<SubmitPhotoUploadPresenter> implements FileUploadView {

    private RecyclerView recyclerView;
    private Button submitButton;
    private SubmitPhotoUploadAdapter adapter;
    /**
     * Backing list for the adapter, one bean per slot; a slot's index is also its key in timerMap
     * and its picker request code.
     */
    private List<SubmitPhotoBean> photoList;
    /**
     * File ids in slot order: seeded from the intent, then rebuilt by submit just before it is
     * returned.
     */
    private List<String> idList;

    /**
     * Set by submit to 100, 101 or 102 before finishWithResult sends it back.
     */
    private int uploadStatus = 100;
    /**
     * Source code passed to uploadPhotoWithLocation for a freshly picked file; recomputed on every
     * picker result.
     */
    private String uploadSource = "02";
    private String selectedPath = "";
    /**
     * Index of the slot that opened the picker; onActivityResult accepts only results that carry
     * this same code.
     */
    private int requestCode;

    /**
     * Not read here, only copied into the result intent together with targetViewId.
     */
    private String hostPageAddress;
    private int targetViewId;
    /**
     * Forwarded to BigImagePreviewActivity when a filled slot is tapped; defaults to true.
     */
    private boolean useCache;
    /**
     * When true, every upload goes through uploadCompressed; otherwise through
     * uploadPhotoWithLocation.
     */
    private boolean isYxzh;

    /**
     * Seconds left per slot before its upload state is queried again; the shared interval keeps
     * running while this map has entries.
     */
    private Map<Integer, Integer> timerMap = new HashMap<>();
    private Map<Integer, String> errorMap = new HashMap<>();
    /**
     * The one running interval subscription, or null when no countdown is active; startTimer
     * creates it only when this is null.
     */
    private Disposable timerDisposable = null;
    /**
     * Slots whose countdown ran out during a tick; they are removed after the key loop so that
     * timerMap is not changed structurally while its key set is being iterated.
     */
    private List<Integer> pendingRemoveList = new ArrayList<>();

    @Override
    public void initArguments() {
        presenter = new SubmitPhotoUploadPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_photo_upload;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        submitButton = findViewById(R.id.button_submit);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Spacing of 15dp between rows, converted to pixels for the decoration.
        recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtils.dpToPx(this, 15.0F)));
    }

    @Override
    public void onViewReady() {
        // The back arrow goes through onBackPressed, which submits and returns a result instead of
        // just closing.
        RxViews.bindClick(findViewById(R.id.img_back), this, this::onBackPressed);
        // The submit button and back navigation both end in submit, so both return the same kind
        // of result.
        RxViews.bindClick(submitButton, this, this::submit);
    }

    @Override
    protected void initListeners() {
        // Uses recyclerView and submitButton, so it depends on initViews having already run.
        String title = getIntent().getStringExtra("key_submit_photo_title");
        hostPageAddress = getIntent().getStringExtra("key_host_page_memory_address");
        targetViewId = getIntent().getIntExtra("key_target_view_id", 0);
        // Unchecked cast of the serialized extra; a missing extra becomes an empty list below, so
        // later loops never see null.
        photoList = (List<SubmitPhotoBean>) getIntent().getSerializableExtra("key_submit_photo_info");
        idList = getIntent().getStringArrayListExtra("key_submit_iamge_id_info");
        useCache = getIntent().getBooleanExtra("key_submit_iamge_neeed_cache", true);
        isYxzh = getIntent().getBooleanExtra("isYXZH", false);

        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        // Earlier ids are matched to slots by index, and extra entries on either side are ignored;
        // for example, 3 ids and 2 slots fill slots 0 and 1 only. The path for each id comes from
        // FileIdMapCache.
        if (idList != null) {
            int size = Math.min(ListUtils.size(idList), ListUtils.size(photoList));
            for (int i = 0; i < size; i++) {
                SubmitPhotoBean bean = photoList.get(i);
                bean.setFileId(idList.get(i));
                bean.setFilePath(FileIdMapCache.INSTANCE.getFilePath(idList.get(i)));
                bean.setUploadSuccess(true);
            }
        } else {
            // An empty list still gives submit something to clear and fill.
            idList = new ArrayList<>();
        }

        adapter = new SubmitPhotoUploadAdapter(this, photoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        setTitleText(title);
        // Sets the button's first enabled state from the seeded slots.
        onDone();
    }

    /**
     * Dispatches taps on a row's child views by view id; position is the slot index in photoList.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.layout_image_container) {
            onImageClick(position);
        } else if (id == R.id.image_delete) {
            deleteImage(position);
        } else if (R.id.timer_btn == id) {
            // Tapping the countdown button skips the rest of the wait: dropping the entry stops
            // the ticker from touching this slot, and the state is queried at once.
            timerMap.remove(position);
            refreshUploadState(position);
        } else if (id == R.id.uploadLayout) {
            SubmitPhotoBean bean = photoList.get(position);
            // Retry works only from the failed state "2"; taps in any other state do nothing.
            if ("2".equals(bean.getUploadState())) {
                // 自己生成uuid
                String uploadID = UUID.randomUUID().toString().replaceAll("-", "");
                // Clears the failed state so the row redraws as uploading before the request
                // starts.
                bean.setUploadState("");
                bean.setUploadSuccess(false);
                bean.setTimer(0);
                bean.setUploadID(uploadID);
                this.adapter.notifyItemChanged(position);
                if (isYxzh) {
                    uploadPhoto(bean, position);
                } else {
                    // Uses the same source rule as a fresh pick: "01" for paths containing
                    // Android/data, otherwise "02".
                    UploadRepository.uploadPhotoWithLocation(new File(bean.getFilePath()), uploadID, "00", "00",
                                    bean.getFilePath().contains("Android/data") ? "01" : "02", bean.getFilePath(), bean.getZplb())
                            .compose(RxSchedulers.ioToMainSingle())
                            .as(CommonUtils.bindLifecycle(this))
                            .subscribe(new Observer<CommonResp<FileUploadInfo>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(CommonResp<FileUploadInfo> resp) {
                                    handleResult(resp);
                                }

                                public void handleResult(CommonResp<FileUploadInfo> resp) {
                                    // Stale-response guard: the slot was deleted, retried or
                                    // re-picked since this request started.
                                    if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                                        return;
                                    }
                                    if (resp != null) {
                                        // Success needs state "0" plus a result; caching fjid to
                                        // path lets later lookups by id, such as seeded ids or
                                        // processUploadResults, find the local file again.
                                        if (resp.state.equals("0") && resp.result != null) {
                                            FileIdMapCache.INSTANCE.putFilePath(resp.result.fjid, bean.getFilePath());
                                            bean.setFileId(resp.result.fjid);
                                            bean.setUploadSuccess(true);
                                            bean.setUploadState("1");
                                            bean.setTimer(0);
                                            SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                                            onDone();
                                        } else if (resp.result != null && resp.result.uploadState != null && resp.result.uploadState.equals("2")) {
                                            queryUploadState(position);
                                        } else {
                                            // Any other response marks the slot failed ("2"),
                                            // which makes the retry tap available. A null response
                                            // changes nothing.
                                            bean.setUploadState("2");
                                            SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                                            ToastUtils.showToast(resp.message);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                                        return;
                                    }
                                    // A timeout is not taken as final; the upload is looked up by
                                    // uploadID instead of being marked failed.
                                    if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                                        queryUploadState(position);
                                    } else {
                                        bean.setUploadState("2");
                                        SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                                        HyxAnalytics.onEvent(e instanceof SocketTimeoutException ? "error_http_timeout" : "网络请求异常", e.getMessage());
                                        ToastUtils.showToast(e.getMessage());
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }


            }
        }
    }

    /**
     * Compressed upload used when isYxzh is true. It reads the uploadID the caller has just set on
     * the bean and handles responses exactly like the location-based path.
     */
    public void uploadPhoto(SubmitPhotoBean bean, int position) {
        // Captured so that every callback can check whether the bean has since moved to another
        // upload.
        String uploadID = bean.getUploadID();
        UploadRepository.uploadCompressed(new File(bean.getFilePath())).compose(RxSchedulers.ioToMainSingle())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(new Observer<CommonResp<FileUploadInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResp<FileUploadInfo> resp) {
                        handleResult(resp);
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(CommonResp<FileUploadInfo> resp) {
                        if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                            return;
                        }
                        if (resp != null) {
                            // Same success rule as the other upload paths: state "0" with a result
                            // stores the id, caches its path and rechecks the submit button.
                            if (resp.state.equals("0") && resp.result != null) {
                                FileIdMapCache.INSTANCE.putFilePath(resp.result.fjid, bean.getFilePath());
                                bean.setFileId(resp.result.fjid);
                                bean.setUploadSuccess(true);
                                bean.setUploadState("1");
                                bean.setTimer(0);
                                SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                                onDone();
                            } else if (resp.result != null && resp.result.uploadState != null && resp.result.uploadState.equals("2")) {
                                queryUploadState(position);
                            } else {
                                bean.setUploadState("2");
                                SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                                ToastUtils.showToast(resp.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                            return;
                        }
                        if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                            queryUploadState(position);
                        } else {
                            bean.setUploadState("2");
                            SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                            HyxAnalytics.onEvent(e instanceof SocketTimeoutException ? "error_http_timeout" : "网络请求异常", e.getMessage());
                            ToastUtils.showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Presenter callback; fills the unfinished slots from the server list and then submits.
     */
    @Override
    public void onFilesUploaded(List<FileUploadInfo> uploadInfos) {
        processUploadResults(uploadInfos, true);
    }

    /**
     * Same slot filling as onFilesUploaded, but without submitting afterwards.
     */
    @Override
    public void onFilesRemoved(List<FileUploadInfo> uploadInfos) {
        processUploadResults(uploadInfos, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; the request code must equal the slot index saved by onImageClick.
        if (resultCode == -1 && requestCode == this.requestCode) {
            List<MediaEntity> entities = MediaPicker.INSTANCE.getResult(data);
            // Reset first so that an empty picker result leaves an empty path rather than the
            // previous pick.
            selectedPath = "";
            if (entities != null && entities.size() > 0) {
                selectedPath = entities.get(0).getPath();
            }

            // Files inside an app's private "Android/data" folder are reported with a different source code
            if (selectedPath.contains("Android/data")) {
                uploadSource = "01";
            } else {
                uploadSource = "02";
            }

            // Bounds check, because the request code is used as an index into photoList.
            if (ListUtils.size(photoList) > requestCode) {
                // 自己生成uuid
                String uploadID = UUID.randomUUID().toString().replaceAll("-", "");
                SubmitPhotoBean bean = photoList.get(requestCode);
                bean.setFilePath(selectedPath);
                bean.setFileId("");
                bean.setUploadSuccess(false);
                bean.setUploadState("");
                bean.setUploadID(uploadID);
                bean.setTimer(0);
                adapter.notifyItemChanged(requestCode);
                if (isYxzh) {
                    uploadPhoto(bean, requestCode);
                } else {
                    // Inside this observer, requestCode is the method parameter captured at this
                    // point, so a later pick into another slot cannot redirect these callbacks.
                    UploadRepository.uploadPhotoWithLocation(new File(selectedPath), uploadID, "00", "00", uploadSource, selectedPath, bean.getZplb()).compose(RxSchedulers.ioToMainSingle()).as(CommonUtils.bindLifecycle(this))
                            .subscribe(new Observer<CommonResp<FileUploadInfo>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(CommonResp<FileUploadInfo> resp) {
                                    handleResult(resp);
                                }

                                public void handleResult(CommonResp<FileUploadInfo> resp) {
                                    if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                                        return;
                                    }
                                    if (resp != null) {
                                        if (resp.state.equals("0") && resp.result != null) {
                                            FileIdMapCache.INSTANCE.putFilePath(resp.result.fjid, bean.getFilePath());
                                            bean.setFileId(resp.result.fjid);
                                            bean.setUploadSuccess(true);
                                            bean.setUploadState("1");
                                            // Unlike the retry path, success here does not reset
                                            // the timer field.
                                            adapter.notifyItemChanged(requestCode);
                                            onDone();
                                        } else if (resp.result != null && resp.result.uploadState != null && resp.result.uploadState.equals("2")) {
                                            // Same hand-off to queryUploadState as the other paths
                                            // when the server reports uploadState "2".
                                            queryUploadState(requestCode);
                                        } else {
                                            bean.setUploadState("2");
                                            adapter.notifyItemChanged(requestCode);
                                            ToastUtils.showToast(resp.message);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                                        return;
                                    }
                                    if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                                        queryUploadState(requestCode);
                                    } else {
                                        bean.setUploadState("2");
                                        adapter.notifyItemChanged(requestCode);
                                        HyxAnalytics.onEvent(e instanceof SocketTimeoutException ? "error_http_timeout" : "网络请求异常", e.getMessage());
                                        ToastUtils.showToast(e.getMessage());
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

            }
        }
    }

    /**
     * First status lookup after an uncertain upload. uploadState "1" completes the slot; any other
     * answer or an error puts it into state "3" with a 5-second countdown, after which
     * refreshUploadState makes one last query.
     */
    public void queryUploadState(int position) {
        SubmitPhotoBean bean = photoList.get(position);
        String uploadID = bean.getUploadID();
        UploadRepository.queryUpload(bean.getUploadID()).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResp<UploadInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonResp<UploadInfo> resp) {
                handleResult(resp);
            }

            public void handleResult(CommonResp<UploadInfo> resp) {
                if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                    return;
                }
                // Counts as uploaded only when state is "0", a result is present and its
                // uploadState is "1".
                if (resp.state.equals("0") && resp.result != null && resp.result.getUploadState().equals("1")) {
                    FileIdMapCache.INSTANCE.putFilePath(resp.result.getFileId(), bean.getFilePath());
                    bean.setFileId(resp.result.getFileId());
                    bean.setUploadSuccess(true);
                    bean.setUploadState("1");
                    bean.setTimer(0);
                    SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                    onDone();
                } else {
                    errorMap.put(position, "");
                    // Starts the displayed timer at 5 to match the value startTimer puts in
                    // timerMap.
                    bean.setTimer(5);
                    bean.setUploadState("3");
                    SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                    startTimer(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                    return;
                }
                errorMap.put(position, "123");
                // An error takes the same waiting path as an unsettled answer.
                bean.setTimer(5);
                bean.setUploadState("3");
                SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                startTimer(position);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // Counts each waiting item down once a second and re-queries its upload state when it reaches zero
    private void startTimer(int position) {
        // Restarts this slot at 5 even if it was already counting; a running interval picks up the
        // new entry on its next tick.
        timerMap.put(position, 5);
        if (timerDisposable == null) {
            Observable.interval(1L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // The subscription is kept here so the tick handler and onDestroy can dispose
                    // it.
                    timerDisposable = disposable;
                }

                @Override
                public void onNext(Long aLong) {
                    handleTick(aLong);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                // Runs on the main thread once a second. Example: a slot set to 5 reads 4, 3, 2,
                // 1, 0 on ticks 1 to 5; on tick 6 it is queued, removed and re-queried, so about 6
                // seconds after startTimer.
                public void handleTick(Long tick) {
                    try {
                        for (int key : timerMap.keySet()) {
                            try {
                                // Entries still above zero count down by one; an entry that was
                                // already zero is queued for removal.
                                if (timerMap.get(key) != null && timerMap.get(key) > 0) {
                                    int value = timerMap.get(key);
                                    timerMap.put(key, value - 1);
                                } else {
                                    pendingRemoveList.add(key);
                                }
                                int value = timerMap.get(key);
                                // Copies the remaining seconds into the bean at that adapter
                                // position so the row can show the countdown.
                                SubmitPhotoBean bean = adapter.getItem(key);
                                if (value == 0) {
                                    bean.setTimer(0);
                                } else {
                                    bean.setTimer(timerMap.get(key));
                                }
                            } catch (Exception e) {
                            }
                        }

                        // One full redraw per tick covers every counting slot.
                        adapter.notifyDataSetChanged();


                        // Each expired slot gets exactly one final refreshUploadState.
                        for (int key : pendingRemoveList) {
                            try {
                                timerMap.remove(key);
                                refreshUploadState(key);
                            } catch (Exception e) {
                            }

                        }
                        pendingRemoveList.clear();


                        // With no countdowns left, the interval is disposed and nulled, so the
                        // next startTimer creates a fresh one.
                        if (timerMap.size() == 0) {
                            if (timerDisposable != null) {
                                if (timerDisposable != null) {
                                    timerDisposable.dispose();
                                    timerDisposable = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    /**
     * Final lookup after a countdown or a skip tap. Unlike queryUploadState, it does not start
     * another countdown: anything other than a confirmed "1" marks the slot failed ("2") so the
     * user can retry.
     */
    private void refreshUploadState(int position) {
        // Guards against positions that no longer exist in photoList.
        if (ListUtils.size(photoList) > position) {
            SubmitPhotoBean bean = photoList.get(position);
            String uploadID = bean.getUploadID();
            UploadRepository.queryUpload(bean.getUploadID()).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<CommonResp<UploadInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonResp<UploadInfo> resp) {
                            handleResult(resp);
                        }

                        public void handleResult(CommonResp<UploadInfo> resp) {
                            if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                                return;
                            }
                            if (resp.state.equals("0") && resp.result != null && resp.result.getUploadState().equals("1")) {
                                FileIdMapCache.INSTANCE.putFilePath(resp.result.getFileId(), bean.getFilePath());
                                bean.setFileId(resp.result.getFileId());
                                bean.setUploadSuccess(true);
                                bean.setUploadState("1");
                                bean.setTimer(0);
                                SubmitPhotoUploadActivity.this.adapter.notifyItemChanged(position);
                                onDone();
                            } else {
                                bean.setUploadState("2");
                                bean.setTimer(0);
                                adapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!TextUtils.equals(uploadID, bean.getUploadID())) {
                                return;
                            }
                            // A query error also ends in the failed state, and the countdown is
                            // cleared.
                            bean.setUploadState("2");
                            bean.setTimer(0);
                            adapter.notifyItemChanged(position);

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Pairs the slots that are not yet uploaded, in list order, with uploadInfos; zipWith stops at
     * the shorter side. Example: with slots 1 and 3 unfinished and three infos, slot 1 gets info
     * 0, slot 3 gets info 1, and info 2 is unused.
     */
    private void processUploadResults(List<FileUploadInfo> uploadInfos, boolean flag) {
        Flowable.fromIterable(photoList).filter((Predicate<SubmitPhotoBean>) bean -> !bean.isUploadSuccess()).zipWith(uploadInfos, (bean, fileUploadInfo) -> {
            // The local path is looked up from the cache by the server id.
            bean.setFilePath(FileIdMapCache.INSTANCE.getFilePath(fileUploadInfo.fjid));
            bean.setFileId(fileUploadInfo.fjid);
            bean.setUploadSuccess(true);
            return bean;
        }).toList().subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread()).as(CommonUtils.bindLifecycle(this)).subscribe(list -> {
            // Only the uploaded case submits.
            if (flag) {
                submit();
            }
        });
    }

    /**
     * An empty slot, with no file id or no path, opens the picker; a filled slot opens a
     * full-screen preview of its path.
     */
    private void onImageClick(int position) {
        SubmitPhotoBean bean = photoList.get(position);
        if (StringUtils.isBlankObject(bean.getFileId()) || StringUtils.isBlankObject(bean.getFilePath())) {
            List<ClipBean> clipOpt = new ArrayList<>();
            if (bean.getZplb().equals("02")) {
                clipOpt.addAll(NetClipUtils.getClipOptions("1"));
            } else if (bean.getZplb().equals("25")) {
                clipOpt.addAll(NetClipUtils.getClipOptions("3"));
            }
            // Stores the slot so onActivityResult can map the picked file back to it; the picker
            // is limited to one item.
            requestCode = position;
            MediaPicker.INSTANCE.setMaxCount(1).setMediaType(1).start(this, requestCode);
        } else {
            // The preview list holds at most this one path, shown from index 0.
            List<String> url = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getFilePath())) {
                url.add(bean.getFilePath());
            }
            BigImagePreviewActivity.start(this, url, 0, useCache);
        }
    }

    /**
     * The button is disabled as soon as any slot has no path, or is forced and has no id. It is
     * enabled only when every slot passes and the list is not empty.
     */
    private void onDone() {
        for (SubmitPhotoBean bean : photoList) {
            if (StringUtils.isBlankObject(bean.getFilePath()) || (StringUtils.isBlankObject(bean.getFileId()) && bean.isForce())) {
                submitButton.setEnabled(false);
                return;
            }
        }

        // With an empty list, the button keeps whatever state it had.
        if (ListUtils.size(photoList) > 0) {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Rebuilds idList from every slot in order, empty ids included, while the filter collects the
     * forced slots that still have no id; trampoline runs it on the calling thread.
     */
    private void submit() {
        idList.clear();
        Flowable.fromIterable(photoList).filter((Predicate<SubmitPhotoBean>) bean -> {
            // idList is filled as a side effect of the predicate, so it sees every slot and not
            // only those that pass the filter.
            idList.add(bean.getFileId());
            return TextUtils.isEmpty(bean.getFileId()) && bean.isForce();
        }).toList().subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread()).as(CommonUtils.bindLifecycle(this)).subscribe(list -> {
            int size = ListUtils.size(list);
            int notForceSize = 0;
            for (SubmitPhotoBean bean : photoList) {
                if (!bean.isForce()) {
                    notForceSize++;
                }
            }
            // Each forced slot is either counted in list (no id) or not. So 100 means no forced
            // slot has an id (none forced, or all forced ones empty), 101 means some but not all
            // forced slots still lack an id, and 102 means every forced slot has one. Example: 3
            // slots, 2 forced, one of them empty: 1 + 1 = 2, not 3, and size is 1, so 101.
            if (notForceSize + size == ListUtils.size(photoList)) {
                uploadStatus = 100;
            } else if (size > 0) {
                uploadStatus = 101;
            } else {
                uploadStatus = 102;
            }
            finishWithResult(idList);
        });
    }

    /**
     * Clears the slot and stops its countdown. The empty uploadID no longer matches the id
     * captured by any pending request, so late responses are ignored.
     */
    private void deleteImage(int position) {
        SubmitPhotoBean bean = photoList.get(position);
        bean.setFilePath("");
        bean.setFileId("");
        bean.setUploadSuccess(false);
        bean.setUploadState("");
        bean.setUploadID("");
        timerMap.remove(position);
        adapter.notifyItemChanged(position);
        onDone();
    }

    private void finishWithResult(List<String> fileIds) {
        Intent intent = new Intent();
        // The cast holds because idList is either the ArrayList from getStringArrayListExtra or
        // the new ArrayList made in initListeners.
        intent.putStringArrayListExtra("key_submit_iamge_id_info", (ArrayList<String>) fileIds);
        intent.putExtra("key_submit_iamge_upload_status", uploadStatus);
        intent.putExtra("key_host_page_memory_address", hostPageAddress);
        intent.putExtra("key_target_view_id", targetViewId);
        // Always RESULT_OK; the outcome is carried by the status extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Back never cancels; it always submits and returns the current ids.
     */
    @Override
    public void onBackPressed() {
        submit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared ticker so no tick runs after the activity is destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }
}
