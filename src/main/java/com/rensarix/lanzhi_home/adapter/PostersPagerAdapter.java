/*
 * Feeds a ViewPager with poster pages. setPosters swaps the list and notifies the pager.
 * instantiateItem then inflates a page for each position, loads that poster's image and forwards
 * clicks to the registered listener. A huge reported count combined with modulo indexing makes the
 * pages repeat without end.
 */
package com.rensarix.lanzhi_home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.rensarix.lanzhi_home.R;
import com.rensarix.lanzhi_home.bean.PostersListInfo;
import com.rensarix.lib_widget.view.RoundAngleImageView;
import com.quaravel.libs.common.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PostersPagerAdapter extends PagerAdapter {

    private List<PostersListInfo.PostersBean> posters;

    /**
     * Read at click time rather than when a page is built, so a listener set after pages exist
     * still receives their clicks.
     */
    private OnPosterClickListener listener;

    private Context context;

    public interface OnPosterClickListener {
        void onPosterClick(PostersListInfo.PostersBean poster);
    }

    public void setOnPosterClickListener(OnPosterClickListener listener) {
        this.listener = listener;
    }

    public PostersPagerAdapter(Context context) {
        posters = new ArrayList<>();
        listener = null;
        this.context = context;
    }

    /**
     * Stores the list as given; it must be non-null, since instantiateItem calls size() on it.
     */
    public void setPosters(List<PostersListInfo.PostersBean> posters) {
        this.posters = posters;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 让图片循环播放
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.vp_posters_top_item_layout, null);
        // 有海报数据时才加载图片并设置点击事件
        if (posters.size() > 0) {
            RoundAngleImageView imageView = view.findViewById(R.id.img);
            // Wraps the virtual position onto the list; for example, three posters and position 7
            // give index 1.
            PostersListInfo.PostersBean poster = posters.get(position % posters.size());
            String url = poster.getZpUrl();
            if (url == null) {
                url = "";
            }
            ImageLoader.loadImage(context, url, imageView, R.drawable.bg_desk_0dp);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPosterClick(poster);
                    }
                }
            });
        }
        // With an empty list the page is still added, just without an image or click handler.
        container.addView(view);

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the ViewPager destroy and re-create its live pages
        // after setPosters, so they pick up the new list.
        return POSITION_NONE;
    }
}
