/*
 * Pager adapter over a fixed list of ImageViews, where each page's key object is the view itself.
 * instantiateItem adds that view full size to the container, destroyItem removes it, and
 * isViewFromObject matches by identity.
 */
package com.rensarix.lanzhi_mine.setting.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 图片轮播适配器
 */
public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never calls the other methods on it.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a position must be destroyed before it is
        // instantiated again.
        container.addView(images.get(position), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
