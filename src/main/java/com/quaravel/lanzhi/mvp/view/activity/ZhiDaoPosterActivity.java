/*
 * Screen for creating or editing a poster made of an image, a title, a description and a privacy
 * code. If the start intent carries an item, initListeners fills the form from it and marks the
 * screen as modifying. It reads views that initViews has already found, so initViews must run
 * first. Image picks (request codes 100 and 102) and privacy picks (101) come back through
 * onActivityResult and replace imagePath, localImage or privacyCode. commit checks the form, then
 * onDone either writes the item to UserRoomStore when isL2 holds or hands the fields to the
 * presenter. The callback built in initArguments posts EventBus messages, shows a toast and
 * finishes the screen.
 */
package com.quaravel.lanzhi.mvp.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.PosterTag;
import com.quaravel.lanzhi.mvp.data.bean.PrivacySettingBean;
import com.quaravel.lanzhi.mvp.fragment.PosterPublishDialogFragment;
import com.quaravel.lanzhi.mvp.helper.PrivacySettingHelper;
import com.quaravel.lanzhi.mvp.presenter.ZhiDaoPosterPresenter;
import com.quaravel.lanzhi.mvp.view.callback.ViewCallback;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.NetClipUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.ClickListener;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.commonui.activity.HyxBigImageActivity;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.mediapicker.entity.MediaEntity;
import com.rensarix.mediapicker.metadata.MediaPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the form state in fields shared by the view setup, the activity results and the submit
 * path; the presenter reports back through presenterCallback rather than through this class
 * directly.
 */
public class ZhiDaoPosterActivity extends BaseActivity<ZhiDaoPosterPresenter> implements ViewCallback {
    /**
     * Also called directly from onDone in the isL2 branch, so local saves finish the screen the
     * same way presenter saves do.
     */
    ZhiDaoPosterPresenter.PosterView presenterCallback;
    private View posterImageChooser;
    private ImageView posterImage;
    private EditText contentEditor;
    private EditText titleEditor;
    private Button commitButton;
    private ImageView privacyArrow;
    private TextView privacyText;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Holds either a device file path or a remote image reference; localImage records which one,
     * and both are passed together to the presenter and to the publish dialog.
     */
    private String imagePath;
    /**
     * modifying is true only when an item arrived in the intent; previewImage reads it to choose
     * between picking a new image and viewing the current one.
     */
    private boolean localImage = true, modifying; // 是否是手机本地图
    private View privacySetLayout;
    private ViewGroup rejectHintLayout;
    private TextView reasonText;
    private TextView deleteText;
    private ZhiDaoPosterInfo.PosterItem posterItem;
    /**
     * Starts as "0" for a new poster or as the item's tpqx when editing, is replaced by the
     * privacy screen's result, and is passed to the presenter and the publish dialog.
     */
    private String privacyCode;

    private TextView editTagText;
    /**
     * Only one tag is ever added, in initViews, so the chip row shows a single custom-tag chip.
     */
    private List<PosterTag> tags = new ArrayList<>();
    private FlexboxLayout tagsLayout;

    /**
     * A null posterItem opens the screen in create mode. The extra key "data" must match the one
     * read in initListeners, where it is cast back from a Serializable extra.
     */
    public static void start(Context context, ZhiDaoPosterInfo.PosterItem posterItem) {
        Intent intent = new Intent(context, ZhiDaoPosterActivity.class);
        intent.putExtra("data", posterItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_zhidao_poster;
    }

    @Override
    public void initArguments() {
        // Both outcomes post the same event code 2006 before finishing, so any listener for that
        // code is notified after either a save or a delete.
        presenterCallback = new ZhiDaoPosterPresenter.PosterView() {
            @Override
            public void onPosterSaved(ZhiDaoPosterInfo.PosterItem localPosterItem) {
                EventBus.getDefault().post(new EventMessage<>(2006, null));
                // A null item means nothing is copied and only event 2006 is posted. When onDone
                // passes posterItem itself, each field is copied onto the same object, and
                // posterItem is then broadcast with code 2009.
                if (localPosterItem != null) {
                    posterItem.bt = localPosterItem.bt;
                    posterItem.tpurl = localPosterItem.tpurl;
                    posterItem.ms = localPosterItem.ms;
                    posterItem.bgsj = localPosterItem.bgsj;
                    posterItem.tpqx = localPosterItem.tpqx;
                    EventBus.getDefault().post(new EventMessage<>(2009, posterItem));
                }
                ToastUtils.showToast(R.string.poster_commit_success);
                finish();
            }

            @Override
            public void onDeleted() {
                EventBus.getDefault().post(new EventMessage<>(2006, null));
                ToastUtils.showToast(R.string.poster_dialog_delete_success);
                finish();
            }
        };
        // The presenter is created here with the callback, so initArguments has to run before any
        // presenter call in onDone or deletePoster.
        presenter = new ZhiDaoPosterPresenter(presenterCallback);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(R.string.poster_add);
        posterImageChooser = findViewById(R.id.poster_image_chooser);
        rejectHintLayout = findViewById(R.id.vp_reject_hint);
        reasonText = findViewById(R.id.tv_reason);
        deleteText = findViewById(R.id.tv_delete);
        privacySetLayout = findViewById(R.id.poster_privacy_set_layout);
        privacyText = findViewById(R.id.tv_privacy);
        privacyArrow = findViewById(R.id.arrow_privacy);
        posterImage = findViewById(R.id.iv_poster);
        titleEditor = findViewById(R.id.poster_title_editor);
        contentEditor = findViewById(R.id.poster_content_editor);
        commitButton = findViewById(R.id.poster_commit);
        editTagText = findViewById(R.id.tv_edit);
        tagsLayout = findViewById(R.id.flexbox);

        tags.add(new PosterTag("自定义标签", true, true));

        // One chip is inflated per tag, and only tags flagged isCustomButton get a click handler.
        // The inflated view has no parent, so its layout params come from the FlexboxLayout when
        // it is added.
        for (PosterTag tag : tags) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_flexbox_tag, null);
            TextView textView = view.findViewById(R.id.tv_tag);
            if (tag.isCustomButton) {
                RxViews.bindClick(view, this, ZhiDaoPosterActivity::showPopupToast);
            }
            textView.setText(tag.text);
            tagsLayout.addView(view);
        }

        // The privacy row can be tapped, and shows its arrow, only when isL3 holds; otherwise
        // privacyCode keeps its initial or loaded value.
        if (UserSession.getPayCodeStateInfo().isL3()) {
            privacySetLayout.setEnabled(true);
            privacyArrow.setVisibility(View.VISIBLE);
        } else {
            privacySetLayout.setEnabled(false);
            privacyArrow.setVisibility(View.GONE);
        }


    }

    private static void showPopupToast() {
        ToastUtils.showToast("弹框了！");
    }

    @Override
    public void onViewReady() {
        RxViews.bindClick(posterImageChooser, this, this::previewImage);
        titleEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitEnabled();
            }
        });
        contentEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over the line limit: drop the character before the cursor, or the last one
                if (contentEditor.getLineCount() > contentEditor.getMaxLines()) {
                    String text = s.toString();
                    int selectionStart = contentEditor.getSelectionStart();
                    int selectionEnd = contentEditor.getSelectionEnd();
                    String newString;
                    // With text "abcd" and the cursor collapsed at 2, this gives "a" + "cd" =
                    // "acd". If the cursor is at the end, at 0, or a range is selected, the else
                    // branch drops the last character instead.
                    if (selectionStart == selectionEnd && selectionStart < text.length() && selectionStart >= 1) {
                        newString = text.substring(0, selectionStart - 1) + text.substring(selectionStart);
                    } else {
                        newString = text.substring(0, s.length() - 1);
                    }
                    // setText runs this watcher again, so characters keep being removed one per
                    // pass until the line count fits within getMaxLines.
                    contentEditor.setText(newString);
                    // The cursor is put at the end because the old selection index may be past the
                    // shortened text.
                    contentEditor.setSelection(contentEditor.getText().length());
                }
                // Runs on every edit, including the passes triggered by setText above, so the
                // button state follows the final text.
                updateCommitEnabled();
            }
        });
        RxViews.bindClick(commitButton, this, this::commit);
        RxViews.bindClick(privacySetLayout, this, this::openPrivacySetting);
        editTagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the selected state and the label change here; the tag chips are not
                // modified.
                editTagText.setSelected(!editTagText.isSelected());
                if (editTagText.isSelected()) {
                    editTagText.setText(getResources().getString(R.string.poster_tag_finish));
                }else {
                    editTagText.setText(getResources().getString(R.string.poster_tag_edit));
                }
            }
        });
        RxViews.bindClick(deleteText, this, this::showDeleteConfirm);
    }

    /**
     * New posters, and any poster when isL2 holds, open the image chooser. Otherwise the current
     * remote image is shown full screen, and nothing happens if tpurl is empty.
     */
    private void previewImage() {
        if (!modifying || UserSession.getPayCodeStateInfo().isL2()) {
            showImageChooserSheet();
        } else {
            if (posterItem != null && !TextUtils.isEmpty(posterItem.tpurl)) {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(ImageLoader.getImageUrl(posterItem.tpurl));
                HyxBigImageActivity.Companion.start(this, imageUrls, 0);

            }
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast, so an empty image is
     * reported before an empty title. With isL2 the save happens at once; otherwise a publish
     * dialog gets the image, its local flag and the privacy code.
     */
    private void commit() {
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showToast("请上传海报图片");
            return;
        }
        if (TextUtils.isEmpty(titleEditor.getText().toString())) {
            ToastUtils.showToast("请输入海报标题");
            return;
        }
        if (TextUtils.isEmpty(contentEditor.getText().toString())) {
            ToastUtils.showToast("请输入详情描述");
            return;
        }
        if (UserSession.getPayCodeStateInfo().isL2()) {
            onDone();
        } else {
            PosterPublishDialogFragment.newInstance(imagePath, localImage, privacyCode).show(((FragmentActivity) activity).getSupportFragmentManager(), "dialogFragment");
        }
    }

    /**
     * Request code 101 is matched in onActivityResult, where the returned code replaces
     * privacyCode.
     */
    private void openPrivacySetting() {
        PosterPrivacySettingActivity.start(this, privacyCode, 101);
    }

    /**
     * Only the positive button is set, and it runs deletePoster with the dialog so it can be
     * dismissed after the request.
     */
    private void showDeleteConfirm() {
        SmartDialog.with(activity, R.string.poster_dialog_delete_confirm2)
                .setMessageTextColor(getResources().getColor(R.color.text_black))
                .setPositive(R.string.queding, this::deletePoster)
                .show();
    }

    /**
     * posterItem is not null when this runs, because the delete text becomes visible in
     * initListeners only inside the branch where posterItem was loaded.
     */
    private void deletePoster(Dialog dialog) {
        presenter.deletePoster(this, posterItem.tpid);
        dialog.dismiss();
    }

    @Override
    protected void initListeners() {
        posterItem = (ZhiDaoPosterInfo.PosterItem) getIntent().getSerializableExtra("data");
        if (posterItem != null) {
            // When zt equals "2" the submit button is relabelled, the hint and delete views are
            // shown, ztms is displayed, and onDone later routes the save to editPoster.
            if (TextUtils.equals("2", posterItem.zt)) {
                commitButton.setText("重新发布");
                rejectHintLayout.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                reasonText.setText(posterItem.ztms);
            }
            modifying = true;
            titleView.setText(R.string.poster_modify);
            // With isL2 the image is the item's local path; otherwise it is the remote tpurl, and
            // localImage is cleared so later code treats it as a remote reference.
            if (UserSession.getPayCodeStateInfo().isL2()) {
                imagePath = posterItem.tpLocalPath;
                localImage = true;
            } else {
                imagePath = posterItem.tpurl;
                localImage = false;
            }
            // With isL2 an image is shown only for items flagged isDemoMode: the stored local file
            // if there is one, else a bundled sample picture.
            if (UserSession.getPayCodeStateInfo().isL2()) {
                if (posterItem.isDemoMode) {
                    if (!TextUtils.isEmpty(posterItem.tpLocalPath)) {
                        ImageLoader.loadImageWithResource(posterItem.tpLocalPath, posterImage, R.drawable.ic_default_white);
                    } else {
                        posterImage.setImageResource(R.mipmap.poster_visitor_demo_pic);
                    }
                }
            } else {
                ImageLoader.loadImageWithResource(ImageLoader.getImageUrl(imagePath), posterImage, R.drawable.ic_default_white);
            }
            titleEditor.setText(posterItem.bt);
            contentEditor.setText(posterItem.ms);
            // The privacy label is built from the same code that will be submitted, so the label
            // and the saved value match.
            privacyCode = posterItem.tpqx;
            PrivacySettingBean setting = PrivacySettingHelper.parseSetting(privacyCode);
            privacyText.setText(setting.getTitle());
        } else {
            titleView.setText(R.string.poster_add);
            privacyCode = "0";
        }
    }

    /**
     * The button is enabled only when the image, title and description are all non-empty. It is
     * recomputed after each text edit and each image result, and commit repeats the same checks.
     */
    private void updateCommitEnabled() {
        if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(titleEditor.getText().toString()) && !TextUtils.isEmpty(contentEditor.getText().toString())) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    /**
     * The sheet is built on first use and kept in a field, so its views and click bindings are set
     * up only once.
     */
    private void showImageChooserSheet() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_select_poster_image_away, null);
            bottomSheetDialog.setContentView(contentView);
            // Clears the background of the sheet's container so the inflated layout's own
            // background shows.
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            TextView albumView = contentView.findViewById(R.id.tv_from_album);
            TextView cameraView = contentView.findViewById(R.id.tv_from_myself);
            TextView cancelView = contentView.findViewById(R.id.tv_cancel);
            RxViews.bindClick(albumView, this, new ClickListener() {
                @Override
                public void handleClick() {
                    // Each option closes the sheet before starting the next screen, so the sheet
                    // is not left open behind it.
                    bottomSheetDialog.dismiss();
                    pickImageFromAlbum();
                }
            });
            RxViews.bindClick(cameraView, this, new ClickListener() {
                @Override
                public void handleClick() {
                    bottomSheetDialog.dismiss();
                    // Request code 102 is matched in onActivityResult, which reads the returned
                    // file from the "path" extra.
                    CreatePosterActivity.launch(ZhiDaoPosterActivity.this, 102);
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
        }
        bottomSheetDialog.show();
    }



    /**
     * One image at a time, shown in a single column, with clip settings taken from NetClipUtils.
     */
    private void pickImageFromAlbum() {
        // Uses request code 100, which onActivityResult reads through MediaPicker.getResult.
        MediaPicker.INSTANCE.setMaxCount(1)
                .setClipList(NetClipUtils.getClipOptions("2"))
                .setColumnCount(1)
                .start(this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Only the first entity is used, which matches the picker's max count of 1; an
                    // empty or null result leaves the current image in place.
                    List<MediaEntity> imageResult = MediaPicker.INSTANCE.getResult(data);
                    if (imageResult != null && imageResult.size() > 0) {
                        imagePath = imageResult.get(0).getPath();
                        localImage = true;
                        ImageLoader.loadImageWithResource(imagePath, posterImage, R.drawable.zhidao_poster_image_holder);
                        posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        updateCommitEnabled();
                    }
                    break;
                case 101:
                    if (data != null) {
                        privacyCode = data.getStringExtra("key_common_data");
                        PrivacySettingBean setting = PrivacySettingHelper.parseSetting(privacyCode);
                        privacyText.setText(setting.getTitle());
                    }
                    break;
                case 102:
                    if (data != null) {
                        // A null "path" extra would make imagePath null, and the commit button
                        // would then turn off on the next check.
                        imagePath = data.getStringExtra("path");
                        localImage = true;
                        ImageLoader.loadImageWithResource(imagePath, posterImage, R.drawable.zhidao_poster_image_holder);
                        posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        updateCommitEnabled();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onDone() {
        if (UserSession.getPayCodeStateInfo().isL2()) {
            if (posterItem == null) {
                ZhiDaoPosterInfo.PosterItem localPosterItem = new ZhiDaoPosterInfo.PosterItem();
                // Locally saved items are flagged isDemoMode, which initListeners checks before
                // showing their stored image.
                localPosterItem.isDemoMode = true;
                localPosterItem.userId = UserSession.getLoginUserInfo().userId;
                localPosterItem.bt = titleEditor.getText().toString();
                localPosterItem.ms = contentEditor.getText().toString();
                localPosterItem.bgsj = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                localPosterItem.tpLocalPath = imagePath;
                UserRoomStore.getInstance().savePosterItem(localPosterItem);
                presenterCallback.onPosterSaved(null);
            } else {
                // The same posterItem object received from the intent is changed here, so the copy
                // made in onPosterSaved brings in no new values.
                posterItem.isDemoMode = true;
                posterItem.userId = UserSession.getLoginUserInfo().userId;
                posterItem.bt = titleEditor.getText().toString();
                posterItem.ms = contentEditor.getText().toString();
                posterItem.bgsj = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                posterItem.tpLocalPath = imagePath;
                UserRoomStore.getInstance().updatePosterItem(posterItem);
                presenterCallback.onPosterSaved(posterItem);
            }
        } else {
            if (posterItem == null) {
                presenter.uploadPosterFile(this, imagePath, titleEditor.getText().toString(), contentEditor.getText().toString(), privacyCode);
            } else {
                if (TextUtils.equals("2",posterItem.zt)){
                    presenter.editPoster(this, posterItem.tpid, localImage, imagePath, titleEditor.getText().toString(), contentEditor.getText().toString(), privacyCode);
                }else {
                    presenter.savePosterItem(this, posterItem.tpid, localImage, imagePath, titleEditor.getText().toString(), contentEditor.getText().toString(), privacyCode);
                }
            }
        }
    }
}
