/*
 * RecyclerView adapter for photo slots plus a trailing "add" slot. Each SubmitPhotoBean row shows
 * a sample image and an instruction. The row switches between an empty state, a local file
 * preview, and a placeholder for a file id that is already uploaded. getItemCount and
 * getItemViewType together decide whether the last position is the add slot. Taps are passed to
 * PhotoActionListener with the bound position. The caller's list is kept by reference and read on
 * every bind.
 */
package com.rensarix.submit_common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.util.ScreenUtils;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.quaravel.libs.common.glide.ImageLoader;
import com.rensarix.submit_common.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SubmitPhotoBean> photos;
    /**
     * Upper bound on the rows getItemCount returns, counting photos and the add slot together.
     */
    private int maxCount;
    private PhotoActionListener listener;
    private LinearLayout.LayoutParams layoutParams;

    public PhotoUploadListAdapter(Context context, List<SubmitPhotoBean> data, int maxCount) {
        this.context = context;
        this.photos = data;
        this.maxCount = maxCount;

        initLayoutParams();
    }

    /**
     * Gives every photo container the same size: the screen width minus 45dp on each side, with a
     * height of 0.586 times that width. Example on a 1080px-wide screen at 3x density: the margin
     * is 135px, so the box is 810 by 474 px.
     */
    private void initLayoutParams() {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int margin = ScreenUtils.dp2px(context, 45);
        int photoWidth = screenWidth - margin * 2;
        layoutParams = new LinearLayout.LayoutParams(photoWidth, (int) (photoWidth * 0.586d));
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a photo row and any other type is the add row. getItemViewType only returns 0
        // or 1.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.submit_common_photo_upload_item, parent, false);
            return new PhotoViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.submit_common_dynamic_add, parent, false);
            return new AddViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            // getItemCount and getItemViewType give type 0 only to positions below the list size,
            // so get(position) stays in range.
            SubmitPhotoBean photoBean = (SubmitPhotoBean) getPhotos().get(position);
            viewHolder.imageContainer.setLayoutParams(layoutParams);
            viewHolder.selectPhotoImage.setImageResource(photoBean.getDefaultImageRes());
            viewHolder.instructionText.setText(photoBean.getDefaultImageInstRes());
            // A local file path takes priority over a file id. With neither, the empty layout is
            // shown and the image is cleared, so a recycled row does not keep an old picture.
            if (!TextUtils.isEmpty(photoBean.getFilePath())) {
                viewHolder.noPhotoLayout.setVisibility(View.GONE);
                viewHolder.hasPhotoLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadFileImage(photoBean.getFilePath(), viewHolder.selectedImage, R.drawable.common_shape_gray_round4, R.drawable.common_shape_gray_round4);
            }else if (!TextUtils.isEmpty(photoBean.getFileId())){
                viewHolder.noPhotoLayout.setVisibility(View.GONE);
                viewHolder.hasPhotoLayout.setVisibility(View.VISIBLE);
                viewHolder.selectedImage.setImageResource(R.mipmap.merchant_uploaded_default);
            } else {
                viewHolder.noPhotoLayout.setVisibility(View.VISIBLE);
                viewHolder.hasPhotoLayout.setVisibility(View.GONE);
                viewHolder.selectedImage.setImageResource(R.drawable.transparent);
            }

            // Click handlers are attached only if a listener exists at bind time. The lambdas
            // capture the position from this bind.
            if (listener != null) {
                viewHolder.imageContainer.setOnClickListener(view -> onContainerClick(position, view));
                viewHolder.deleteButton.setOnClickListener(view -> onDeleteClick(position, view));
            }
        } else if (holder instanceof AddViewHolder) {
            if (listener != null) {
                // The add row reports through onPhotoReplace with its own position, which equals
                // the current photo count.
                holder.itemView.setOnClickListener(view -> onAddClick(position, view));
            }
        }
    }

    private void onContainerClick(int position, View v) {
        listener.onPhotoClick(position);
    }

    private void onDeleteClick(int position, View v) {
        listener.onPhotoDelete(position);
    }


    private void onAddClick(int position, View v) {
        listener.onPhotoReplace(position);
    }

    /**
     * Replaces a null list with an empty one on first use, so callers never receive null.
     */
    public List getPhotos() {
        if (photos == null){
            photos = new ArrayList<>();
        }
        return photos;
    }


    // While below the limit, the last position is the "add" item
    @Override
    public int getItemViewType(int position) {
        int count = 0;
        if (getPhotos() != null){
            count = getPhotos().size();
        }
        // Example with maxCount 3: two photos give a count of 3 and types 0, 0, 1. Three photos
        // give types 0, 0, 0 with no add row.
        if (count < maxCount){
            if (position < getItemCount() - 1){
                return 0;
            }else {
                return 1;
            }
        }else {
            return 0;
        }
    }

    // Photos plus one "add" slot, capped at maxCount
    @Override
    public int getItemCount() {
        int size = 0;
        if ( getPhotos() != null){
            size = getPhotos().size();
        }
        // Example with maxCount 3: 0 photos give 1 row, 1 photo gives 2, 2 photos give 3 (the else
        // branch, equal to size+1), and 3 or more give 3. Photos beyond maxCount are not shown.
        if (size < maxCount - 1){
            return size + 1;
        }else {
            return maxCount;
        }
    }

    /**
     * Must be called before rows are bound, or those rows get no tap handlers until they are bound
     * again.
     */
    public void setmListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one photo row's child views, found once per created view so onBindViewHolder does not
     * repeat findViewById.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public View noPhotoLayout;
        public View hasPhotoLayout;
        public ImageView selectPhotoImage;
        public ImageView selectedImage;
        public TextView instructionText;
        public View deleteButton;
        public ViewGroup imageContainer;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.noPhotoLayout = itemView.findViewById(R.id.layout_no_photo);
            this.hasPhotoLayout = itemView.findViewById(R.id.layout_has_photo);
            this.selectPhotoImage = itemView.findViewById(R.id.image_select_photo);
            this.selectedImage = itemView.findViewById(R.id.image_selected);
            this.deleteButton = itemView.findViewById(R.id.image_delete);
            this.instructionText = itemView.findViewById(R.id.tv_photo_instruction);
            this.imageContainer = itemView.findViewById(R.id.layout_image_container);
        }

    }

    /**
     * The add row has no child views of its own. Its whole itemView is the tap target.
     */
    public final class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }

    }


    /**
     * Each position passed is the one captured when the row was last bound.
     */
    public interface PhotoActionListener {
        void onPhotoClick(int position);

        void onPhotoReplace(int position);

        void onPhotoDelete(int position);
    }
}
