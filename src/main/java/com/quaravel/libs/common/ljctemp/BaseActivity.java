/*
 * Base activity that runs a fixed creation sequence: tracking in ActivityStack, window flags,
 * content layout, ButterKnife binding, EventBus registration, status-bar styling, then presenter
 * creation and attachment. Subclasses supply the layout id and presenter and fill hook methods,
 * called in order initViews, initListeners, afterInit, loadData and onAfterLayout. onDestroy
 * reverses the setup by detaching the presenter, removing the activity from the stack and
 * unregistering from EventBus. It also reports page resume and pause to HyxAnalytics, handles
 * ClientException events, and wraps runtime permission requests with one pending callback.
 */
package com.quaravel.libs.common.ljctemp;

import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.libs.common.utils.CommonUtils;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.PermissionCallback;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.ActivityStack;
import com.quaravel.libs.common.utils.PermissionUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.rensarix.analytics.HyxAnalytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public abstract class BaseActivity<V extends LegacyMarker, P extends LoadView<V>> extends AppCompatActivity {

    static {
        // Runs once when the class loads, enabling vector drawables from resources through
        // AppCompat for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static and shared by all subclasses; each onCreate ends by setting it to its own class name,
     * so it holds the name of the most recently created activity.
     */
    protected static String tag = BaseActivity.class.getSimpleName();

    private boolean initialized = false;
    private boolean destroyed = false;
    /**
     * True between onResume and onPause.
     */
    protected boolean resumed;
    private P presenter;
    private ImmersionBar immersionBar;//沉浸式状态栏
    private PermissionCallback permissionCallback;//权限回调

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(tag, getClass().getSimpleName() + " create.");
        ActivityStack.push(this);
        if (useFullScreen()) {
            //禁止截屏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        //屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int layoutId = getLayoutId();
        // The layout is set before ButterKnife.bind and before initViews so their view lookups
        // find the inflated views.
        setContentView(layoutId);

        ButterKnife.bind(this);

        EventBusUtils.register(this);

        // A transparent status bar takes precedence; the colored immersion bar applies only when
        // it is off.
        if (useTransparentStatusBar()) {
            setImmersionBarTransparent();
        } else {
            if (useImmersionBar()) {//设置状态栏背景
                setImmersionBarColor(getStatusBarColor());
            }
        }

        // createPresenter may return null, in which case nothing is attached and getPresenter
        // returns null; a subclass must implement V because the activity passes itself as the
        // presenter's view.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachContext(this);
            //noinspection unchecked
            presenter.attachView((V) this);
        }

        initViews(savedInstanceState);
        initListeners(savedInstanceState);

        afterInit(savedInstanceState);

        loadData();

        onAfterLayout();

        // Set last, so logging during this onCreate still uses the previous activity's name.
        tag = this.getClass().getSimpleName();
    }

    protected abstract int getLayoutId();

    protected abstract P  createPresenter();

    protected void onAfterLayout() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause report, keyed by the canonical class name.
        HyxAnalytics.onResume(getClass().getCanonicalName());
        resumed = true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    protected void loadData() {

    }

    @Override
    protected void onPause() {
        resumed = false;
        // Closes any open soft keyboard before the activity leaves the foreground.
        CommonUtils.hideSoftKeyboard(this);
        HyxAnalytics.onPause(getClass().getCanonicalName());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (!useImmersionBar()) {
            useTransparentStatusBar();
        }
        super.onDestroy();
        ActivityStack.remove(this);
        EventBusUtils.unregister(this);
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    protected void afterInit(Bundle savedInstanceState) {
    }

    protected boolean useTransparentStatusBar() {
        return false;
    }

    /**
     * 是否使用沉浸式
     *
     * @return true使用，false不使用
     */
    protected boolean useImmersionBar() {
        return true;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Every Resources lookup goes through ScreenUtils.resetFontScale.
        return ScreenUtils.resetFontScale(resources);
    }

    /**
     * 是否禁止截屏
     *
     * @return true禁止，false不禁止
     */
    protected boolean useFullScreen() {
        return false;
    }

    /**
     * Returns a color resource id, not a color value; it is passed to ImmersionBar's
     * statusBarColor.
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 设置沉浸式布局
     */
    protected void setImmersionBarColor(int colorId) {
        // Failures in status-bar setup are printed and ignored so activity creation continues.
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(colorId).keyboardEnable(true).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置沉浸式布局
     */
    protected void setImmersionBarTransparent() {
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected P getPresenter() {
        return presenter;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(ClientException event) {
        // handle runs on the UI thread; cancelEventDelivery is permitted by EventBus only in
        // POSTING mode and keeps the event from reaching later subscribers.
        runOnUiThread(event::handle);
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * 申请动态权限
     *
     * @param permissions      权限列表
     * @param permissionCallback 回调
     */
    public void requestPermissions(String[] permissions, PermissionCallback permissionCallback) {
        // Already granted permissions report (true, false) at once; otherwise a request with code
        // 1 is made and the callback stored, and a newer request replaces a pending callback.
        if (PermissionUtils.instance.hasPermissions(this, permissions)) {
            permissionCallback.onPermissionBack(true, false);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
            this.permissionCallback = permissionCallback;
        }
    }
    /**
     * 申请动态权限
     *
     * @param permission       权限
     * @param permissionCallback 回调
     */
    public void requestPermission(String permission, PermissionCallback permissionCallback) {
        requestPermissions(new String[]{permission}, permissionCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the result of request code 1 reaches the stored callback, which is cleared on use.
        // The second flag is true when no rationale should be shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && permissionCallback != null && grantResults.length > 0) {
            PermissionCallback callback = permissionCallback;
            permissionCallback = null;
            if (PermissionUtils.instance.allGranted(grantResults)) {
                //权限允许
                callback.onPermissionBack(true, false);
            } else {
                //权限拒绝
                callback.onPermissionBack(false,
                        !PermissionUtils.instance.shouldShowRationaleActivity(this, permissions));
            }
        }
    }
}
