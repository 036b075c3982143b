/*
 * Shows a poster carousel with three entry points: the more area and stickSelf open the poster
 * list, stickOther opens other posters, and tapping a banner page opens that poster's detail. init
 * inflates the layout, configures the BannerViewPager once and binds clicks, so the Context must
 * be a LifecycleOwner. The host supplies posters through setData and controls auto-play with
 * pauseBanner and resumeBanner. The list and other-poster entries check the pay-code state in
 * UserSession; when the check fails, they defer to PayCodeNavigator routing.
 */
package com.quaravel.lanzhi.mvp.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.adapter.ZhiDaoPosterAdapter;
import com.quaravel.lanzhi.mvp.view.activity.MyPosterDetailActivity;
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterListActivity;
import com.quaravel.lanzhi.mvp.view.activity.ZhiDaoPosterOtherActivity;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.navigation.PayCodeNavigator;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

public class PosterBannerView extends FrameLayout {
    private Context context;
    private View moreLayout;
    private ImageView stickSelfView;
    private ImageView stickOtherView;
    /**
     * Its current data list is what openPosterDetail indexes with the clicked position.
     */
    private BannerViewPager<ZhiDaoPosterInfo.PosterItem> bannerPager;

    public PosterBannerView(Context context) {
        super(context);
        init(context);
    }

    public PosterBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PosterBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.lanzhi_zhidao_home_poster_banner, null);
        addView(view);

        moreLayout = view.findViewById(R.id.layout_go_more);
        stickSelfView = view.findViewById(R.id.stickSelf);
        stickOtherView = view.findViewById(R.id.stickOther);
        bannerPager = view.findViewById(R.id.banner_view);
        setupBanner();
        bindClicks();
    }

    private void setupBanner() {
        ZhiDaoPosterAdapter adapter = new ZhiDaoPosterAdapter();
        // Pages scroll in 600 ms and auto-advance every 5000 ms with the indicator hidden. The
        // lifecycle is taken from getContext(), so that Context must also be a LifecycleOwner;
        // create() must come last to build the pager from these settings.
        bannerPager.setScrollDuration(600)
                .setIndicatorSlideMode(2)
                .setIndicatorVisibility(View.GONE)
                .setLifecycleRegistry(((LifecycleOwner) getContext()).getLifecycle())
                .setInterval(5000).setAutoPlay(true)
                .setAdapter(adapter)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                }).setOnPageClickListener((v1, pos1) -> onItemClick(v1, pos1)).create();
    }

    private void onItemClick(View view, int position) {
        openPosterDetail(position);
    }

    /**
     * The event is logged before navigation. pos comes from the page click listener and indexes
     * the list last passed to refreshData, and the item is opened with false as the flag.
     */
    private void openPosterDetail(int pos) {
        AnalysisLogger.logEvent("003", "0020");
        ZhiDaoPosterInfo.PosterItem item = bannerPager.getData().get(pos);
        MyPosterDetailActivity.startPoster(getContext(), item, false);
    }

    private void bindClicks() {
        // The more area and stickSelf share one handler, so both follow the same state check.
        RxViews.bindClick(moreLayout, (LifecycleOwner) context, () -> openPosterList());
        RxViews.bindClick(stickSelfView, (LifecycleOwner) context, () -> openPosterList());
        RxViews.bindClick(stickOtherView, (LifecycleOwner) context, () -> openOtherPosters());
    }

    private void openOtherPosters() {
        // The other-posters screen starts with source f=D only when isL3 holds; any other state
        // goes to routeByUserState instead.
        if (UserSession.getPayCodeStateInfo().isL3()) {
            Intent intent = new Intent(context, ZhiDaoPosterOtherActivity.class);
            intent.putExtra("source", "f=D");
            context.startActivity(intent);
        } else {
            PayCodeNavigator.INSTANCE.routeByUserState();
        }
    }

    private void openPosterList() {
        // The check is inverted: the list opens and the event is logged only when isL1 is false,
        // otherwise routing takes over.
        if (!UserSession.getPayCodeStateInfo().isL1()) {
            ZhiDaoPosterListActivity.start(context, "f=D");
            AnalysisLogger.logEvent("003", "0001");
        } else {
            PayCodeNavigator.INSTANCE.routeByUserState();
        }
    }

    /**
     * Only the banner's visibility changes. The more area and both stick buttons stay visible even
     * for null or empty data.
     */
    public void setData(ZhiDaoPosterInfo posterInfo) {
        if (posterInfo == null) {
            bannerPager.setVisibility(View.GONE);
            return;
        }
        // A list with no items hides the banner instead of refreshing it with nothing.
        if (ListUtils.size(posterInfo.dataList) > 0) {
            // 设置状态再刷新列表
            ArrayList<ZhiDaoPosterInfo.PosterItem> curData = posterInfo.dataList;
            for (ZhiDaoPosterInfo.PosterItem item : curData) {
                // Each item's zt is set to "1" in place before refreshData, so the caller's
                // PosterItem objects are changed as well.
                item.zt = "1";
            }
            bannerPager.setVisibility(View.VISIBLE);
            bannerPager.refreshData(curData);
        } else {
            bannerPager.setVisibility(View.GONE);
        }
    }

    /**
     * Stops auto-play without touching the data; resumeBanner restarts it.
     */
    public void pauseBanner() {
        if (bannerPager != null) {
            bannerPager.stopLoop();
        }
    }

    public void resumeBanner() {
        if (bannerPager != null) {
            bannerPager.startLoop();
        }
    }
}
