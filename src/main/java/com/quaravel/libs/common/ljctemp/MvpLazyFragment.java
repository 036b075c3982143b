/*
 * Extends MvpFragment so that loading waits until the fragment is visible. setUserVisibleHint
 * tracks visibility and onViewCreated marks the view as ready. loadIfVisible then runs lazyLoad
 * once both are true, and reapplies the status bar style on every visible call. isDataLoaded means
 * a load is still pending: onViewCreated sets it and it is cleared just before lazyLoad, so
 * lazyLoad runs at most once per view creation. The bar created here is destroyed in onDestroy.
 */
package com.quaravel.libs.common.ljctemp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.log.LogUtil;

@SuppressWarnings("unused")
public abstract class MvpLazyFragment<V extends LegacyMarker, P extends LoadView<V>> extends MvpFragment<V, P> {
	private static final String logTag2 = MvpLazyFragment.class.getSimpleName();

    /**
     * 该Fragment对用户是否可见
     */
    protected boolean isVisibleToUser;

    /**
     * 数据是否还在等待懒加载
     */
    protected boolean isDataLoaded;

    /**
     * 界面是否已经被准备好
     */
    protected boolean isPrepared;

	/**
	 * A separate field from the private one in MvpFragment; the overrides below set it and
	 * onDestroy checks it.
	 */
	protected ImmersionBar immersionBar;



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; loadIfVisible then does nothing, because
        // isPrepared and isDataLoaded are still false.
        if (getUserVisibleHint()) {
//			当前fragment可见
            this.isVisibleToUser = true;
            onUserVisible();
        } else {
            this.isVisibleToUser = false;
            onUserInvisible();
        }
    }


    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With the default true, both flags are set and loading starts at once if the fragment is
        // already visible. For example, the first page of a ViewPager gets hint true, then
        // onViewCreated runs lazyLoad. With false, neither flag is set, so loadIfVisible cannot
        // style the bar and it is styled here directly.
        if (shouldLoadOnCreate()) {
            isDataLoaded = true;
            isPrepared = true;
            loadIfVisible();
        } else {

            loadIfVisible();
            if (useLightStatusBar()) {
                setLightStatusBar();
            } else {
                if (useDarkStatusBar()) {
                    setDarkStatusBar();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed here, not in onDestroyView, because MvpFragment skips its own teardown when
        // isLazyLoad is true.
        if (useDarkStatusBar() || useLightStatusBar()) {
            try {
                if (immersionBar != null) {
                    ImmersionBar.destroy(this);
                }
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    protected void onUserVisible() {
        loadIfVisible();
	    LogUtil.debug(logTag2, getClass().getSimpleName() + " visible.");
    }

    protected void onUserInvisible() {
    }

    protected void lazyLoad() {
    }

    /**
     * 加载数据
     */
    private void loadIfVisible() {
        if (isVisibleToUser && isDataLoaded) {
            // The pending flag is cleared before lazyLoad runs, so a later visibility change does
            // not load again.
            isDataLoaded = false;
            lazyLoad();
        }
//		isVisibleToUser,fragment当前正在被显示

//		isPrepared,当前fragment创建成功
        if (isVisibleToUser && isPrepared && useLightStatusBar()) {
            setLightStatusBar();
        } else if (isVisibleToUser && isPrepared && useDarkStatusBar()) {
            setDarkStatusBar();
        }
    }

    /**
     * 设置状态栏颜色（浅色系）
     */
    @Override
    protected void setLightStatusBar() {
        try {
            immersionBar = ImmersionBar.with(this);
            // The light style uses fitsSystemWindows(false) and lets content draw under the status
            // bar, unlike the dark style.
            immersionBar.fitsSystemWindows(false).keyboardEnable(true)
                    .statusBarDarkFont(true, 0.2f).init();
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置状态栏颜色（深色色系）
     */
    @Override
    protected void setDarkStatusBar() {
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true).keyboardEnable(true)
                    .statusBarDarkFont(true, 0.2f).init();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected boolean useLightStatusBar() {
        return false;
    }

    @Override
    protected boolean useDarkStatusBar() {
        return true;
    }

    /**
     * 是否要在 onViewCreated 里加载数据
     *
     * @return 默认为 true，子类若要覆盖则返回 false
     */
    protected boolean shouldLoadOnCreate() {
        // Returning false skips the automatic load; a subclass must then set isDataLoaded and
        // isPrepared itself for lazyLoad to run.
        return true;
    }
}
