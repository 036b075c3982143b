/*
 * Base for the app's fragments. onAttach keeps the host activity and attaches the presenter, and
 * onCreateView inflates the layout once and reuses it. onViewCreated runs readArguments,
 * initViews, the state view setup, initListeners and initData in that order before styling the
 * status bar. The status bar set up there is released again in onDestroyView.
 */
package com.quaravel.libs.common.base;

import com.gyf.immersionbar.ImmersionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaravel.libs.common.R;
import com.quaravel.libs.common.layer.HtStateView;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements PairListener {

    protected HtStateView stateView;

    private Activity hostActivity;

    public P presenter;

    public HtStateView.OnRetryClickListener getStateViewListener() {
        return null;
    }

    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * fragment是否已经OnResume了
     */
    protected boolean isResumed;

    private ImmersionBar immersionBar;

    public View rootView;

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    protected boolean isStatusBarTransparent() {
        return false;
    }

    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    protected boolean isImmersiveEnabled() {
        return false;
    }

    public void onAttachHost() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the context is an Activity; any other context throws ClassCastException.
        hostActivity = (Activity) context;
        // Runs before the presenter check, so a subclass can assign presenter here; a null
        // presenter is skipped.
        onAttachHost();
        if (presenter != null) {
            presenter.setLifecycleOwner(this);
            getLifecycle().addObserver(presenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call and returned again on later ones. The null
        // parent means the root's XML layout params are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments(savedInstanceState);
        initViews(view, savedInstanceState);
        // Runs after initViews, so stateView is still null inside initViews on the first pass.
        initStateView(getStateViewListener());
        initListeners();
        initData();
        // With immersion off, a transparent bar takes initStatusBar. Otherwise an enabled colour
        // takes initImmersiveStatusBar, which also sets fitsSystemWindows.
        if (!isImmersiveEnabled()) {
            if (isStatusBarTransparent()) {
                initStatusBar();
            } else if (isStatusBarColorEnabled()) {
                initImmersiveStatusBar();
            }
        }
    }

    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume and cleared before super.onPause, so it is true only between
        // those calls.
        isResumed = true;
    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroys the bar only under the same flags that created it, and only if creation reached
        // ImmersionBar.with; errors are ignored.
        if (!isImmersiveEnabled() && (isStatusBarColorEnabled() || isStatusBarTransparent())) {
            try {
                if (immersionBar != null) {
                    ImmersionBar.destroy(this);
                }
            } catch (Exception e) {

            }
        }
        super.onDestroyView();
    }

    private void initStateView(HtStateView.OnRetryClickListener stateViewListener) {
        // rootView is set in onCreateView, so this needs the base onCreateView to have run.
        ViewGroup stateViewParent = rootView.findViewById(R.id.stateViewParent);
        if (stateViewParent == null) {
            return;
        }

        stateView = HtStateView.wrap(stateViewParent);
        stateView.setLoadingResource(R.layout.widget_base_loading);
        stateView.setRetryResource(R.layout.widget_net_error);
        stateView.setOnRetryClickListener(stateViewListener);
    }

    protected void initStatusBar() {
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        } catch (Exception e) {

        }
    }

    /**
     * 沉浸式状态栏
     */
    protected void initImmersiveStatusBar() {
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }
    }

    protected void initListeners() {
    }

    protected void readArguments(Bundle savedInstanceState) {
    }

    protected Activity getHostActivity() {
        return hostActivity;
    }

    public P getPresenter() {
        return presenter;
    }
}
