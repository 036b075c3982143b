/*
 * Lets the user fill a fixed list of photo slots, upload each picked image to the server, and hand
 * the collected file ids back to the calling screen. Slots arrive as intent extras and can be
 * prefilled from earlier ids through FileIdMapCache. SubmitPhotoUploadAdapter shows them, and
 * child clicks pick, preview, delete, retry or re-query a slot. An upload that times out, or that
 * the server reports as state "2", is followed by a query by upload id; if that query does not
 * report success, the slot enters a shared one-second countdown and is queried once more when it
 * runs out. Submit is enabled only when every slot has both a path and a file id, and both submit
 * and back finish through submitPhotos, which builds the result intent.
 */
package com.rensarix.submit_common.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class SubmitPhotoUploadWithIdActivity extends BaseActivity<SubmitPhotoUploadPresenter> implements FileUploadView {
    private RecyclerView photoRecyclerView;
    private SubmitPhotoUploadAdapter photoAdapter;
    private List<SubmitPhotoBean> photoBeans;
    private Button submitButton;
    /**
     * Position of the slot last sent to the picker, also used as the request code, so
     * onActivityResult accepts only a result whose request code equals it.
     */
    private int pickPosition;
    /**
     * Status code returned to the caller; computeUploadStatus recomputes it before each finish,
     * and it is 100 until then.
     */
    private int uploadStatus = 100;
    /**
     * File ids handed back to the caller. On entry it holds the ids passed in; submitPhotos clears
     * it and refills it with one entry per slot in list order, empty strings included.
     */
    private ArrayList<String> imageIds;
    private boolean needImageExample;
    /**
     * Upload type for a picked file: "01" when its path contains "Android/data", otherwise "02".
     * onActivityResult sets it before each upload.
     */
    private String uploadType = "02";
    /**
     * Read from the launching intent together with targetViewId, and both are put back unchanged
     * in the result intent.
     */
    private String hostPageAddress;
    /**
     * Path of the image last returned by the picker; it stays empty when the picker returns no
     * entry.
     */
    private String selectedFilePath = "";

    private int targetViewId;

    /**
     * 保存所有item的倒计时，集中设置计时信息
     * key: item position
     */
    private Map<Integer, Integer> countdownTimers = new HashMap<>();

    /**
     * Disposable of the single shared one-second ticker. While it is non-null, startCountdown does
     * not start a second one; it is reset to null when the countdown map empties or the activity
     * is destroyed.
     */
    private Disposable timerDisposable = null;
    /**
     * Positions whose countdown reached zero during a tick. They are gathered first and handled
     * after the loop, because removing them from countdownTimers while iterating its key set would
     * throw ConcurrentModificationException.
     */
    private List<Integer> finishedPositions = new ArrayList<>();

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
        photoRecyclerView = findViewById(R.id.recyclerView);
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Converts 15dp to pixels for the gap the decoration puts between rows.
        int spacingInPixels = ScreenUtils.dpToPx(this, 15.0F);
        photoRecyclerView.addItemDecoration(new SpacingDecoration(spacingInPixels));
    }

    @Override
    public void onViewReady() {
        // The back arrow goes through onBackPressed, which submits the current state instead of
        // just closing.
        RxViews.bindClick(findViewById(R.id.img_back), this, this::onBackPressed);
        RxViews.bindClick(submitButton, this, this::submitPhotos);
    }

    @Override
    protected void initListeners() {
        String title = getIntent().getStringExtra("key_submit_photo_title");
        hostPageAddress = getIntent().getStringExtra("key_host_page_memory_address");
        targetViewId = getIntent().getIntExtra("key_target_view_id", 0);
        // A missing slot list falls back to an empty one, so the adapter and onDone never see
        // null.
        photoBeans = (List<SubmitPhotoBean>) getIntent().getSerializableExtra("key_submit_photo_info");
        imageIds = (ArrayList<String>) getIntent().getSerializableExtra("key_submit_iamge_id_info");
        needImageExample = getIntent().getBooleanExtra("key_need_image_example", false);
        if (photoBeans == null) {
            photoBeans = new ArrayList<>();
        }
        if (imageIds != null) {
            // Pairs ids with slots by index, up to the shorter list. With 3 slots and 2 ids, slots
            // 0 and 1 are marked uploaded with their cached paths, and slot 2 keeps what was
            // passed in.
            for (int i = 0; i < Math.min(ListUtils.size(imageIds), ListUtils.size(photoBeans)); i++) {
                SubmitPhotoBean photoBean = photoBeans.get(i);
                photoBean.setFileId(imageIds.get(i));
                photoBean.setFilePath(FileIdMapCache.INSTANCE.getFilePath(imageIds.get(i)));
                photoBean.setUploadSuccess(true);
            }
        } else {
            imageIds = new ArrayList<>();
        }
        photoAdapter = new SubmitPhotoUploadAdapter(this, photoBeans);
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this::onItemChildClick);

        if (needImageExample) {
            // Footer width is the screen width minus 45dp on each side. On a 1080px screen at
            // density 3, 45dp is 135px, so the width is 1080 - 270 = 810.
            int width = com.app.hubert.guide.util.ScreenUtils.getScreenWidth(this) - com.app.hubert.guide.util.ScreenUtils.dp2px(SubmitPhotoUploadWithIdActivity.this, 45) * 2;
            View footerView = LayoutInflater.from(this).inflate(R.layout.submit_common_image_example_layout, null);
            photoAdapter.addFooterView(footerView);
            footerView.findViewById(R.id.layoutImageExample).getLayoutParams().width = width;
            ImageView exampleImage = footerView.findViewById(R.id.exampleImage);
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) exampleImage.getLayoutParams());
            params.width = width;
            // Keeps the example image's aspect ratio: 810 * 0.586 = 474.66, which the int cast
            // truncates to 474.
            params.height = (int) (width * 0.586);
        }
        setToolbarTitle(title);
        // Sets the initial enabled state of the submit button from the prefilled slots.
        onDone();
    }

    /**
     * Routes child clicks: the image area picks or previews, the delete icon clears the slot, the
     * timer button queries at once, and the upload layout retries a failed upload.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.layout_image_container) {
            pickImage(position);
        } else if (viewId == R.id.image_delete) {
            deleteImage(position);
        } else if (R.id.timer_btn == viewId) {
            //重新查询上传情况
            countdownTimers.remove(position);
            // Removing the countdown entry first keeps the ticker from querying this slot a second
            // time after this immediate query.
            queryUploadResult(position);
        } else if (viewId == R.id.uploadLayout) {
            //失败重传
            SubmitPhotoBean photoBean = photoBeans.get(position);
            // Only a slot in failed state "2" is retried; taps on slots in any other state do
            // nothing.
            if ("2".equals(photoBean.getUploadState())) {
                // A fresh upload id, 32 hex characters once the dashes are removed, is stored on
                // the slot so that a later queryUpload can find this attempt on the server.
                String uploadID = UUID.randomUUID().toString().replaceAll("-", "");
                photoBean.setUploadState("");
                photoBean.setUploadSuccess(false);
                photoBean.setTimer(0);
                photoBean.setUploadID(uploadID);//uploadId保证唯一
                photoAdapter.notifyItemChanged(position);
                // The upload type sent is derived from this photo's own file path.
                UploadRepository.uploadPhotoWithLocation(new File(photoBean.getFilePath()),
                                uploadID, "00", "00", photoBean.getFilePath().contains("Android/data") ? "01" : "02", photoBean.getFilePath(), photoBean.getZplb())
                        .compose(RxSchedulers.ioToMainSingle())
                        .as(CommonUtils.bindLifecycle(this))
                        .subscribe(new Observer<CommonResp<FileUploadInfo>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(CommonResp<FileUploadInfo> photoUploadCommonResp) {
                                // A null response leaves the slot in the reset state set just
                                // above.
                                if (photoUploadCommonResp != null) {
                                    // On success the returned fjid is cached against the local
                                    // path, so a later screen can restore the path from the id.
                                    // The slot becomes state "1", and onDone re-evaluates the
                                    // submit button.
                                    if (photoUploadCommonResp.state.equals("0") && photoUploadCommonResp.result != null) {
                                        FileIdMapCache.INSTANCE.putFilePath(photoUploadCommonResp.result.fjid, photoBean.getFilePath());
                                        photoBean.setFileId(photoUploadCommonResp.result.fjid);
                                        photoBean.setUploadSuccess(true);
                                        photoBean.setUploadState("1");
                                        photoBean.setTimer(0);
                                        photoAdapter.notifyItemChanged(position);
                                        onDone();
                                    } else if (photoUploadCommonResp.result != null && photoUploadCommonResp.result.uploadState != null && photoUploadCommonResp.result.uploadState.equals("2")) {
                                        //查询上传结果
                                        queryUploadState(position);
                                        return;
                                    } else {
                                        // Any other response marks the slot failed, state "2",
                                        // which makes a retry tap work again, and shows the server
                                        // message.
                                        photoBean.setUploadState("2");
                                        photoAdapter.notifyItemChanged(position);
                                        ToastUtils.showToast(photoUploadCommonResp.message);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A timeout does not prove failure, because the server may already
                                // have received the file, so it is asked by upload id instead.
                                if ((e instanceof TimeoutException) || (e instanceof SocketTimeoutException)) {
                                    //网络超时，请求后台查询上传结果
                                    queryUploadState(position);
                                    return;
                                }
                                photoBean.setUploadState("2");
                                photoAdapter.notifyItemChanged(position);
                                // The analytics event name depends on the exception type, and the
                                // exception message is sent as the detail.
                                HyxAnalytics.onEvent((e instanceof SocketTimeoutException) ? "error_http_timeout" : "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38", e.getMessage());
                                ToastUtils.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }

    }

    @Override
    public void onFilesUploaded(List<FileUploadInfo> result) {
        // Presenter callback: the results are applied to the slots not yet uploaded, and then the
        // screen submits automatically.
        handleUploadResults(result, true);
    }

    @Override
    public void onFilesRemoved(List<FileUploadInfo> result) {
        // Removal results are applied the same way, but without submitting.
        handleUploadResults(result, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the slot position, so 0 is a valid code. Cancelled picks and results
        // for any other position are ignored.
        if (resultCode == RESULT_OK && requestCode == pickPosition) {
            List<MediaEntity> filesPath = MediaPicker.INSTANCE.getResult(data);

            selectedFilePath = "";
            // Only the first entry is used; pickImage limits the picker to one image.
            if (filesPath != null && filesPath.size() > 0) {
                selectedFilePath = filesPath.get(0).getPath();
            }
            if (selectedFilePath.contains("Android/data")) {
                uploadType = "01";
            } else {
                uploadType = "02";
            }

            // Guards against a position that is no longer in the list.
            if (ListUtils.size(photoBeans) > requestCode) {
                // Each pick gets a new upload id stored on the slot, and responses are checked
                // against it below.
                String uploadID = UUID.randomUUID().toString().replaceAll("-", "");
                SubmitPhotoBean photoBean = photoBeans.get(requestCode);
                photoBean.setFilePath(selectedFilePath);
                // The slot is reset before the upload starts, so the adapter shows it as a fresh,
                // unfinished upload.
                photoBean.setFileId("");
                photoBean.setUploadSuccess(false);
                photoBean.setUploadState("");
                photoBean.setUploadID(uploadID);
                photoBean.setTimer(0);
                photoAdapter.notifyItemChanged(requestCode);
                UploadRepository.uploadPhotoWithLocation(new File(selectedFilePath), uploadID, "00", "00", uploadType, selectedFilePath, photoBean.getZplb())
                        .compose(RxSchedulers.ioToMainSingle())
                        .as(CommonUtils.bindLifecycle(this))
                        .subscribe(new Observer<CommonResp<FileUploadInfo>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(CommonResp<FileUploadInfo> photoUploadCommonResp) {
                                // Drops stale responses. If the slot was picked again, its upload
                                // id has changed; if it was deleted, its path is blank. Either
                                // way, this response no longer belongs to the slot.
                                if (!uploadID.equals(photoBean.getUploadID()) || StringUtils.isBlankObject(photoBean.getFilePath())) {
                                    return;
                                }
                                if (photoUploadCommonResp != null) {
                                    if (photoUploadCommonResp.state.equals("0") && photoUploadCommonResp.result != null) {
                                        FileIdMapCache.INSTANCE.putFilePath(photoUploadCommonResp.result.fjid, photoBean.getFilePath());
                                        photoBean.setFileId(photoUploadCommonResp.result.fjid);
                                        photoBean.setUploadSuccess(true);
                                        photoBean.setUploadState("1");
                                        photoAdapter.notifyItemChanged(requestCode);
                                        onDone();
                                    } else if (photoUploadCommonResp.result != null && photoUploadCommonResp.result.uploadState != null && photoUploadCommonResp.result.uploadState.equals("2")) {
                                        //查询上传结果
                                        queryUploadState(requestCode);
                                        return;
                                    } else {
                                        photoBean.setUploadState("2");
                                        photoAdapter.notifyItemChanged(requestCode);
                                        ToastUtils.showToast(photoUploadCommonResp.message);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Same timeout handling as a retry: the slot is looked up on the
                                // server by its upload id rather than marked failed.
                                if ((e instanceof TimeoutException) || (e instanceof SocketTimeoutException)) {
                                    //网络超时，请求后台查询上传结果
                                    queryUploadState(requestCode);
                                    return;
                                }
                                photoBean.setUploadState("2");
                                photoAdapter.notifyItemChanged(requestCode);
                                HyxAnalytics.onEvent((e instanceof SocketTimeoutException) ? "error_http_timeout" : "\u7f51\u7edc\u8bf7\u6c42\u5f02\u5e38", e.getMessage());
                                ToastUtils.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

        }
    }

    /**
     * 请求后台查询上传结果，未成功时开始倒计时
     */
    public void queryUploadState(int position) {
        // Called after a timeout or a server state "2". Unlike queryUploadResult, a pending or
        // failed answer here does not fail the slot; it gives the slot a second chance through the
        // countdown.
        SubmitPhotoBean photoBean = photoBeans.get(position);
        UploadRepository.queryUpload(photoBean.getUploadID())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResp<UploadInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResp<UploadInfo> uploadCommonResp) {
                        // Success needs all three: response state "0", a non-null result, and
                        // upload state "1".
                        if (uploadCommonResp.state.equals("0") && uploadCommonResp.result != null && uploadCommonResp.result.getUploadState().equals("1")) {
                            FileIdMapCache.INSTANCE.putFilePath(uploadCommonResp.result.getFileId(), photoBean.getFilePath());
                            photoBean.setFileId(uploadCommonResp.result.getFileId());
                            photoBean.setUploadSuccess(true);
                            photoBean.setUploadState("1");
                            photoBean.setTimer(0);
                            photoAdapter.notifyItemChanged(position);
                            onDone();
                        } else {
                            // Not yet done: the slot shows 5 and state "3" while startCountdown
                            // counts it down. A query error takes the same path.
                            photoBean.setTimer(5);
                            photoAdapter.notifyItemChanged(position);
                            photoBean.setUploadState("3");
                            startCountdown(position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //查询失败，倒计时后再次查询
                        photoBean.setTimer(5);
                        photoAdapter.notifyItemChanged(position);
                        photoBean.setUploadState("3");
                        startCountdown(position);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 5秒倒计时
     */
    private void startCountdown(int position) {
        // The entry is reset to 5 even if the slot was already counting, and every slot shares the
        // one ticker.
        countdownTimers.put(position, 5);
        if (timerDisposable == null) {
            // Emits once per second, with the first tick one second after subscribing.
            Observable.interval(1L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Storing the disposable marks the ticker as running for later
                            // startCountdown calls and lets it be stopped.
                            timerDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            try {
                                // Trace for one slot: an entry of 5 becomes 4, 3, 2, 1, 0 on ticks
                                // one to five. On tick six it is no longer above zero, so it is
                                // queued and queried, about six seconds after the start.
                                for (int pos : countdownTimers.keySet()) {
                                    // An exception for one position is swallowed, so the other
                                    // positions still tick.
                                    try {
                                        //倒计时结束的position加入待查询列表
                                        if (!(countdownTimers.get(pos) != null && countdownTimers.get(pos) > 0)) {
                                            finishedPositions.add(pos);
                                        } else {
                                            countdownTimers.put(pos, countdownTimers.get(pos) - 1);
                                        }

                                        // The slot's timer mirrors the map value, so the adapter
                                        // can show the seconds left.
                                        int timer = countdownTimers.get(pos);
                                        SubmitPhotoBean photoBean = photoAdapter.getItem(pos);
                                        if (timer == 0) {
                                            photoBean.setTimer(0);
                                        } else {
                                            photoBean.setTimer(countdownTimers.get(pos));
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                // One full refresh per tick redraws every countdown label.
                                photoAdapter.notifyDataSetChanged();
                                for (int position : finishedPositions) {
                                    try {
                                        countdownTimers.remove(position);
                                        // queryUploadResult is the final query: if it fails, the
                                        // slot is marked "2" instead of counting down again.
                                        queryUploadResult(position);
                                    } catch (Exception e) {
                                    }
                                }
                                finishedPositions.clear();

                                //查询完后，数组为0的话，停止查询
                                if (countdownTimers.size() == 0) {
                                    // Once no countdown is left, the ticker is stopped and
                                    // cleared, so the next startCountdown creates a new one.
                                    if (timerDisposable != null && timerDisposable != null) {
                                        timerDisposable.dispose();
                                        timerDisposable = null;
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 查询上传进度
     */
    private void queryUploadResult(int position) {
        // An out-of-range position does nothing.
        if (ListUtils.size(photoBeans) > position) {
            SubmitPhotoBean photoBean = photoBeans.get(position);
            UploadRepository.queryUpload(photoBean.getUploadID())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResp<UploadInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonResp<UploadInfo> uploadCommonResp) {
                            // Success is handled as in an upload. Anything else, including a query
                            // error, marks the slot failed with state "2" and clears the timer,
                            // which leaves a retry to the user.
                            if (uploadCommonResp.state.equals("0") && uploadCommonResp.result != null && uploadCommonResp.result.getUploadState().equals("1")) {
                                FileIdMapCache.INSTANCE.putFilePath(uploadCommonResp.result.getFileId(), photoBean.getFilePath());
                                photoBean.setFileId(uploadCommonResp.result.getFileId());
                                photoBean.setUploadSuccess(true);
                                photoBean.setUploadState("1");
                                photoBean.setTimer(0);
                                photoAdapter.notifyItemChanged(position);
                                onDone();
                            } else {
                                photoBean.setUploadState("2");
                                photoBean.setTimer(0);
                                photoAdapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            photoBean.setUploadState("2");
                            photoBean.setTimer(0);
                            photoAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private void handleUploadResults(List<FileUploadInfo> result, boolean success) {
        // Pairs results, in order, with the slots not yet uploaded. With slots A (uploaded), B and
        // C and two results, B gets the first and C the second. zipWith stops at the shorter
        // sequence, so extra results or extra slots stay untouched. The trampoline scheduler runs
        // the pipeline on the calling thread.
        Flowable.fromIterable(photoBeans)
                .filter((Predicate<SubmitPhotoBean>) SubmitPhotoUploadWithIdActivity::isNotUploaded)
                .zipWith(result, SubmitPhotoUploadWithIdActivity::applyUploadInfo)
                .toList()
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(list -> SubmitPhotoUploadWithIdActivity.this.onFilteredResult(success, list));
    }

    private static boolean isNotUploaded(SubmitPhotoBean photoBean) throws Exception {
        return !photoBean.isUploadSuccess();
    }

    private static SubmitPhotoBean applyUploadInfo(SubmitPhotoBean photoBean, FileUploadInfo fileUploadInfo) throws Exception {
        // The local path comes from the cache by fjid, not from the result itself.
        photoBean.setFilePath(FileIdMapCache.INSTANCE.getFilePath(fileUploadInfo.fjid));
        photoBean.setFileId(fileUploadInfo.fjid);
        photoBean.setUploadSuccess(true);
        return photoBean;
    }

    private void onFilteredResult(boolean autoSubmit, List list) throws Exception {
        // Only the flag decides the outcome: it is true from onFilesUploaded, which submits, and
        // false from onFilesRemoved, which does not.
        if (autoSubmit) {
            submitPhotos();
        }
    }

    private void pickImage(int position) {
        SubmitPhotoBean photoBean = photoBeans.get(position);
        // An empty slot opens the picker; a filled slot opens a full-size preview of its image.
        if (StringUtils.isBlankObject(photoBean.getFilePath())) {
            //选择照片
            List<ClipBean> clipOption = new ArrayList<>();

            if (photoBean.getZplb().equals("02")) {
                clipOption.addAll(NetClipUtils.getClipOptions("1") );
            } else if (photoBean.getZplb().equals("25")) {
                clipOption.addAll(NetClipUtils.getClipOptions("3"));

            }
            // The position is kept and reused as the request code, so onActivityResult can match
            // the picked image to its slot.
            pickPosition = position;
            int requestCode = pickPosition;
            // The picker is limited to a single image per slot.
            MediaPicker.INSTANCE
                    .setMaxCount(1)
                    .start(this, requestCode);
        } else {
            //进入大图预览
            List<String> smallImage = new ArrayList<>();
            if (!TextUtils.isEmpty(photoBean.getFilePath())) {
                smallImage.add(photoBean.getFilePath());
            }
            BigImagePreviewActivity.start(this, smallImage, 0);
        }
    }

    /**
     * Submit is enabled only when the list is non-empty and every slot has a non-blank path and
     * file id. The first incomplete slot disables it and returns. With an empty list, the button
     * is left as it was.
     */
    private void onDone() {
        for (SubmitPhotoBean photo : photoBeans) {
            if (StringUtils.isBlankObject(photo.getFilePath()) || StringUtils.isBlankObject(photo.getFileId())) {
                submitButton.setEnabled(false);
                return;
            }
        }
        if (ListUtils.size(photoBeans) > 0)
            submitButton.setEnabled(true);
    }

    private void submitPhotos() {
        // Cleared first so that ids from the intent or an earlier submit are not duplicated.
        imageIds.clear();
        // The filter both collects and selects: it appends each slot's id, empty or not, to
        // imageIds in order, and keeps only the slots with an empty id, which computeUploadStatus
        // then counts.
        Flowable.fromIterable(photoBeans)
                .filter((Predicate<SubmitPhotoBean>) this::collectFileId)
                .toList()
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(this::computeUploadStatus);
    }

    private boolean collectFileId(SubmitPhotoBean photoBean) throws Exception {
        imageIds.add(photoBean.getFileId());
        return TextUtils.isEmpty(photoBean.getFileId());
    }

    // list holds the photos whose file id is still empty
    private void computeUploadStatus(List list) throws Exception {
        // With 3 slots: 3 empty ids give 100, 1 empty id gives 101, and none gives 102. An empty
        // slot list also gives 100, since 0 equals 0.
        int total = ListUtils.size(list);
        if (total == ListUtils.size(photoBeans)) {
            uploadStatus = 100;
        } else if (total > 0) {
            uploadStatus = 101;
        } else {
            uploadStatus = 102;
        }
        finishWithResult(imageIds);
    }

    private void deleteImage(int position) {
        SubmitPhotoBean photoBean = photoBeans.get(position);
        // The upload id is kept, so a pending response from a pick is dropped by the blank-path
        // check. Removing the countdown entry stops the ticker from querying the slot.
        photoBean.setFilePath("");
        photoBean.setFileId("");
        photoBean.setUploadSuccess(false);
        photoBean.setUploadState("");
        countdownTimers.remove(position);
        photoAdapter.notifyItemChanged(position);
        onDone();
    }

    private void finishWithResult(ArrayList<String> imageIds) {
        Intent intent = new Intent();
        // The result carries the ids, the status, and the two values from the launching intent
        // unchanged.
        intent.putExtra("key_submit_iamge_id_info", imageIds);
        intent.putExtra("key_submit_iamge_upload_status", uploadStatus);
        intent.putExtra("key_host_page_memory_address", hostPageAddress);
        intent.putExtra("key_target_view_id", targetViewId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel: it returns RESULT_OK with the current ids, just as submit does.
        submitPhotos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared ticker so it cannot keep running after the activity is destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }
}
