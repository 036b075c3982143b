/*
 * Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager, served only by JitPack):
 * a ViewPager2 banner with looping, auto play on an interval while its lifecycle is resumed,
 * an indicator view, rounded corners and page clicks. Only the members this app calls.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.indicator.IIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements LifecycleEventObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private View indicatorView;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    /**
     * Stored but never read: page scrolls keep ViewPager2's own speed, while the library applies
     * this duration to them.
     */
    private int scrollDuration;
    /**
     * Stored but never read in this stub, whereas the library passes the slide mode on to its
     * indicator.
     */
    private int indicatorSlideMode;
    private boolean autoPlay;
    private boolean canLoop;
    private boolean playing;
    private int[] indicatorMargin;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getData().size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) {
                    c.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                if (indicatorView instanceof IIndicator) {
                    ((IIndicator) indicatorView).onPageSelected(real);
                }
                for (ViewPager2.OnPageChangeCallback c : callbacks) {
                    c.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) {
                    c.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realPosition(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int indicatorSlideMode) {
        this.indicatorSlideMode = indicatorSlideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        if (indicatorView != null) {
            removeView(indicatorView);
        }
        indicatorView = (View) indicator;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicatorView, lp);
        applyIndicatorMargin();
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin = new int[]{left, top, right, bottom};
        applyIndicatorMargin();
        return this;
    }

    private void applyIndicatorMargin() {
        if (indicatorView != null && indicatorMargin != null) {
            LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
            lp.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
            indicatorView.setLayoutParams(lp);
        }
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        if (indicatorView != null) {
            indicatorView.setVisibility(visibility);
        }
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
        }
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(final int radius) {
        viewPager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        viewPager.setClipToOutline(radius > 0);
        return this;
    }

    public void create() {
        create(adapter == null ? null : new ArrayList<>(adapter.getData()));
    }

    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        adapter.setCanLoop(canLoop);
        adapter.setData(data);
        viewPager.setAdapter(new ClickAdapter());
        resetPages();
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setData(data);
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        resetPages();
    }

    public void removeItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        List<T> data = new ArrayList<>(adapter.getData());
        data.remove(position);
        refreshData(data);
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<T>() : adapter.getData();
    }

    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    /** Moves to the page of the data at item. */
    public void setCurrentItem(int item) {
        int size = adapter == null ? 0 : adapter.getData().size();
        if (size > 0) {
            int current = viewPager.getCurrentItem();
            viewPager.setCurrentItem(current - realPosition(current) + item, false);
        }
    }

    /** Space between pages. */
    public BannerViewPager<T> setPageMargin(int margin) {
        viewPager.setPageTransformer(new androidx.viewpager2.widget.MarginPageTransformer(margin));
        return this;
    }

    /** How much of the neighbouring pages shows left and right of the current one. */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        View inner = viewPager.getChildAt(0);
        inner.setPadding(left, 0, right, 0);
        ((ViewGroup) inner).setClipToPadding(false);
        return this;
    }

    /** Page style 8 (multi page, scaled) shrinks the neighbouring pages; other styles show pages as they are. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        if (pageStyle == 8) {
            viewPager.setPageTransformer((page, position) -> {
                float scale = 1f - Math.min(1f, Math.abs(position)) * 0.15f;
                page.setScaleY(scale);
            });
        }
        return this;
    }

    private void resetPages() {
        int size = adapter.getData().size();
        int start = 0;
        if (adapter.isCanLoop() && size > 1) {
            start = BaseBannerAdapter.MAX_VALUE / 2 - (BaseBannerAdapter.MAX_VALUE / 2) % size;
        }
        viewPager.setCurrentItem(start, false);
        if (indicatorView instanceof IIndicator) {
            ((IIndicator) indicatorView).setPageSize(size);
            ((IIndicator) indicatorView).onPageSelected(0);
        }
        if (indicatorView != null) {
            indicatorView.setVisibility(size > 1 ? VISIBLE : GONE);
        }
        startLoop();
    }

    /**
     * Unlike the library, nothing here pauses auto play while the banner is touched or detached
     * from its window; only lifecycle events, refreshData and stopLoop stop it.
     */
    public void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && adapter.getData().size() > 1) {
            playing = true;
            handler.postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        if (playing) {
            handler.removeCallbacks(loopTask);
            playing = false;
        }
    }

    private class ClickAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder<T>> {
        @NonNull
        @Override
        public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
            adapter.onBindViewHolder(holder, position);
            final int real = adapter.getRealPosition(position);
            holder.itemView.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(v, real);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }
    }
}
