/*
 * Delays a fragment's first data load until the activity has been created and the fragment has
 * first been shown. It also turns visibility hints and pause/resume into onUserVisible,
 * onUserInvisible and onLazyPause callbacks. setUserVisibleHint and onActivityCreated both call
 * tryLazyLoad, which shares the lazyLoaded flag between them. Each time the fragment becomes
 * visible again, the ImmersionBar status bar set up in onViewCreated is applied again. The bar is
 * kept in immersionBar2 so that onDestroy can release it.
 */
package com.quaravel.libs.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.libs.common.R;

public abstract class LazyLoadFragment<P extends BasePresenter> extends BaseFragment<P> {
    private static final String TAG2 = LazyLoadFragment.class.getSimpleName();
    /**
     * Only the first visible hint and the first hidden hint take their special paths; every later
     * hint goes to onUserVisible or onLazyPause instead.
     */
    private boolean firstVisibleHint = true, firstHiddenHint = true;
    protected boolean lazyLoaded;

    /**
     * The first onResume is skipped so the initial show does not fire onUserVisible, since the
     * first visible hint already goes through tryLazyLoad; later resumes while visible do fire it.
     */
    private boolean skipFirstResume = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisibleHint) {
                firstVisibleHint = false;
                tryLazyLoad();
            } else {
                onUserVisible();
            }
        } else {
            if (firstHiddenHint) {
                firstHiddenHint = false;
                onUserInvisible();
            } else {
                onLazyPause();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with the first visible hint: whichever of the two calls arrives second reaches
        // lazyLoad, while the first one only sets the flag.
        tryLazyLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both checks return true by default, so initStatusBar runs; the colored bar is used only
        // when a subclass makes isStatusBarTransparent return false.
        if (isStatusBarTransparent()) {
            initStatusBar();
        } else if (isStatusBarColorEnabled()) {
            initImmersionBarWithColor(getStatusBarColor());
        }
    }

    public void onUserInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    protected void onLazyPause() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden page is already paused from the hint side, so onLazyPause runs here only while
        // the fragment is marked visible.
        if (getUserVisibleHint()) {
            onLazyPause();
        }
    }

    // 第一次调用只做标记，第二次调用（Activity创建完成且首次可见）时才加载
    public synchronized void tryLazyLoad() {
        if (lazyLoaded) {
            lazyLoad();
        } else {
            lazyLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        if (isStatusBarColorEnabled() || isStatusBarTransparent()) {
            try {
                // immersionBar2 is non-null only once initStatusBar or initImmersionBarWithColor
                // has run.
                if (immersionBar2 != null) {
                    ImmersionBar.destroy(this);
                }
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    public void lazyLoad() {
        loadData();
    }

    protected abstract void loadData();

    protected ImmersionBar immersionBar2;


    protected RecyclerView.RecycledViewPool recycledViewPool = null;

    protected void onUserVisible() {
        if (isStatusBarTransparent()) {
            initStatusBar();
        } else if (isStatusBarColorEnabled()) {
            initImmersionBarWithColor(getStatusBarColor());
        }
    }

    @Override
    protected void initStatusBar() {
        try {
            immersionBar2 = ImmersionBar.with(this);
            // Content is laid out under the status bar (no system-window fitting), the status-bar
            // text is dark, and keyboard handling is enabled.
            immersionBar2.fitsSystemWindows(false).keyboardEnable(true).statusBarDarkFont(true, 0.2F)
                    .init();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * Returns a color resource id, which onViewCreated and onUserVisible pass unchanged to
     * initImmersionBarWithColor.
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected void initImmersionBarWithColor(int color) {
        try {
            immersionBar2 = ImmersionBar.with(this);
            // Unlike initStatusBar, this fits content below the status bar and paints the bar with
            // the given color.
            immersionBar2.fitsSystemWindows(true).statusBarColor(color).keyboardEnable(true).statusBarDarkFont(true, 0.2F)
                    .init();
        } catch (Exception ignored) {
        }
    }

}
