/*
 * Binds activity_shanshan_audio_setting, a screen of three switches and several titled rows with
 * arrows. The static table assigns 18 view ids to slots 1 to 18, and mapBindings gathers them with
 * the root into a 19-slot array. The private constructor casts each slot to its view type and
 * passes them, in slot order, to the parent constructor, whose parameter order must match. There
 * are no variables, so every rebind only clears the dirty flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.quaravel.lanzhi.R;

/**
 * Binds activity_shanshan_audio_setting: the root in slot 0 and 18 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class VoiceSettingBinding extends SwitchSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers do not follow the ids' names: firstSwitch is 1, but thirdSwitch is 18.
        // Only the slot number decides which parent parameter a view reaches.
        sViewsWithIds.put(R.id.firstSwitch, 1);
        sViewsWithIds.put(R.id.secondSwitch, 2);
        sViewsWithIds.put(R.id.firstTitle, 3);
        sViewsWithIds.put(R.id.firstRow, 4);
        sViewsWithIds.put(R.id.firstGroup, 5);
        sViewsWithIds.put(R.id.secondGroup, 6);
        sViewsWithIds.put(R.id.secondTitle, 7);
        sViewsWithIds.put(R.id.secondSubtitle, 8);
        sViewsWithIds.put(R.id.firstArrow, 9);
        sViewsWithIds.put(R.id.thirdGroup, 10);
        sViewsWithIds.put(R.id.secondRow, 11);
        sViewsWithIds.put(R.id.secondArrow, 12);
        sViewsWithIds.put(R.id.thirdTitle, 13);
        sViewsWithIds.put(R.id.thirdSubtitle, 14);
        sViewsWithIds.put(R.id.thirdRow, 15);
        sViewsWithIds.put(R.id.thirdArrow, 16);
        sViewsWithIds.put(R.id.fourthTitle, 17);
        sViewsWithIds.put(R.id.thirdSwitch, 18);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public VoiceSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus 18 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private VoiceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three types repeat across the slots: SwitchButton at 1, 2 and 18, RelativeLayout at 4,
        // 11 and 15, and LinearLayout at 5, 6 and 10. A type mismatch with the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (SwitchButton) bindings[1]
            , (SwitchButton) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            , (SwitchButton) bindings[18]);
        // The root is also a LinearLayout and is kept apart from the id-bound views.
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // No variables are declared, so any id is reported as accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
