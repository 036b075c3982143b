/*
 * Binds a layout with a LinearLayout root and thirteen views picked by id. The public constructor
 * asks mapBindings for a 14-slot array. The private one casts slots 1 to 13 into the parent's
 * constructor, keeps slot 0, records the binding on the root and calls invalidateAll. mDirtyFlags
 * is the only mutable state; it is set, read and cleared under synchronized(this), and
 * executeBindings clears it without touching any view.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaygoo.widget.RangeSeekBar;
import com.quaravel.lanzhi.R;

/**
 * Binds activity_shanshan_fake: the root in slot 0 and 13 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class DeviceSettingBinding extends ActivityShanShanFakeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.aboutText, 1);
        sViewsWithIds.put(R.id.bannerImg, 2);
        sViewsWithIds.put(R.id.batteryText, 3);
        sViewsWithIds.put(R.id.deviceImage, 4);
        sViewsWithIds.put(R.id.deviceNameText, 5);
        sViewsWithIds.put(R.id.offlineLayout, 6);
        sViewsWithIds.put(R.id.onlineLayout, 7);
        sViewsWithIds.put(R.id.tvShiTing, 8);
        sViewsWithIds.put(R.id.volumeSeekBar, 9);
        sViewsWithIds.put(R.id.volumeText, 10);
        sViewsWithIds.put(R.id.vpDstx, 11);
        sViewsWithIds.put(R.id.vpYh, 12);
        sViewsWithIds.put(R.id.vpYysk, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DeviceSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot 0 plus slots 1 to 13 from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DeviceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An id missing from the layout gives a null slot and a null field; a view of another
        // class under one of these ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (RangeSeekBar) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The plain tag only marked the root for mapBindings; clearing it frees it for app code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag without reading any field, so a rebind changes no view.
            mDirtyFlags = 0;
        }
    }
}
