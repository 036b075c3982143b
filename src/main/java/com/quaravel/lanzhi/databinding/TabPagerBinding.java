/*
 * Maps nine ids to slots 1 to 9 of a ten-slot array built by mapBindings. Each slot is then cast
 * to its widget type (ImageView, RadioButton, RadioGroup, MagicIndicator, TextView or ViewPager)
 * in the order MagicTabBaseBinding's constructor expects. Slot 0 holds the root LinearLayout,
 * which is kept here rather than passed up. With no variables, setVariable stores nothing and
 * onFieldChange never triggers a rebind.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.quaravel.lanzhi.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds activity_lanzhi_face_teach: the root in slot 0 and 9 views found by id (the radio buttons radioFirst,
 * radioSecond and radioThird are the entries FaceTeachActivity tells apart by the ids todayCheck, customCheck, billCheck). It declares no variables, so a rebind only clears the dirty flag.
 */
public class TabPagerBinding extends MagicTabBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow the constructor's argument order, not the layout order. For example,
        // billCheck maps to 8, so bindings[8] is cast to RadioButton and passed eighth. A view
        // that carries one of these ids but is of another type fails its cast at construction.
        sViewsWithIds.put(R.id.imageLeft, 1);
        sViewsWithIds.put(R.id.todayCheck, 2);
        sViewsWithIds.put(R.id.radioGroup, 3);
        sViewsWithIds.put(R.id.customCheck, 4);
        sViewsWithIds.put(R.id.imageRight, 5);
        sViewsWithIds.put(R.id.magicIndicator, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.billCheck, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If an id in sViewsWithIds is missing from the inflated layout, its slot stays null and
        // that null is passed up as the view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioGroup) bindings[3]
            , (RadioButton) bindings[4]
            , (ImageView) bindings[5]
            , (MagicIndicator) bindings[6]
            , (TextView) bindings[7]
            , (RadioButton) bindings[8]
            , (ViewPager) bindings[9]);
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
