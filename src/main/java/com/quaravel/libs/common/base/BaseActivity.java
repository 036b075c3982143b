/*
 * Base for the app's screens: onCreate wires event-bus registration, status bar styling, layout,
 * optional presenter, back button and state view, then calls subclass hooks in a fixed order. It
 * also records page resume and pause with HyxAnalytics after first start, hides the keyboard on
 * pause, handles ClientException events on the UI thread, and keeps one pending permission
 * callback that onRequestPermissionsResult delivers and clears. Subclasses supply the layout id
 * and initViews and may override the other hooks.
 */
package com.quaravel.libs.common.base;

import com.gyf.immersionbar.ImmersionBar;
import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;

import com.quaravel.libs.common.R;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.layer.HtStateView;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.PermissionUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.analytics.HyxAnalytics;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends SwipeBackActivity implements PairListener {

    protected Activity activity;

    /**
     * Must be assigned before onCreate reaches the presenter check, for example in initArguments,
     * to be attached to the lifecycle.
     */
    public P presenter;

    /**
     * Only one request can wait at a time; a second request before the result arrives replaces the
     * first callback.
     */
    private PermissionCallback permissionCallback;

    protected LifecycleOwner lifecycleOwner;

    protected ImmersionBar immersionBar;

    protected HtStateView stateView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected TextView titleView;

    public HtStateView.OnRetryClickListener getStateViewListener() {
        return null;
    }

    protected boolean isStatusBarImmersive() {
        return false;
    }

    protected boolean hasStatusBarColor() {
        return true;
    }

    private boolean isLoaded = false;
    private boolean isDestroyed = false;

    static {
        // Runs once when the class loads, so vector drawables from resources can be used through
        // AppCompat on every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        lifecycleOwner = this;
        EventBusUtils.register(this);
        // Immersive mode takes precedence; a colored bar is applied only when not immersive and
        // hasStatusBarColor is true, using the resource id from getStatusBarColor.
        if (isStatusBarImmersive()) {
            setImmersiveStatusBar();
        } else {
            if (hasStatusBarColor()) {
                setStatusBarColor(getStatusBarColor());
            }
        }
        // Order matters: views exist only after setContentView, arguments are read before the
        // presenter is attached, and initViews runs before onViewReady and initListeners.
        setContentView(getLayoutId());
        initArguments();
        if (presenter != null) {
            presenter.setLifecycleOwner(lifecycleOwner);
            getLifecycle().addObserver(presenter);
        }
        RxViews.bindClick(findViewById(R.id.aiv_back), this, () -> hideKeyboardAndFinish());
        initStateView(getStateViewListener());
        initViews();
        onViewReady();
        initListeners();
    }

    private void hideKeyboardAndFinish(){
        CommonUtils.hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag defaults to true when never stored, so nothing is reported until false has been
        // written for isFirstStartApp.
        if (!KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)) {
            HyxAnalytics.onResume(getClass().getCanonicalName());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)) {
            HyxAnalytics.onPause(getClass().getCanonicalName());
        }
        CommonUtils.hideSoftKeyboard(this);
    }

    public void initArguments() {
    }

    public void onViewReady() {
    }

    protected void initListeners() {
    }

    private void initStateView(HtStateView.OnRetryClickListener stateViewListener) {
        ViewGroup stateViewParent = findViewById(R.id.stateViewParent);
        // Layouts without stateViewParent get no state view, so stateView stays null and
        // subclasses must check it before use.
        if (stateViewParent == null) {
            return;
        }
        stateView = HtStateView.wrap(stateViewParent);
        stateView.setLoadingResource(R.layout.widget_base_loading);
        stateView.setRetryResource(R.layout.widget_net_error);
        stateView.setOnRetryClickListener(stateViewListener);
    }

    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected void initToolbar() {
        View backView = findViewById(R.id.img_back);
        titleView = findViewById(R.id.toolbar_title);
        // Each setToolbarTitle call looks up both views and binds the back click again; the layout
        // must contain toolbar_title or setting the title fails.
        RxViews.bindClick(backView, this, this::onBackPressed);
    }

    protected void setToolbarTitle(@StringRes int resId) {
        initToolbar();
        titleView.setText(resId);
    }

    protected void setToolbarTitle(String text) {
        initToolbar();
        titleView.setText(text);
    }

    /**
     * 设置页面标题
     */
    public void setTitleText(String title) {
        TextView textView = findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public void setTitleRes(int res) {
        TextView textView = findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(res);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorId RES_ID
     */
    protected void setStatusBarColor(int colorId) {
        // Failures from ImmersionBar are printed and ignored, so the screen still opens with the
        // default bar; immersionBar may already be assigned even though init did not finish.
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(colorId).keyboardEnable(true).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setImmersiveStatusBar() {
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (!hasStatusBarColor()) {
            isStatusBarImmersive();
        }
    }

    public void showToast(String text) {
        ToastUtils.showToast(text);
    }

    private static void handleClientException(ClientException exception) {
        exception.handle();
    }

    /**
     * 公共可见的处理异常的方法
     * 接收异常由ThreadMode.POSTING所驱动
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(ClientException messageEvent) {
        // Handling moves to the UI thread; EventBus allows cancelEventDelivery only in POSTING
        // mode, hence that mode here, and cancelling stops lower-priority subscribers from also
        // receiving the exception.
        runOnUiThread(() -> handleClientException(messageEvent));
        EventBus.getDefault().cancelEventDelivery(messageEvent);
    }

    /**
     * 开/关键盘
     */
    private void toggleKeyboard(EditText input) {
        CommonUtils.toggleKeyboard(this, input);
    }

    /**
     * 设置键盘升、隐
     */
    public void setKeyboardVisible(EditText input, boolean visible) {
        if (visible) {
            input.postDelayed(() -> toggleKeyboard(input), 200L);
        } else {
            CommonUtils.hideInput(this, input);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // When every permission is already held the callback runs at once with (true, false) and
        // nothing is stored; otherwise the system dialog uses request code 1, which
        // onRequestPermissionsResult checks.
        if (PermissionUtils.instance.hasPermissions(this, permissions)) {
            callback.onPermissionBack(true, false);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
            permissionCallback = callback;
        }
    }

    public void requestPermission(String permission, PermissionCallback callback) {
        requestPermissions(new String[]{permission}, callback);
    }

    public void requestLocationPermission(PermissionCallback callback) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                callback);
    }

    public void requestStoragePermissions(PermissionCallback callback) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                callback);
    }

    public void requestCameraPermission(PermissionCallback callback) {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, no pending callback or empty grantResults are
        // ignored, and any stored callback stays in place.
        if (requestCode == 1 && permissionCallback != null && grantResults.length > 0) {
            // The field is cleared before calling back, so a new request made inside the callback
            // is not wiped.
            PermissionCallback callback = permissionCallback;
            permissionCallback = null;
            if (PermissionUtils.instance.allGranted(grantResults)) {
                callback.onPermissionBack(true, false);
            } else {
                // The second argument is true when PermissionUtils reports that no rationale
                // should be shown for these permissions.
                callback.onPermissionBack(false, !PermissionUtils.instance.shouldShowRationaleActivity(this, permissions));
            }
        }
    }
}
