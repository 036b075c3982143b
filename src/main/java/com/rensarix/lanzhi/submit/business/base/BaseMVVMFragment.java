/*
 * Gives fragments the same data-binding setup as the activity base. The layout is inflated from
 * getLayoutId() with the host activity's inflater in onCreateView. The view model is fetched in
 * onActivityCreated from a provider scoped to the host activity. Analytics calls are made on
 * resume and pause. Permission requests keep one pending callback under request code 1 and clear
 * it once answered.
 */
package com.rensarix.lanzhi.submit.business.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quaravel.libs.common.base.PermissionCallback;
import com.quaravel.libs.common.utils.PermissionUtils;
import com.rensarix.analytics.HyxAnalytics;

/**
 * Represents a mvvm {@link Fragment}.
 */
public abstract class BaseMVVMFragment<VM extends AndroidViewModel, SV extends ViewDataBinding> extends Fragment {

    protected VM viewModel;
    protected SV binding;
    private PermissionCallback permissionCallback;
    private Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; it is kept only to inflate the layout in
        // onCreateView.
        this.hostActivity = (Activity) context;
    }

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent and attachToRoot false, the root is returned unattached and the fragment
        // manager adds it to the container.
        binding = DataBindingUtil.inflate(hostActivity.getLayoutInflater(), getLayoutId(), null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Because onActivityCreated comes after onCreateView and onViewCreated, viewModel is still
        // null in those two methods.
        initViewModel();
    }

    @SuppressWarnings("unchecked")
    private void initViewModel() {
        Class<VM> viewModelClass = ViewModelClassResolver.resolveViewModelClass(this);
        if (viewModelClass != null) {
            //noinspection unchecked
            viewModel = (VM) new ViewModelProvider(getActivity()).get(viewModelClass);
        }
    }

    /**
     * Defaults to the fragment's toString() text. Photo events are matched against this key, so an
     * override must return the same key that the events carry.
     */
    public String getPageKey() {
        return toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the simple class name, and unlike the activity base there is no
        // first-start flag check.
        HyxAnalytics.onResume(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        HyxAnalytics.onPause(getClass().getSimpleName());
        super.onPause();
    }

    /**
     * Request single group of permissions with callback. If they are all granted already, the callback
     * is invoked at once; otherwise they are requested from the system.
     *
     * @param permissions    permissions be requested
     * @param permissionBack callback method of result.
     */
    public void requestPermissionsWithCallback(String[] permissions, final PermissionCallback permissionBack) {
        if (PermissionUtils.instance.hasPermissions(getContext(), permissions)) {
            permissionBack.onPermissionBack(true, false);
        } else {
            // Fragment.requestPermissions sends the result back to this fragment's
            // onRequestPermissionsResult, not to the activity's.
            requestPermissions(permissions, 1);
            this.permissionCallback = permissionBack;
        }
    }

    /**
     * Request location permission.
     *
     * @param permissionBack callback method of result.
     * @see #requestPermissionsWithCallback(String[], PermissionCallback)
     */
    public void requestLocationPermission(final PermissionCallback permissionBack) {
        requestPermissionsWithCallback(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, permissionBack);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes, an empty result array or no pending callback. The callback
        // is cleared before it is called, so each request is answered once.
        if (requestCode != 1 || this.permissionCallback == null || grantResults.length == 0) return;
        PermissionCallback callback = this.permissionCallback;
        this.permissionCallback = null;
        if (PermissionUtils.instance.allGranted(grantResults)) {
            callback.onPermissionBack(true, false);
        } else {
            callback.onPermissionBack(false, !PermissionUtils.instance.shouldShowRationaleFragment(this, permissions));
        }
    }
}
