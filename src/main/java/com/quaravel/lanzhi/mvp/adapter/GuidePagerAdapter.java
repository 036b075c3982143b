/*
 * Supplies an effectively endless ViewPager that cycles through a list of drawable resource IDs.
 * It inflates one image page per position and maps the position onto the list with modulo.
 * setPagerScroller can swap the pager's internal scroller for FixedSpeedScroller, so each page
 * change animates in a fixed 400 ms with acceleration. FadePageTransformer is a separate static
 * page transformer that fades pages out as they leave to the left.
 */
package com.quaravel.lanzhi.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaravel.lanzhi.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 循环展示图片的 ViewPager 适配器
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<Integer> images = new ArrayList<>();
    private Context context;

    public GuidePagerAdapter(List<Integer> images, Context ctx) {
        this.images = images;
        this.context = ctx;
    }

    /**
     * 设置viewPager的滚动速度
     *
     * @param vp viewPager
     */
    public void setPagerScroller(ViewPager vp) {
        try {
            // Uses reflection on ViewPager's private mScroller field. Any failure, such as the
            // field being absent or access being denied, is swallowed, and the pager keeps its
            // default scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(vp, new FixedSpeedScroller(vp.getContext(),
                    new AccelerateInterpolator()));
        } catch (Exception e) {
        }
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.vp_item_layout, null);
        ImageView imageView = view.findViewById(R.id.imageView);
        try {
            // Modulo maps the huge position range onto the list: position 7 with 3 images shows
            // index 1. An empty list makes the modulo throw ArithmeticException, which the catch
            // absorbs, so the page is added with no image set from the list.
            imageView.setImageResource(images.get(position % images.size()));
        } catch (Exception e) {
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE pages so the pager can keep scrolling. The real image count
        // only comes in through the modulo in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    /**
     * Inner, non-static scroller. Both startScroll overloads replace whatever duration ViewPager
     * asks for with the fixed duration field.
     */
    class FixedSpeedScroller extends Scroller {
        private int duration = 400;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
    public static class FadePageTransformer implements ViewPager.PageTransformer{
        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                // 向左滑出的页面快速淡出
                if (position < 0) {
                    // Pages moving left fade quickly: at position -0.1 alpha is 1 - 0.465 = 0.535,
                    // and the formula reaches 0 near -0.215 (1/4.65).
                    view.setAlpha(1 +  4.65f * position);
                } else {
                    view.setAlpha(1);
                }
            } else {
                // Pages at two or more widths to the right are hidden. Those between 1 and 2 stay
                // fully opaque.
                if (position >= 2) {
                    view.setAlpha(0);
                } else {
                    view.setAlpha(1);
                }
            }
        }
    }

}
