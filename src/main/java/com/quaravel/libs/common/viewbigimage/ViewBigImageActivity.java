/*
 * Shows a list of image paths or URLs full screen, one zoomable page each, starting at the index
 * passed in by the launching intent. Glide loads each page, and the circle indicator follows the
 * pager through the page-change callbacks. Tapping a photo closes the screen. A long press opens a
 * bottom sheet whose save action first requests storage permissions. It then saves the image at
 * currentPosition: an http address is saved to the gallery, anything else has its path shown.
 * currentPosition starts at the given index and changes on each page selection.
 */
package com.quaravel.libs.common.viewbigimage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.utils.ImageSaver;
import com.quaravel.libs.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewBigImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnPhotoTapListener {

    /**
     * Created on the first long press and reused afterwards, so its listeners are attached only
     * once.
     */
    BottomSheetDialog bottomSheetDialog;

    int currentIndex;
    //图片资源列表
    private List<String> imageList;

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    /**
     * Index of the page being shown. The save action reads the image to save from here, not from
     * the long-pressed view.
     */
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_big_image;
    }

    @Override
    protected void initViews() {
        viewPager = findViewById(R.id.very_image_viewpager);
        magicIndicator = findViewById(R.id.indicator);
    }

    @Override
    protected void initListeners() {
        // Extras are read here rather than in initViews because the adapter and the indicator both
        // need the size of imageList.
        Bundle bundle = getIntent().getExtras(); // 接收ExtraData，根据这个参数来确定初始页面
        if (bundle != null){
            currentIndex = bundle.getInt("index");
            imageList = bundle.getStringArrayList("imageList");

            //额外参数，默认可以不传
            if (imageList != null && imageList.size() <= 1){
                boolean singleHide = bundle.getBoolean("singleHideIndicator");
                if (singleHide){
                    magicIndicator.setVisibility(View.GONE);
                }
            }

        }

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);

        // Circle taps jump the pager to that page. followTouch is off, so the circles move only
        // through the page callbacks forwarded below.
        FillCircleNavigator circleNavigator = new FillCircleNavigator(this);
        circleNavigator.setFollowTouch(false);
        //设置指示器总数
        circleNavigator.setCircleCount(imageList.size());
        circleNavigator.setNormalCircleColor(Color.GRAY);
        circleNavigator.setSelectedCircleColor(Color.WHITE);
        circleNavigator.setCircleClickListener(new FillCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });

        magicIndicator.setNavigator(circleNavigator);
        // Set directly, so that saving works on the first page even if setCurrentItem does not
        // trigger onPageSelected.
        currentPosition = currentIndex;
        viewPager.addOnPageChangeListener(this);

        viewPager.setEnabled(false);

        // Called after the count is set and the navigator is attached, so the indicator draws one
        // circle per image before the initial page is chosen.
        circleNavigator.notifyDataSetChanged();

        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onPhotoTap(ImageView imageView, float v, float v1) {
        //监听大图的点击事件
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        magicIndicator.onPageScrolled(i, v, i1);
    }

    @Override
    public void onPageSelected(int i) {
        currentPosition = i;
        magicIndicator.onPageSelected(i);
    }

    @Override
    protected void onDestroy() {
        // Empties and drops the list received from the extras when the activity is destroyed.
        if (imageList != null) {
            imageList.clear();
            imageList = null;
        }
        super.onDestroy();
    }

    /**
     * Packs the start index and the image list under the keys that initListeners reads. For
     * example, start(ctx, 2, list) opens on the third image.
     */
    public static void start(Context context, int index, ArrayList<String> imageList){

        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putStringArrayList("imageList", imageList);

        Intent intent = new Intent(context, ViewBigImageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public int getCount() {
            // Returns 0 for both a null list and an empty one, so the pager shows no pages instead
            // of failing.
            return (imageList == null || imageList.size() == 0) ? 0 : imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated layout itself as the page key, so a plain
            // identity check is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View imageLayout = inflater.inflate(R.layout.viewpager_very_image, container, false);
            PhotoView imageView = imageLayout.findViewById(R.id.zoom_image_view);
            ProgressBar progressBar = imageLayout.findViewById(R.id.loading);
            String url = (String) getItem(position);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setClickable(false);

            // Returning false leaves the long press unconsumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog(url);
                    return false;
                }
            });

            Glide.with(ViewBigImageActivity.this)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource,
                                         Object model,
                                         Target<Drawable> target,
                                         DataSource dataSource,
                                         boolean isFirstResource) {

                            progressBar.setVisibility(View.GONE);
                            // Compares the drawable's height with the display's height. For
                            // example, an 800-pixel-tall image on a 1920-pixel display uses
                            // FIT_CENTER, while a 3000-pixel-tall image uses CENTER_CROP.
                            if (resource.getIntrinsicHeight() < getWindowManager().getDefaultDisplay().getHeight()) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            // Returning false lets Glide still put the drawable into the PhotoView
                            // and play the 200 ms cross-fade.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Only the spinner is hidden on failure, and the page stays empty.
                            // Returning false keeps Glide's default failure handling.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imageView);

            imageView.setOnPhotoTapListener(ViewBigImageActivity.this);
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        private Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object here is the layout that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }
    }

    private void showSaveDialog(String imagePath) {

        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.big_image_bottomsheet, null);
            bottomSheetDialog.setContentView(view);

            TextView saveView = view.findViewById(R.id.tv_save_photo);
            TextView cancelView = view.findViewById(R.id.tv_cancel);
            saveView.setOnClickListener(v-> onSaveClick(v));
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
        }
        // Every long press shows the same dialog instance.
        bottomSheetDialog.show();
    }

    private void onSaveClick(View v){
        // The sheet is dismissed before the permission request, so it is no longer showing when
        // the result arrives.
        bottomSheetDialog.dismiss();
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                (result, flag)->{
            onPermissionResult(result, flag);
        });

    }

    private void onPermissionResult(boolean result,
                                    boolean flag){
        if (result){
            // Any path starting with "http" goes to the gallery saver with the same string passed
            // twice. Other paths are treated as already stored, and their location is shown.
            if (imageList.get(currentPosition).startsWith("http")){
                ImageSaver.saveImageToGallery(activity, imageList.get(currentPosition), imageList.get(currentPosition));
            }else {
                ImageSaver.showSavePath(activity, imageList.get(currentPosition));
            }
        } else {
            // The toast text tells the user that storage permission was not granted.
            ToastUtils.showToast("未获得存储权限！");
        }
    }
}
