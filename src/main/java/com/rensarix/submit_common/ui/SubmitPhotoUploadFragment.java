/*
 * Shows a vertical list of photo slots, lets the user fill each slot with one picked image,
 * uploads the new images through the presenter and passes the resulting file ids to
 * onUploadFinished. initData builds the slot list from the arguments, merges in any known file ids
 * and wires the adapter callbacks. A click on a slot opens the media picker, with the slot index
 * as request code, or a preview. onActivityResult writes the picked path into the slot and marks
 * it not uploaded. The submit button starts the upload, and the presenter replies through
 * onFilesUploaded, which matches results to pending slots and then collects the id list.
 */
package com.rensarix.submit_common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.base.BaseFragment;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.utils.NetClipUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.mediapicker.entity.MediaEntity;
import com.rensarix.mediapicker.metadata.MediaPicker;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.adapter.PhotoUploadListAdapter;
import com.rensarix.submit_common.adapter.decoration.SpacingDecoration;
import com.rensarix.submit_common.presenter.SubmitPhotoUploadPresenter;
import com.rensarix.submit_common.view.FileUploadView;

import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Serves as the FileUploadView its presenter reports back to, so upload results arrive through
 * onFilesUploaded and onFilesRemoved.
 */
public class SubmitPhotoUploadFragment extends BaseFragment<SubmitPhotoUploadPresenter> implements FileUploadView {
    protected Button submitButton;

    private RecyclerView photoRecyclerView;
    private PhotoUploadListAdapter photoAdapter;
    private List<SubmitPhotoBean> photoList;
    /**
     * Default slot limit handed to the adapter; initData replaces it with the argument value when
     * arguments exist.
     */
    private int maxImageSize = 4;
    private int uploadStatus = 100;
    boolean layoutInitialized = false;
    /**
     * File ids in slot order, rebuilt on each submit or collection and passed to onUploadFinished.
     */
    private ArrayList<String> imageIds;
    /**
     * Index of the slot that opened the picker; it doubles as the request code so onActivityResult
     * knows which slot to fill.
     */
    private int pendingPosition;
    /**
     * Passed to the presenter with each upload and recomputed from every picked path.
     */
    private String imageSource = "02";

    @Override
    public void onAttachHost() {
        presenter = new SubmitPhotoUploadPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_photo_upload;
    }

    @Override
    protected void initViews(View rootView, Bundle state) {
        rootView.findViewById(R.id.app_bar_layout).setVisibility(View.GONE);
        submitButton = rootView.findViewById(R.id.button_submit);
        photoRecyclerView = rootView.findViewById(R.id.recyclerView);
        // The layout manager and spacing decoration are added only on the first call for this
        // fragment instance, so the decoration cannot be stacked twice.
        if (!layoutInitialized) {
            photoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            photoRecyclerView.addItemDecoration(new SpacingDecoration(ScreenUtils.dpToPx(getContext(), 15.0F)));
            layoutInitialized = true;
        }
    }

    @Override
    public void initListeners() {
        RxViews.bindClick(submitButton, this, this::submitPhotos);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            photoList = (List<SubmitPhotoBean>) getArguments().getSerializable("key_submit_photo_info");
            imageIds = (ArrayList<String>) getArguments().getSerializable("key_submit_iamge_id_info");
            maxImageSize = getArguments().getInt("key_submit_image_max_size", 4);
        }
        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        if (imageIds != null) {
            // When there are more ids than slots, e.g. 2 slots and 3 ids, ids 0 and 1 fill the
            // existing slots and one new slot is appended for id 2, copying the default images of
            // slot 0.
            if (imageIds.size() > photoList.size() && !ListUtils.isEmpty(photoList)) {//将imageId合并到photoList中，多出的imageId追加为新图片
                for (int i = 0; i < imageIds.size(); i++) {
                    if (i < photoList.size()) {
                        SubmitPhotoBean photo = photoList.get(i);
                        photo.setFileId(imageIds.get(i));
                        photo.setFilePath(FileIdMapCache.INSTANCE.getFilePath(imageIds.get(i)));
                        photo.setUploadSuccess(true);
                    }
                }
                int listSize = imageIds.size() - photoList.size();
                int location = photoList.size();
                for (int i = 0; i < listSize; i++) {
                    SubmitPhotoBean addPhoto = new SubmitPhotoBean(photoList.get(0).getDefaultImageRes(), photoList.get(0).getDefaultImageInstRes());
                    addPhoto.setFileId(imageIds.get(location + i));
                    addPhoto.setFilePath(FileIdMapCache.INSTANCE.getFilePath(imageIds.get(location + i)));
                    addPhoto.setUploadSuccess(true);
                    photoList.add(addPhoto);
                }
            } else {
                // Otherwise only the first min(ids, slots) pairs are merged, so with an empty slot
                // list no id is kept as a photo.
                for (int i = 0; i < Math.min(ListUtils.size(imageIds), ListUtils.size(photoList)); i++) {//将imageid合并
                    SubmitPhotoBean photo = photoList.get(i);
                    photo.setFileId(imageIds.get(i));
                    photo.setFilePath(FileIdMapCache.INSTANCE.getFilePath(imageIds.get(i)));
                    photo.setUploadSuccess(true);
                }
            }
        } else {
            imageIds = new ArrayList<>();
        }

        // The adapter is built once, and later calls reuse it with the same list instance that the
        // callbacks below mutate.
        if (photoAdapter == null) {
            photoAdapter = new PhotoUploadListAdapter(getContext(), photoList, maxImageSize);
            photoRecyclerView.setAdapter(photoAdapter);
            photoAdapter.setmListener(new PhotoUploadListAdapter.PhotoActionListener() {
                @Override
                public void onPhotoClick(int position) {
                    SubmitPhotoUploadFragment.this.onPhotoClick(position);
                }

                @Override
                public void onPhotoDelete(int position) {
                    SubmitPhotoUploadFragment.this.onPhotoDelete(position);
                }

                @Override
                public void onPhotoReplace(int position) {
                    // Appends a blank slot, copying the first slot's default images or using 0
                    // when the list is empty, then handles the click at the given position.
                    if (!ListUtils.isEmpty(photoList)) {
                        SubmitPhotoBean replacePhoto = new SubmitPhotoBean(photoList.get(0).getDefaultImageRes(), photoList.get(0).getDefaultImageInstRes());
                        photoList.add(replacePhoto);
                    } else {
                        photoList.add(new SubmitPhotoBean(0, 0));
                    }
                    SubmitPhotoUploadFragment.this.onPhotoClick(position);
                }
            });
        }
        updateSubmitButton();
    }

    @Override
    public void onFilesUploaded(List<FileUploadInfo> fileUploadInfos) {
        uploadPhotos(fileUploadInfos, true);
    }

    @Override
    public void onFilesRemoved(List<FileUploadInfo> fileUploadInfos) {
        uploadPhotos(fileUploadInfos, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the last slot that opened the picker are handled; a cancelled pick
        // leaves the slot untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == pendingPosition) {
            List<MediaEntity> mediaEntities = MediaPicker.INSTANCE.getResult(data);
            String path = "";
            if (mediaEntities != null && mediaEntities.size() > 0) {
                path = mediaEntities.get(0).getPath();
            }
            // A path containing "android/data" in any case sets "01"; any other path, including the
            // empty one, sets "02". The last picked image decides the value for the whole submission.
            if (path.toLowerCase(Locale.ROOT).contains("android/data")) {
                imageSource = "01";
            } else {
                imageSource = "02";
            }

            // Clearing the file id and the success flag makes this slot a candidate for the next
            // submitPhotos upload.
            if (ListUtils.size(photoList) > requestCode) {//要替换的图片
                SubmitPhotoBean photo = photoList.get(requestCode);
                photo.setFilePath(path);
                photo.setFileId("");
                photo.setUploadSuccess(false);
                photoAdapter.notifyDataSetChanged();
            }
            updateSubmitButton();
        }
    }

    private void uploadPhotos(List<FileUploadInfo> fileUploadInfos, boolean append) {
        // Pairs each not-yet-uploaded slot, in list order, with the upload result at the same
        // index; zipWith stops at the shorter side, so extra results or extra slots are left
        // unmatched.
        Flowable.fromIterable(photoList)
                .filter((Predicate<SubmitPhotoBean>) photo -> !photo.isUploadSuccess())
                .zipWith(fileUploadInfos, SubmitPhotoUploadFragment::applyUploadInfo)
                .toList()
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(SubmitPhotoUploadFragment.this))
                .subscribe(photos -> onUploadCompleted(append, photos));
    }

    /**
     * The returned id fjid becomes the slot's file id and is also the key used to look up its
     * local path in FileIdMapCache.
     */
    private static SubmitPhotoBean applyUploadInfo(SubmitPhotoBean photo, FileUploadInfo info) throws Exception {
        photo.setFilePath(FileIdMapCache.INSTANCE.getFilePath(info.fjid));
        photo.setFileId(info.fjid);
        photo.setUploadSuccess(true);
        return photo;
    }

    /**
     * Only a completed upload goes on to collect ids and report them; a removal just updates the
     * matched slots.
     */
    private void onUploadCompleted(boolean append, List photos) throws Exception {
        if (append) {
            collectPendingIds();
        }
    }

    private void onPhotoClick(int position) {
        SubmitPhotoBean photo = photoList.get(position);
        // A slot with no path is empty, so it opens the picker for one image; a filled slot opens
        // a preview of its single path instead.
        if (StringUtils.isBlankObject(photo.getFilePath())) {//添加图片
            List netClipOptions = new ArrayList<>();
            if (photo.getZplb().equals("02")) {
                netClipOptions.addAll(NetClipUtils.getClipOptions("1"));
            } else if (photo.getZplb().equals("25")) {
                netClipOptions.addAll(NetClipUtils.getClipOptions("3"));
            }

            pendingPosition = position;
            MediaPicker.INSTANCE
                    .setMaxCount(1)
                    .start(getActivity(), pendingPosition);
        } else {
            List<String> urls = new ArrayList<>();
            urls.add(photo.getFilePath());
            BigImagePreviewActivity.start(getContext(), urls, 0);
        }
    }

    /**
     * The button is disabled as soon as any slot has neither a path nor an id, and enabled only
     * when the list is non-empty and every slot has one of them; an empty list leaves the state as
     * it was.
     */
    private void updateSubmitButton() {
        for (SubmitPhotoBean demoBean : photoList) {
            if (StringUtils.isBlankObject(demoBean.getFilePath()) && StringUtils.isBlankObject(demoBean.getFileId())) {
                submitButton.setEnabled(false);
                return;
            }
        }
        if (ListUtils.size(photoList) > 0) {
            submitButton.setEnabled(true);
        }
    }

    private void collectPendingIds() {
        // The filter adds every slot's id, empty ones too, so imageIds stays aligned index by
        // index with photoList, while only slots without an id pass through as pending.
        imageIds.clear();
        Flowable.fromIterable(photoList)
                .filter((Predicate<SubmitPhotoBean>) it -> {
                    imageIds.add(it.getFileId());
                    return TextUtils.isEmpty(it.getFileId());
                })
                .toList()
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(pendingIds -> {
                    // Example with 3 slots: 3 pending gives 100, 1 pending gives 101, none gives
                    // 102; an empty list also gives 100 because 0 equals 0.
                    int size = ListUtils.size(pendingIds);
                    if (size == ListUtils.size(photoList)) {
                        uploadStatus = 100;
                    } else if (size > 0) {
                        uploadStatus = 101;
                    } else {
                        uploadStatus = 102;
                    }
                    onUploadFinished(imageIds);
                });
    }

    private void onPhotoDelete(int position) {
        // With two or more slots the slot is removed; the last remaining slot is only cleared, so
        // one blank slot always stays and the button gets disabled.
        if (!ListUtils.isEmpty(photoList) && photoList.size() > 1) {
            photoList.remove(position);
            photoAdapter.notifyDataSetChanged();
        } else if (photoList.size() == 1) {
            SubmitPhotoBean photo = photoList.get(position);
            photo.setFilePath("");
            photo.setFileId("");
            photo.setUploadSuccess(false);
            photoAdapter.notifyDataSetChanged();
        }
        updateSubmitButton();
    }

    /**
     * collect image files, and upload. 图片收集，上传
     */
    private void submitPhotos() {
        // The filter records each slot's current id in order and keeps only slots that have a
        // local path but are not yet uploaded.
        imageIds.clear();
        Flowable.fromIterable(photoList)
                .filter((Predicate<SubmitPhotoBean>) photo -> {
                    imageIds.add(photo.getFileId());
                    return !TextUtils.isEmpty(photo.getFilePath()) && !photo.isUploadSuccess();
                })
                .toList()
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(images -> {
                    // When there is something to upload, the presenter takes over and results
                    // return through onFilesUploaded; otherwise every filled slot already has an
                    // id, so the status is 102 and the ids are reported at once.
                    if (ListUtils.size(images) > 0) {
                        presenter.uploadPhotos((AppCompatActivity) getActivity(), images, "00", imageSource);
                    } else {
                        uploadStatus = 102;
                        onUploadFinished(imageIds);
                    }
                });
    }

    /**
     * Hook that is empty here, for subclasses to receive the ids; the list passed is the imageIds
     * field itself, which is cleared on the next submit or collection.
     */
    protected void onUploadFinished(ArrayList<String> imageIds) {
    }
}
