package com.rensarix.submit_common.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lib_widget.PhotoViewViewPager;
import com.rensarix.submit_common.R;
import com.rensarix.submit_common.adapter.BigImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BigImagePreviewActivity extends BaseActivity {

    private PhotoViewViewPager viewPager;
    private BigImagePagerAdapter imageAdapter;
    private View titleLayout;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList; any other List type throws
     * ClassCastException.
     */
    public static void start(Context context, List<String> list, int position) {
        Intent intent = new Intent(context, BigImagePreviewActivity.class);
        intent.putExtra("list", (ArrayList) list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Without this overload, isNeedCache is read back with its default of true.
     */
    public static void start(Context context, List<String> list, int position, boolean isNeedCache) {
        Intent intent = new Intent(context, BigImagePreviewActivity.class);
        intent.putExtra("list", (ArrayList) list);
        intent.putExtra("position", position);
        intent.putExtra("isNeedCache", isNeedCache);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image_preview;
    }

    @Override
    protected void initView() {
        View statusBarView = findViewById(R.id.status_bar_view);
        View statusBarView2 = findViewById(R.id.status_bar_view2);
        titleLayout = findViewById(R.id.title_layout);
        viewPager = (PhotoViewViewPager) findViewById(R.id.viewPager);

        // The status bar height sizes two spacer views; each gets LayoutParams matching its own
        // parent type.
        int statusBarHeight = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this);

        statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        statusBarView2.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        setTitleText("预览");
    }

    @Override
    protected boolean isStatusBarImmersive() {
        return true;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        RxViews.bindClick(findViewById(R.id.img_back), this, this::onBackPressed);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The list is null if the extra is missing; position defaults to 0.
        ArrayList<String> stringList = getIntent().getStringArrayListExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        boolean isNeedCache = getIntent().getBooleanExtra("isNeedCache", true);

        imageAdapter = new BigImagePagerAdapter(this, stringList, isNeedCache);
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(position);

        // Tapping an image shows or hides the title bar.
        imageAdapter.setOnBigImageClickListener(this::onDone);
    }

    // Toggles the title bar between shown and slid out of view
    private void onDone() {
        // Any non-zero offset, including one left mid-animation, counts as hidden and is animated
        // back to 0.
        if (titleLayout.getTranslationY() != 0) {
            if (showAnimator == null) {
                // Built once and reused, so the start offset captured on the first show is used on
                // every later show.
                showAnimator = ObjectAnimator.ofFloat(titleLayout, "translationY", titleLayout.getTranslationY(), 0);
                showAnimator.setDuration(200);
                showAnimator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
            }
            showAnimator.start();
        } else {
            if (hideAnimator == null) {
                // The hide distance is the title height at first use, e.g. 120 px tall slides 0 to
                // -120 over 200 ms; later height changes are not picked up.
                hideAnimator = ObjectAnimator.ofFloat(titleLayout, "translationY", titleLayout.getTranslationY(), -titleLayout.getHeight());
                hideAnimator.setDuration(200);
                hideAnimator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
            }
            hideAnimator.start();
        }
    }
}
