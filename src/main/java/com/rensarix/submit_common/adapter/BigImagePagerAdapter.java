package com.rensarix.submit_common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.SpinKitView;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.submit_common.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen image pager. The view returned for each page is also its key object.
 */
public class BigImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> images;
    private LayoutInflater inflater;
    private OnPhotoTapListener listener;
    private boolean loadOriginal;

    private int screenWidth;
    private int screenHeight;

    /**
     * loadOriginal picks between the two loader calls used in instantiateItem.
     */
    public BigImagePagerAdapter(Context context, List<String> images, boolean loadOriginal) {
        this.context = context;
        this.images = images;
        this.loadOriginal = loadOriginal;

        initScreenSize();
    }

    private void initScreenSize() {
        inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    public void setOnBigImageClickListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return ListUtils.size(images);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; the view is attached below with addView.
        View itemView = this.inflater.inflate(R.layout.item_big_image_preview, null);
        PhotoView photoView = itemView.findViewById(R.id.photo_view);
        SpinKitView spinKitView = itemView.findViewById(R.id.spin_kit);
        // Hide the loading spinner once loading has finished either way
        if (loadOriginal) {
            ImageLoader.loadImageWithListener(images.get(position), photoView, screenWidth, screenHeight, R.drawable.transparent, R.drawable.default_big_image, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    spinKitView.setVisibility(View.GONE);
                    // Returning false lets Glide still set the error drawable on the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    spinKitView.setVisibility(View.GONE);
                    // Returning false lets Glide still set the loaded drawable on the view.
                    return false;
                }
            });
        } else {
            // Same as above but through the skip-cache loader, for when loadOriginal is false.
            ImageLoader.loadImageWithListenerSkipCache(images.get(position), photoView, screenWidth, screenHeight, R.drawable.transparent, R.drawable.default_big_image, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    spinKitView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    spinKitView.setVisibility(View.GONE);
                    return false;
                }
            });
        }
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onPhotoTap();
                }
            }

            @Override
            public void onOutsidePhotoTap() {
            }
        });
        // The page view itself is returned, which is what isViewFromObject compares by identity.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap();
    }
}
