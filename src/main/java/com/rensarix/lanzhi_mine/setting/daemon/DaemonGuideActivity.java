/*
 * Runs a three-page daemon-setting guide inside a ScrollableViewPager: a hint page (0), a gif step
 * page (1) and a completion page (2). Callers enter through start, which initializes
 * DaemonSettingManager before launching the screen. The DaemonGuideView callbacks move the pager
 * between pages, and showDaemonSetting tells each page that already exists to reload. The activity
 * does not keep fragment references; it looks each page up by its pager tag, so any lookup can
 * return null.
 */
package com.rensarix.lanzhi_mine.setting.daemon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.bean.DaemonSettingInfo;
import com.rensarix.lanzhi_mine.setting.daemon.fragment.DaemonGuideCompleteFragment;
import com.rensarix.lanzhi_mine.setting.daemon.fragment.DaemonGuideGifFragment;
import com.rensarix.lanzhi_mine.setting.daemon.fragment.DaemonGuideHintFragment;
import com.rensarix.lib_widget.view.ScrollableViewPager;

public class DaemonGuideActivity extends BaseToolbarActivity implements DaemonGuideView {

    @BindView(R2.id.viewPager)
    ScrollableViewPager mViewPager;


    private GuidePagerAdapter pagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_permission_setting;
    }

    public static void start(Context context) {
        // Initializes DaemonSettingManager with the application context before the activity
        // starts, so the pages can read settings as soon as they are created.
        DaemonSettingManager.init(context.getApplicationContext());
        Intent intent = new Intent();
        intent.setClass(context, DaemonGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        mViewPager.setCurrentItem(0);
        // With only three pages, an offscreen limit of 3 keeps every page alive once it has been
        // created. getFragmentAt can then still find pages 0 and 2 while page 1 is showing.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 保活引导的三个页面：提示页、gif 引导页、完成页
     */

    private static class GuidePagerAdapter extends FragmentPagerAdapter {

        /**
         * Kept so that getFragmentAt can search the same manager the adapter adds its fragments
         * to.
         */
        FragmentManager fragmentManager;

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int i) {

            switch (i) {
                case 0:
                    return new DaemonGuideHintFragment();
                case 1:
                    return new DaemonGuideGifFragment();
                case 2:
                    return new DaemonGuideCompleteFragment();
                default:
                    // Never reached in practice, because getCount limits positions to 0, 1 and 2.
                    return null;
            }
        }

        //ScrollableViewPager 的fragment tag 是 android:switcher:R.id.viewPager:index
        public Fragment getFragmentAt(int i) {
            // Returns null for a page the adapter has not created yet. Every caller checks for
            // that.
            return fragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener when the activity is destroyed, so the pager no longer calls
        // showGifStep afterwards.
        mViewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.daemon_setting);
    }

    @Override
    public void onBackPressed() {
        //0 ：引导page
        //1： gifguide
        //2：complete
        switch (mViewPager.getCurrentItem()) {
            case 0:
            case 2:
                //在引导页或完成页，直接退出
                super.onBackPressed();
                break;
            case 1:
                // On the gif page, back moves back one gif step instead of leaving the page. For
                // example, at step 2 it goes to step 1; only at step 0 does it return to the hint
                // page.
                DaemonGuideGifFragment gifGuideFragment = (DaemonGuideGifFragment) pagerAdapter.getFragmentAt(1);
                if (gifGuideFragment != null) {
                    int currentIndex = gifGuideFragment.getCurrentIndex();
                    if (currentIndex > 0) {
                        currentIndex -= 1;
                        gifGuideFragment.setCurrentIndex(currentIndex);
                    } else {
                        //转到上个页面
                        mViewPager.setCurrentItem(0);
                    }
                } else {
                    // If the gif fragment cannot be found, there is no step to move back to, so
                    // back goes straight to the hint page.
                    mViewPager.setCurrentItem(0);
                }
                break;
        }
    }

    /**
     * These three callbacks select pages by their fixed indexes, 1 and 2, or close the activity.
     */
    @Override
    public void showGifGuide() {
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void showCompleteGuide() {
        mViewPager.setCurrentItem(2);
    }

    @Override
    public void finishGuide() {
        finish();
    }

    @Override
    public void showDaemonSetting(DaemonSettingInfo info) {
        // Refreshes each page that exists and skips any page not yet created. Only the pages' own
        // reload methods are called here.
        DaemonGuideGifFragment guideGifFragment = (DaemonGuideGifFragment) pagerAdapter.getFragmentAt(1);
        if (guideGifFragment != null)
            guideGifFragment.loadGuides();
        DaemonGuideHintFragment guideHintFragment = (DaemonGuideHintFragment) pagerAdapter.getFragmentAt(0);
        if (guideHintFragment != null) {
            guideHintFragment.loadCurrentSetting();
        }
        DaemonGuideCompleteFragment daemonGuideCompleteFragment = (DaemonGuideCompleteFragment) pagerAdapter.getFragmentAt(2);
        if (daemonGuideCompleteFragment != null) {
            daemonGuideCompleteFragment.updateView();
        }
    }

    //把 gif 引导页设置到指定的步骤
    private void showGifStep(int position) {
        DaemonGuideGifFragment gifGuideFragment = (DaemonGuideGifFragment) pagerAdapter.getFragmentAt(1);
        if (gifGuideFragment != null) {
            gifGuideFragment.setCurrentIndex(position);
        }
    }

    /**
     * Selecting page 0 resets the gif page to step 0, so the next visit to page 1 starts from its
     * first step. Selecting page 1 or page 2 changes nothing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 1:
                    break;
                case 0:
                    showGifStep(0);
                    break;
                case 2:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected LoadView createPresenter() {
        // This screen creates no presenter.
        return null;
    }
}
