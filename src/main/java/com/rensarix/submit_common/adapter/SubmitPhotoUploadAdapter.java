/*
 * Binds upload slots for SubmitPhotoBean items. Each slot shows a sample image with its
 * instruction, then one of three states: an empty prompt, a local preview with upload status, or a
 * placeholder for a file known only by id. The status area switches between re-upload, a
 * countdown, and uploading or processing text, based on the bean's upload state, timer and success
 * flag. Child-view taps are registered in the constructor, so the host receives them through the
 * base adapter's child-click callback with the view id.
 */
package com.rensarix.submit_common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.glide.ImageLoader;
import com.rensarix.submit_common.R;

import java.util.List;

public class SubmitPhotoUploadAdapter extends BaseQuickAdapter<SubmitPhotoBean, BaseViewHolder> {

    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams imageParams;

    public SubmitPhotoUploadAdapter(Context context, List<SubmitPhotoBean> data) {
        super(R.layout.submit_common_photo_upload_item, data);

        initLayoutParams(context);

        // Only these four ids have their taps forwarded by the base adapter. A new tappable view
        // needs its id added here.
        addChildClickViewIds(R.id.layout_image_container, R.id.image_delete, R.id.uploadLayout, R.id.timer_btn);
    }

    /**
     * Builds two boxes. The container is the screen width minus 45dp on each side, at 0.586
     * height. The sample image is narrower, minus 104dp on each side, at 0.64 height. On a
     * 1080px-wide, 3x screen the container is 810 by 474 px and the image is 456 by 291 px.
     */
    private void initLayoutParams(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int margin = ScreenUtils.dp2px(context, 45);
        int photoWidth = screenWidth - margin * 2;
        containerParams = new LinearLayout.LayoutParams(photoWidth, (int) (photoWidth * 0.586d));
        containerParams.leftMargin = margin;
        containerParams.rightMargin = margin;

        margin = ScreenUtils.dp2px(context, 45 + 59);
        photoWidth = screenWidth - margin * 2;
        imageParams = new LinearLayout.LayoutParams(photoWidth, (int) (photoWidth * 0.64d));
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageParams.leftMargin = margin;
        imageParams.rightMargin = margin;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitPhotoBean item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, SubmitPhotoBean photo) {
        View noPhotoLayout = helper.getView(R.id.layout_no_photo);
        View hasPhotoLayout = helper.getView(R.id.layout_has_photo);
        ImageView selectPhotoImage = helper.getView(R.id.image_select_photo);
        ImageView selectedImage = helper.getView(R.id.image_selected);
        TextView instructionText = helper.getView(R.id.tv_photo_instruction);
        View deleteButton = helper.getView(R.id.image_delete);
        TextView reloadText = helper.getView(R.id.loding_txt);
        View imageContainer = helper.getView(R.id.layout_image_container);
        imageContainer.setLayoutParams(containerParams);

        selectPhotoImage.setLayoutParams(imageParams);

        LinearLayout uploadLayout = helper.getView(R.id.uploadLayout);
        TextView reUploadText = helper.getView(R.id.reUploadText);
        LinearLayout loadingText = helper.getView(R.id.loadingText);
        RelativeLayout timerlayout = helper.getView(R.id.timerlayout);
        TextView timerText = helper.getView(R.id.timer_tv);

        // A remote sample URL takes priority over the bundled resource. Below, instruction text
        // takes priority over the instruction resource id in the same way.
        if (TextUtils.isEmpty(photo.getDefaultImageUrl())) {
            selectPhotoImage.setImageResource(photo.getDefaultImageRes());
        } else {
            ImageLoader.loadAvatar(photo.getDefaultImageUrl(), selectPhotoImage, R.drawable.common_shape_gray_round4);
        }

        if (TextUtils.isEmpty(photo.getDefaultImageInst())) {
            instructionText.setText(photo.getDefaultImageInstRes());
        } else {
            instructionText.setText(photo.getDefaultImageInst());
        }

        // A local file path takes priority over a file id, in the same order
        // PhotoUploadListAdapter uses.
        if (!TextUtils.isEmpty(photo.getFilePath())) {
            noPhotoLayout.setVisibility(View.GONE);
            hasPhotoLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadFileImage(photo.getFilePath(), selectedImage, R.drawable.common_shape_gray_round4, R.drawable.common_shape_gray_round4);


            // State "1" or a successful upload hides the status overlay and uses the solid clear
            // icon. Any other case keeps the overlay visible and uses the 50 variant of the icon.
            uploadLayout.setVisibility("1".equals(photo.getUploadState()) || photo.isUploadSuccess() ? View.GONE : View.VISIBLE);
            deleteButton.setBackgroundResource("1".equals(photo.getUploadState()) || photo.isUploadSuccess() ? R.drawable.submit_common_clear_photo : R.drawable.submit_common_clear_photo_50);
            // getUploadState must be non-null here because equals is called on it. States "1" and
            // "2" show the re-upload text. Other states fall through to the countdown or the
            // progress text.
            if (photo.getUploadState().equals("1") || photo.getUploadState().equals("2")) {
                reUploadText.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.GONE);
                timerlayout.setVisibility(View.GONE);

            } else {
                // A positive timer shows the remaining seconds in a countdown. A null or zero
                // timer falls back to the progress text.
                if (photo.getTimer() != null && photo.getTimer() > 0) {
                    reUploadText.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    timerlayout.setVisibility(View.VISIBLE);
                    timerText.setText("图片处理中(" + photo.getTimer() + "s)…");

                } else {
                    reUploadText.setVisibility(View.GONE);
                    loadingText.setVisibility(View.VISIBLE);
                    timerlayout.setVisibility(View.GONE);
                    // State "3" shows the processing text. Any other state shows the uploading
                    // text.
                    if (photo.getUploadState().equals("3")) {
                        reloadText.setText("处理中...");
                    } else {
                        reloadText.setText("正在上传…");
                    }

                }
            }

        }
        else if (!TextUtils.isEmpty(photo.getFileId())) {
            noPhotoLayout.setVisibility(View.GONE);
            hasPhotoLayout.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.GONE);
            selectedImage.setImageResource(R.mipmap.merchant_uploaded_default);
            deleteButton.setBackgroundResource(R.drawable.submit_common_clear_photo);
        }
        else {
            // Empty slot: the overlay, image and icon are all reset so a recycled row carries
            // nothing over.
            noPhotoLayout.setVisibility(View.VISIBLE);
            hasPhotoLayout.setVisibility(View.GONE);
            uploadLayout.setVisibility(View.GONE);
            selectedImage.setImageResource(R.drawable.transparent);
            deleteButton.setBackgroundResource(R.drawable.submit_common_clear_photo);
        }
    }
}
