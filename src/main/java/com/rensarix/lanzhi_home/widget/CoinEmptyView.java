/*
 * Inflates the zero-points layout and prepares its Lottie view with an animation file, an image
 * asset folder and restart repeat mode, without starting playback. It also finds the total text
 * view. On detach it cancels its value animator if one is set, before calling the superclass.
 */
package com.rensarix.lanzhi_home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.rensarix.lanzhi_home.R;

/**
 * 积分为0
 */
public class CoinEmptyView extends FrameLayout {
    private Context context;
    private TextView sumCoinText;
    private ValueAnimator animator;
    private LottieAnimationView lottieView;

    public CoinEmptyView(Context context) {
        super(context);
        initViews(context);
    }

    public CoinEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CoinEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's layout attributes are not applied, and the FrameLayout
        // supplies default params.
        View contentView = inflater.inflate(R.layout.layout_empty_coin, null);
        addView(contentView);
        // The Lottie view is looked up in contentView and the text is looked up through this view.
        // Both searches cover the same inflated tree.
        lottieView = contentView.findViewById(R.id.view_lottie);
        sumCoinText = findViewById(R.id.tv_sum_coin);
        // Bitmaps referenced by the animation file are loaded from this folder under the assets
        // directory.
        lottieView.setImageAssetsFolder("images");
        lottieView.setAnimation("empty_coin.json");
        // With RESTART, each repeat plays again from the first frame instead of reversing.
        lottieView.setRepeatMode(LottieDrawable.RESTART);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

}
