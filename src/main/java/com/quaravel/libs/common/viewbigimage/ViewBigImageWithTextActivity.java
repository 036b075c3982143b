/*
 * A full-screen pager of images with publisher info, a per-page collect toggle and a download
 * button. initListeners reads a start index and a serialized list of image records from the intent
 * extras. It then fills the pager with the list's images and shows the selected page's publisher
 * avatar and name. Each page loads its image with Glide and draws a watermark bitmap near the
 * image's bottom-right corner before showing it. startDownload asks for storage permissions, then
 * saves the image by URL while a rotating overlay shows the progress. initListeners uses views
 * found in initViews, so initViews must run first.
 */
package com.quaravel.libs.common.viewbigimage;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.lib_bean.bean.ImageWallInfo;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.dialog.DownloadAlertDialog;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.imageloader.ProgressListener;
import com.quaravel.libs.common.imageloader.ProgressManager;
import com.quaravel.libs.common.utils.ImageSaver;
import com.quaravel.libs.common.utils.ImageUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lib_widget.DrawableTextView;
import com.rensarix.lib_widget.ScalePhotoView;

import java.util.List;

/**
 * The activity is its own page-change listener, photo-tap listener and download callback, so one
 * instance receives all of these events.
 */
@Deprecated
public class ViewBigImageWithTextActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnPhotoTapListener, ImageDownloadCallback {
    /**
     * Start position taken from the "index" extra; it stays 0 when the intent has no extras.
     */
    int currentIndex;
    private List<ImageWallInfo> imageList;
    private ViewPager imageViewPager;
    /**
     * Index of the page on screen; it keys collectedStates and picks the record that the download
     * button uses.
     */
    private int selectedPage;
    private DrawableTextView collectView, shareView, downloadView;
    private Drawable collectNormalIcon, collectSelectedIcon;
    private int iconSize;
    private Bitmap watermark;
    /**
     * Collect flags are held per page index in memory only; a missing key reads as false, so every
     * page starts uncollected.
     */
    private SparseBooleanArray collectedStates = new SparseBooleanArray();
    private ViewGroup titleBar, bottomBar;
    private ImageView backButton;
    private ImageView publisherIcon;
    private TextView publisherName;
    private ViewGroup loadingContainer;
    private TextView progressText;
    private ImageView progressIcon;
    /**
     * Created on the first progress update below 100, reused for later ones, and released in
     * onDestroy.
     */
    private ObjectAnimator progressAnimator;
    private int publisherIconSize;
    private int watermarkMargin;
    private FlexboxLayout flexboxLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_big_image_with_text;
    }

    @Override
    protected void initListeners() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            currentIndex = bundle.getInt("index");
            imageList = (List<ImageWallInfo>) bundle.getSerializable("imageList");
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        imageViewPager.setAdapter(adapter);
        selectedPage = currentIndex;
        imageViewPager.addOnPageChangeListener(this);
        imageViewPager.setEnabled(false);
        // If the index is already the current item (for example 0), setCurrentItem fires no page
        // event, so the next line fills the first page's bar directly.
        imageViewPager.setCurrentItem(currentIndex);
        onPageSelected(currentIndex);
    }

    @Override
    protected void initViews() {
        collectNormalIcon = ContextCompat.getDrawable(activity, R.mipmap.common_tuji_collect_normal);
        collectSelectedIcon = ContextCompat.getDrawable(activity, R.mipmap.common_tuji_collect_selected);
        watermark = BitmapFactory.decodeResource(getResources(), R.mipmap.common_tuji_shuiyin);
        // getDimension gives float pixels; adding 0.5 before truncating rounds to nearest, e.g.
        // 21.6 becomes 22.1 and then 22.
        iconSize = (int) (activity.getResources().getDimension(R.dimen.dp22) + 0.5f);
        publisherIconSize = (int) (activity.getResources().getDimension(R.dimen.dp14) + 0.5f);
        watermarkMargin = (int) (activity.getResources().getDimension(R.dimen.dp10) + 0.5f);
        titleBar = findViewById(R.id.titlebar);
        bottomBar = findViewById(R.id.bottombar);
        // The status bar is immersive (see isStatusBarImmersive), so ImmersionBar moves the title
        // bar below it.
        ImmersionBar.setTitleBar(activity, titleBar);
        backButton = findViewById(R.id.iv_back);
        publisherIcon = findViewById(R.id.iv_publisher);
        publisherName = findViewById(R.id.tv_publisher);
        collectView = findViewById(R.id.tv_collect);
        downloadView = findViewById(R.id.tv_download);
        shareView = findViewById(R.id.tv_share);
        imageViewPager = findViewById(R.id.very_image_viewpager);
        loadingContainer = findViewById(R.id.vp_loading);
        progressText = findViewById(R.id.tv_progress);
        progressIcon = findViewById(R.id.iv_progress);
        flexboxLayout = findViewById(R.id.flexbox);
        // Every handler is bound through RxViews with the activity as lifecycle owner; the loading
        // overlay and share button get handlers that do nothing.
        RxViews.bindClick(loadingContainer, (LifecycleOwner) activity, ViewBigImageWithTextActivity::onLoadingClicked);
        RxViews.bindClick(backButton, (LifecycleOwner) activity, this::closePage);
        RxViews.bindClick(collectView, (LifecycleOwner) activity, this::toggleCollect);
        RxViews.bindClick(downloadView, (LifecycleOwner) activity, this::downloadCurrentImage);
        RxViews.bindClick(shareView, (LifecycleOwner) activity, ViewBigImageWithTextActivity::onShareClicked);
    }

    private static void onLoadingClicked() {
        // ignore
    }

    private static void onShareClicked() {
        // ignore
    }

    private void closePage() {
        this.finish();
    }

    /**
     * Flips the current page's flag, then redraws the icon from the new value; e.g. the first tap
     * on page 2 reads false, stores true and shows the selected icon.
     */
    private void toggleCollect() {
        if (collectedStates.get(selectedPage)) {
            collectedStates.put(selectedPage, false);
        } else {
            collectedStates.put(selectedPage, true);
        }
        if (collectedStates.get(selectedPage)) {
            collectView.drawDrawable(collectSelectedIcon, iconSize, iconSize, 1);
        } else {
            collectView.drawDrawable(collectNormalIcon, iconSize, iconSize, 1);
        }
    }

    /**
     * Hands the current record's zpid, zpdm and url, plus two empty strings, to a download dialog
     * shown under the tag "download".
     */
    private void downloadCurrentImage() {
        DownloadAlertDialog.newInstance(imageList.get(selectedPage).getZpid(), imageList.get(selectedPage).getZpdm(), imageList.get(selectedPage).getUrl(), "", "")
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "download");
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Runs on every page change and once at start; it syncs selectedPage, redraws the collect icon
     * from its stored flag and loads that record's avatar and name.
     */
    @Override
    public void onPageSelected(int arg0) {
        selectedPage = arg0;
        if (collectedStates.get(selectedPage)) {
            collectView.drawDrawable(collectSelectedIcon, iconSize, iconSize, 1);
        } else {
            collectView.drawDrawable(collectNormalIcon, iconSize, iconSize, 1);
        }
        ImageLoader.loadAvatar(imageList.get(arg0).getZztxurl(), publisherIcon, publisherIconSize);
        publisherName.setText(imageList.get(arg0).getZzmc());
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // If either bar is showing, both are hidden; both are shown again only when both are
        // hidden, so the two always end up in the same state.
        if (titleBar.getVisibility() == View.VISIBLE || bottomBar.getVisibility() == View.VISIBLE) {
            titleBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startDownload(String fileId, String dmCode, String fileUrl) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                (granted, never) -> downloadImage(fileUrl, granted, never));
    }

    @Override
    protected boolean isStatusBarImmersive() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_57161823;
    }

    /**
     * When permission is granted, a progress listener keyed by the URL is registered first, so
     * updates from the start of the save are caught; the URL is then passed to ImageSaver as both
     * arguments. Otherwise a toast reports that storage permission was not granted.
     */
    private void downloadImage(String fileUrl, boolean granted, boolean alwaysDenied) {
        if (granted) {
            final String path = fileUrl;
            ProgressManager.addListener(fileUrl, new ProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    // The views below are only changed on the UI thread, so each progress value is
                    // posted there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A value of 0 leaves the overlay as it is; e.g. 35 shows the overlay
                            // with the text "35%".
                            if (progress > 0) {
                                loadingContainer.setVisibility(View.VISIBLE);
                                progressText.setText(progress + "%");
                            }
                            if (progress < 100) {
                                if (progressAnimator == null) {
                                    // Rotates the icon to 360 degrees over 2000 ms and repeats
                                    // without end, one full turn every two seconds.
                                    progressAnimator = ObjectAnimator.ofFloat(progressIcon, "rotation", 360f);
                                    progressAnimator.setDuration(2000);
                                    progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                }
                                progressAnimator.start();
                            } else {
                                ProgressManager.removeListener(path);
                                if (progressAnimator != null) {
                                    progressAnimator.cancel();
                                }
                                loadingContainer.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
            ImageSaver.saveImageToGallery(activity, fileUrl, fileUrl);
        } else {
            ToastUtils.showToast("未获得存储权限！");
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        ImagePagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Returns 0 when the list is null or empty, so the pager shows no pages instead of
            // reading a missing list.
            return (imageList == null || imageList.size() == 0) ? 0 : imageList.size();
        }

        private String getImageUrl(int position) {
            return imageList.get(position).getZpurl();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The page layout is not attached while inflating; it is added to the container below
            // after its image request is set up.
            View imageLayout = inflater.inflate(R.layout.viewpager_very_image, view, false);
            final ScalePhotoView imageView = imageLayout.findViewById(R.id.zoom_image_view);
            final ProgressBar spinner = imageLayout.findViewById(R.id.loading);
            String imageUrl = getImageUrl(position);
            spinner.setVisibility(View.VISIBLE);
            // The spinner shows until onResourceReady hides it; on a failed load it stays visible.
            spinner.setClickable(false);
            Glide.with(ViewBigImageWithTextActivity.this)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException exception, Object imageUrl, Target<Drawable> view, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object imageUrl, Target<Drawable> view, DataSource dataSource, boolean isFirstResource) {
                            spinner.setVisibility(View.GONE);
                            // Images shorter than the display are fitted whole; taller ones are
                            // cropped to fill. For example, an 800 px tall image on a 1920 px
                            // display gets FIT_CENTER.
                            if (resource.getIntrinsicHeight() < getWindowManager().getDefaultDisplay().getHeight()) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            // The drawable is turned into a bitmap so the watermark can be drawn
                            // onto it; if that gives null, nothing is set on the view.
                            Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                            if (bitmap != null) {
                                if (watermark != null) {
                                    // The margin-only offset (top-left) is used only when the
                                    // watermark has zero width or height. Otherwise it sits at the
                                    // bottom-right: a 1080x1920 image, a 200x60 watermark and a
                                    // margin of 30 give left 850 and top 1830.
                                    int watermarkLeft = watermarkMargin, watermarkTop = watermarkMargin;
                                    if (watermark.getWidth() != 0 && watermark.getHeight() != 0) {
                                        watermarkLeft = bitmap.getWidth() - watermark.getWidth() - watermarkMargin;
                                        watermarkTop = bitmap.getHeight() - watermark.getHeight() - watermarkMargin;
                                    }
                                    Bitmap result = ImageUtils.overlayBitmap(bitmap, watermark, watermarkLeft, watermarkTop);
                                    imageView.setImageBitmap(result);
                                } else {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                            // Returning true tells Glide the resource was handled, so Glide does
                            // not set the plain drawable on the view; the view shows only the
                            // bitmap set above.
                            return true;
                        }
                    }).into(imageView);
            // Taps on any page go to onPhotoTap, which toggles the bars.
            imageView.setOnPhotoTapListener(ViewBigImageWithTextActivity.this);
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view as its key, so a view matches its key
            // only when they are the same object.
            return view.equals(object);
        }
    }

    @Override
    protected void onDestroy() {
        // Empties and drops the image list that was read from the extras.
        if (imageList != null) {
            imageList.clear();
            imageList = null;
        }
        // Stops the progress spin if it is still running, so the animator no longer drives the
        // icon once the activity is gone.
        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator = null;
        }
        super.onDestroy();
    }

}
