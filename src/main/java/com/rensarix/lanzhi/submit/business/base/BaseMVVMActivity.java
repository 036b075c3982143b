/*
 * Gives data-binding screens a common setup. onCreate tracks whether the soft keyboard is showing,
 * registers with EventBus, inflates getLayoutId() into binding, injects ARouter fields, styles the
 * status bar and then obtains the view model, so binding is set before viewModel. ClientException
 * events posted on the bus are handled here for every subclass. Analytics page calls are made on
 * resume and pause. Permission requests use request code 1 and keep one pending callback, which
 * onRequestPermissionsResult answers once and then clears.
 */
package com.rensarix.lanzhi.submit.business.base;

import android.Manifest;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.libs.common.base.PermissionCallback;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.PermissionUtils;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.view.utils.SoftInputHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Represents a mvvm {@link android.app.Activity}.
 *
 * <p>
 * Support EventBus.
 * Support Permission.
 * Support onPause.
 * </p>
 */
public abstract class BaseMVVMActivity<VM extends AndroidViewModel, SV extends ViewDataBinding>
        extends AppCompatActivity {

    protected SV binding;
    protected VM viewModel;
    private boolean guideShown = false;
    private boolean audioDialogNeeded = false;
    private PermissionCallback permissionCallback;
    private ImmersionBar immersionBar;
    /**
     * Kept current by the SoftInputHelper listener registered in onCreate, so subclasses can read
     * whether the keyboard is shown.
     */
    protected boolean softInputVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftInputHelper softInputHelper = new SoftInputHelper(this);
        // The helper is added as a lifecycle observer, so it follows this activity's lifecycle
        // without explicit start or stop calls.
        softInputHelper.setOnSoftInputListener((helper, show) -> softInputVisible = show);
        getLifecycle().addObserver(softInputHelper);
        // Registration here pairs with the unregister in onDestroy, so onMessage can receive
        // events for the whole created lifetime.
        EventBusUtils.register(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        ARouter.getInstance().inject(this);

        setStatusBarColor(getStatusBarColor());
        // Runs last, so the view model is only available once super.onCreate has returned.
        initViewModel();
    }

    @SuppressWarnings("unchecked")
    protected void initViewModel() {
        // When no class is resolved, viewModel stays null and subclasses must not rely on it.
        Class<VM> viewModelClass = ViewModelClassResolver.resolveViewModelClass(this);
        if (viewModelClass != null) {
            //noinspection unchecked
            viewModel = (VM) new ViewModelProvider(this).get(viewModelClass);
        }
    }

    /**
     * The argument goes to ImmersionBar.statusBarColor, which takes a color resource id such as
     * R.color.white. Any exception from ImmersionBar is printed and swallowed, so onCreate carries
     * on with the default bar.
     */
    protected void setStatusBarColor(int color) {
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(color)
                    .keyboardEnable(true)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Override to give a different color resource for the status bar set in onCreate.
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 全局异常事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(final ClientException e) {
        // POSTING delivers on the poster's thread, so handle() is moved to the UI thread. EventBus
        // only allows cancelEventDelivery from a POSTING subscriber, and the cancel stops
        // lower-priority subscribers from also receiving the exception.
        runOnUiThread(() -> e.handle());
        EventBus.getDefault().cancelEventDelivery(e);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // decodeBool defaults to true, so analytics are skipped until the "isFirstStartApp" flag
        // has been stored as false. onPause uses the same check.
        if (!KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)) {
            HyxAnalytics.onResume(getClass().getCanonicalName());
        }
    }

    @Override
    protected void onPause() {
        if (!KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)) {
            HyxAnalytics.onPause(getClass().getCanonicalName());
        }
        super.onPause();
    }

    /**
     * 多组权限请求
     *
     * @param permissions    以数组的形式传入权限,用于权限请求,
     * @param permissionBack 如请求结果,true同意,false不同意不知道
     */
    public void requestPermissionsWithCallback(String[] permissions, PermissionCallback permissionBack) {
        // If all permissions are already held, the callback runs at once with (true, false) and
        // nothing is stored. Otherwise the callback is kept until the system answers. A second
        // request before that answer replaces the first callback, so the first is never called.
        if (PermissionUtils.instance.hasPermissions(this, permissions)) {
            permissionBack.onPermissionBack(true, false);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
            this.permissionCallback = permissionBack;
        }
    }

    /**
     * 获取位置权限
     *
     * @param permissionBack 如请求结果,true同意,false不同意不知道
     */
    public void requestLocationPermission(PermissionCallback permissionBack) {
        requestPermissionsWithCallback(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, permissionBack);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other request codes, or with no stored callback, are ignored. The stored
        // callback is cleared once answered.
        if (requestCode != 1 || this.permissionCallback == null || grantResults.length == 0) return;
        PermissionCallback callback = this.permissionCallback;
        this.permissionCallback = null;
        if (PermissionUtils.instance.allGranted(grantResults)) {
            callback.onPermissionBack(true, false);
        } else {
            // The second argument is true when the system says no rationale should be shown for
            // these permissions.
            callback.onPermissionBack(false, !PermissionUtils.instance.shouldShowRationaleActivity(this, permissions));
        }
    }

    /**
     * Override this method when layout changes.
     */
    public abstract int getLayoutId();
}
