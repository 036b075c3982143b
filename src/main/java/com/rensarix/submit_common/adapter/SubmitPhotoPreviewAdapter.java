/*
 * Shows uploaded photos read-only. Each list item is a string that FileIdMapCache maps to a file
 * path, which is then loaded into a container sized like the upload screen. The size is computed
 * once in the constructor and shared by every row.
 */
package com.rensarix.submit_common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.libs.common.glide.ImageLoader;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.submit_common.R;

import java.util.List;

public class SubmitPhotoPreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private LinearLayout.LayoutParams layoutParams;

    public SubmitPhotoPreviewAdapter(Context context, List<String> data) {
        super(R.layout.submit_common_photo_preview_item, data);

        this.context = context;

        initLayoutParams();
    }

    private void initLayoutParams() {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int margin = ScreenUtils.dp2px(context, 45);
        int photoWidth = screenWidth - margin * 2;
        // The width is the screen width minus 45dp on each side, and the height is 0.586 times
        // that width, the same box PhotoUploadListAdapter uses. Example: 810 by 474 px on a
        // 1080px-wide, 3x screen.
        layoutParams = new LinearLayout.LayoutParams(photoWidth, (int) (photoWidth * 0.586d));
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, String photo) {
        ImageView selectedImage = helper.getView(R.id.image_selected);

        View imageContainer = helper.getView(R.id.layout_image_container);
        imageContainer.setLayoutParams(layoutParams);
        // The cache lookup turns the item string into a path. The same uploaded-default image is
        // passed for both drawable arguments.
        ImageLoader.loadFileImage(FileIdMapCache.INSTANCE.getFilePath(photo), selectedImage, R.mipmap.merchant_uploaded_default, R.mipmap.merchant_uploaded_default);
    }
}
