/*
 * Binds the system permission management layout to a PermissionViewModel and fills six status rows
 * from it. mapBindings fills eight slots. Slot 0 is the root and slot 1 the id-mapped subtitle
 * passed to the base class. Slots 2 to 7 are the status TextViews kept privately. setViewModel
 * stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. When either
 * bit is set, executeBindings writes each row's text from permissionStatus and passes the row and
 * the same permission string to bindSelected.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;

/**
 * 系统权限管理页 (activity_mine_auth_manager)
 */
public class PermissionBinding extends PermissionBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the subtitle is found by id. The six status rows are captured by mapBindings from
        // the layout's own binding tags, not from this map.
        sViewsWithIds.put(R.id.subTitleText, 1);
    }

    private final android.widget.LinearLayout mboundView0;
    /**
     * These rows receive values in executeBindings, which is why they are kept even though they
     * are not public.
     */
    private final android.widget.TextView notificationStatus;
    private final android.widget.TextView locationStatus;
    private final android.widget.TextView cameraStatus;
    private final android.widget.TextView albumStatus;
    private final android.widget.TextView recordAudioStatus;
    private final android.widget.TextView phoneStatusText;
    private long mDirtyFlags = -1L;

    public PermissionBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root, the subtitle at 1, and status rows at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each row's tag is cleared after capture, in the same way as the root's.
        this.notificationStatus = (android.widget.TextView) bindings[2];
        this.notificationStatus.setTag(null);
        this.locationStatus = (android.widget.TextView) bindings[3];
        this.locationStatus.setTag(null);
        this.cameraStatus = (android.widget.TextView) bindings[4];
        this.cameraStatus.setTag(null);
        this.albumStatus = (android.widget.TextView) bindings[5];
        this.albumStatus.setTag(null);
        this.recordAudioStatus = (android.widget.TextView) bindings[6];
        this.recordAudioStatus.setTag(null);
        this.phoneStatusText = (android.widget.TextView) bindings[7];
        this.phoneStatusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces the status rows to refresh on the next rebind even if the model did not
            // change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong class fails the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is one of the two bits that the mask 0x3 in executeBindings checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The local copy taken here decides whether the rows are rewritten below.
            mDirtyFlags = 0;
        }
        // The rows update if either bit is pending. For example, after setViewModel alone the
        // flags are 0x1, 0x1 & 0x3 = 0x1 is not zero, and all six rows refresh. With both bits
        // pending the result is 0x3, which also refreshes.
        if ((dirtyFlags & 0x3L) != 0) {
            // Reads the field once so every row in this pass uses the same model, even if a setter
            // replaces it meanwhile.
            com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel viewModel = this.viewModel;
            // the status row bound to viewModel.permissionStatus("") and android:setSelect
            this.notificationStatus.setText(viewModel != null ? viewModel.permissionStatus("") : null);
            // The notification row passes an empty string instead of a manifest permission, both
            // to permissionStatus and here. bindSelected is static, so it still runs when
            // viewModel is null and the text is set to null.
            com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel.bindSelected(this.notificationStatus, "");
            // the status row bound to viewModel.permissionStatus(android.Manifest.permission.ACCESS_COARSE_LOCATION) and android:setSelect
            this.locationStatus.setText(viewModel != null ? viewModel.permissionStatus(android.Manifest.permission.ACCESS_COARSE_LOCATION) : null);
            // The location row uses the coarse location permission string for both its text and
            // bindSelected.
            com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel.bindSelected(this.locationStatus, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            // the status row bound to viewModel.permissionStatus(android.Manifest.permission.CAMERA) and android:setSelect
            this.cameraStatus.setText(viewModel != null ? viewModel.permissionStatus(android.Manifest.permission.CAMERA) : null);
            // The camera row follows the same pattern: text from permissionStatus, then
            // bindSelected with the same string.
            com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel.bindSelected(this.cameraStatus, android.Manifest.permission.CAMERA);
            // the status row bound to viewModel.permissionStatus(android.Manifest.permission.READ_EXTERNAL_STORAGE) and android:setSelect
            this.albumStatus.setText(viewModel != null ? viewModel.permissionStatus(android.Manifest.permission.READ_EXTERNAL_STORAGE) : null);
            // The album row uses the external storage read permission for both calls.
            com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel.bindSelected(this.albumStatus, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            // the status row bound to viewModel.permissionStatus(android.Manifest.permission.RECORD_AUDIO) and android:setSelect
            this.recordAudioStatus.setText(viewModel != null ? viewModel.permissionStatus(android.Manifest.permission.RECORD_AUDIO) : null);
            // The audio recording row passes RECORD_AUDIO to both calls.
            com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel.bindSelected(this.recordAudioStatus, android.Manifest.permission.RECORD_AUDIO);
            // the status row bound to viewModel.permissionStatus(android.Manifest.permission.READ_PHONE_STATE) and android:setSelect
            this.phoneStatusText.setText(viewModel != null ? viewModel.permissionStatus(android.Manifest.permission.READ_PHONE_STATE) : null);
            // The phone state row passes READ_PHONE_STATE to both calls. It is the last of the six
            // rows written in this pass.
            com.rensarix.lanzhi_mine.viewmodel.PermissionViewModel.bindSelected(this.phoneStatusText, android.Manifest.permission.READ_PHONE_STATE);
        }
    }
}
