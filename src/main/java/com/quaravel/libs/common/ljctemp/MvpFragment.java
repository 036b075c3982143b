/*
 * Base fragment that ties a presenter, ButterKnife binding, status bar styling, analytics and
 * runtime permission callbacks to the fragment lifecycle. onAttach creates the presenter and gives
 * it the host activity and this fragment as its view, and onDetach detaches it again.
 * onViewCreated binds the views and then calls the subclass hooks in a fixed order, while
 * onDestroyView releases the status bar and the binding. A subclass supplies getLayoutId and
 * createPresenter, must implement V, and may override the hooks and the three status bar flags.
 */
package com.quaravel.libs.common.ljctemp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.PermissionUtils;
import com.rensarix.analytics.HyxAnalytics;

public abstract class MvpFragment<V extends LegacyMarker, P extends LoadView<V>> extends Fragment {
	/**
	 * Tag for LogUtil output; the resume message itself uses the runtime subclass name.
	 */
	private static final String logTag = MvpFragment.class.getSimpleName();

	private Unbinder unbinder;

	/**
	 * Set in onAttach and never cleared, so it still holds the activity after onDetach.
	 */
	private Activity hostActivity;

	/**
	 * 当前 Fragment 是否处于 resume 状态
	 */
	protected boolean isResumed = false;

	private P presenter;

	/**
	 * Non-null only once setLightStatusBar or setDarkStatusBar got past ImmersionBar.with;
	 * onDestroyView checks it before calling destroy.
	 */
	private ImmersionBar immersionBar;

    /**
     * Holds at most one pending callback; a second request made before the first result arrives
     * replaces it.
     */
    private com.quaravel.libs.common.base.PermissionCallback permissionCallback;

	@Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the fragment is attached to a context that is
        // not an Activity.
        hostActivity = (Activity) context;
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachContext(hostActivity);
            // Unchecked cast: generics are erased, so a subclass that does not implement V is only
            // caught when the presenter first uses the view as V.
            presenter.attachView((V) this);
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager, not the inflater, adds the view to
        // container.
        View v = inflater.inflate(getLayoutId(), container, false);
        //防止View多次加载
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        return v;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so every hook below can use the bound fields, and unbinder must be
        // set here because onDestroyView calls unbind.
        unbinder = ButterKnife.bind(this, view);
        // The hooks run as initData, restoreState, initViews, setListeners, loadData, so
        // restoreState already sees what initData prepared.
        initData(savedInstanceState);
        restoreState(savedInstanceState);
        initViews(view, savedInstanceState);
        setListeners();
        loadData();
	    // With the defaults (not lazy, light false, dark true) this ends in setDarkStatusBar; a
	    // subclass returning true from both flags gets the light style because it is checked
	    // first.
	    if (!isLazyLoad()){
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
    public void onResume() {
        super.onResume();
        LogUtil.debug(logTag, getClass().getSimpleName() + " resume.");
        // The analytics page is keyed by the runtime class name and closed by the matching onPause
        // call.
        HyxAnalytics.onResume(getClass().getSimpleName());
        isResumed = true;
    }

    @Override
    public void onPause() {
        // 正在隐藏或已经隐藏
        isResumed = false;
        HyxAnalytics.onPause(getClass().getSimpleName());
        super.onPause();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
		// Uses the same lazy-load and style checks as onViewCreated to decide whether a status bar
		// was set up.
		if (!isLazyLoad()) {
			if (useDarkStatusBar() || useLightStatusBar()) {
				try {
					if (immersionBar != null) {
						ImmersionBar.destroy(this);
					}
				} catch (Exception ignored) {
				}
			}
		}
        super.onDestroyView();
        unbinder.unbind();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onDetach() {

        // When the presenter is a BasePresenter2 this nulls its view and clears its disposables,
        // so later callbacks see getView() return null.
        if (null != presenter) {
            presenter.detachView();
        }

        super.onDetach();
    }

    /**
     * 设置状态栏颜色（浅色系）
     */
    protected void setLightStatusBar() {
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true)
                    .init();
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置状态栏颜色（深色色系）
     */
    protected void setDarkStatusBar() {
        try {
            immersionBar = ImmersionBar.with(this);
            // Unlike the light variant this also sets fitsSystemWindows(true); both pass the same
            // dark font value 0.2f.
            immersionBar.fitsSystemWindows(true).keyboardEnable(true)
                    .statusBarDarkFont(true, 0.2f).init();
        } catch (Exception ignored) {
        }
    }

    /**
     * Get the presenter.
     */
    @Nullable
    protected P getPresenter() {
        return presenter;
    }

    @Nullable
    protected Activity getHostActivity() {
        return hostActivity;
    }

    public void requestPermissionsWithCallback(@NonNull String[] permissions,
                                               com.quaravel.libs.common.base.PermissionCallback callback) {
        // When every permission is already held the callback fires at once with (true, false) and
        // nothing is stored.
        if (PermissionUtils.instance.hasPermissions(getContext(), permissions)) {
            callback.onPermissionBack(true, false);
        } else {
            // Request code 1 is the only code onRequestPermissionsResult routes to the stored
            // callback.
            requestPermissions(permissions, 1);
            permissionCallback = callback;
        }
    }

    public void requestStoragePermissions(com.quaravel.libs.common.base.PermissionCallback callback) {
        requestPermissionsWithCallback(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback);
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result of request code 1 goes to the stored callback, which is cleared on use.
        if (requestCode == 1 && null != permissionCallback && grantResults.length > 0) {
            com.quaravel.libs.common.base.PermissionCallback callback = permissionCallback;
            permissionCallback = null;
            if (PermissionUtils.instance.allGranted(grantResults)) {
                callback.onPermissionBack(true, false);
            } else {
                // The second argument is true when the system would not show a rationale for these
                // permissions.
                callback.onPermissionBack(false, !PermissionUtils.instance.shouldShowRationaleFragment(this,
                        permissions));
            }
        }
    }

    /**
     * Creates the presenter for this fragment; called from onAttach.
     */
    @Nullable
    protected abstract P createPresenter();

    /**
     * Init data.
     */
    protected void initData(@Nullable Bundle bundle) {

    }

    /**
     * Init views.
     */
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Set listeners.
     */
    protected void setListeners() {

    }

    /**
     * 懒加载
     *
     * @return true，使用
     */
    protected boolean isLazyLoad() {
        // Returning true skips the status bar setup in onViewCreated and its teardown in
        // onDestroyView.
        return false;
    }

	    /**
	     * fragment使用白色状态栏
	     *
	     * @return true, 使用。
	     */

	    protected boolean useLightStatusBar() {
		    return false;
	    }

	    /**
	     * fragment使用黑色状态栏
	     *
	     * @return true, 使用
	     */
	    protected boolean useDarkStatusBar() {
		    return true;
	    }

    /**
     * Load data after the view is created.
     */
    protected void loadData() {

    }

    /**
     * Layout resource inflated by onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     * Restore data from savedInstanceState.
     */
    protected void restoreState(@Nullable Bundle savedInstanceState) {

    }

}
