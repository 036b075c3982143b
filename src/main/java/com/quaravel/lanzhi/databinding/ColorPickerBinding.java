/*
 * Binds a color-picker layout's views to typed fields. The public constructor walks the inflated
 * tree once through mapBindings into a 15-slot array. The private constructor then hands slots
 * 2–14 to the ColorPickerLayoutBinding fields and keeps slots 0 and 1 (root and bar) for itself.
 * No variables or observables are bound, so the dirty-flag methods only track whether a rebind is
 * pending, and executeBindings writes nothing to any view.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.quaravel.lanzhi.R;
import com.rensarix.mediapicker.image.view.IMGColorGroup;
import com.rensarix.mediapicker.image.view.IMGColorRadio;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ColorPickerBinding extends ColorPickerLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry here;
        // mapBindings fills them for the root LinearLayout and the bar.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.mStatusBarView, 2);
        viewIdMap.put(R.id.tvSend, 3);
        viewIdMap.put(R.id.cardView, 4);
        viewIdMap.put(R.id.cgColorsGroup, 5);
        viewIdMap.put(R.id.cr_white, 6);
        viewIdMap.put(R.id.cr_black, 7);
        viewIdMap.put(R.id.cr_red, 8);
        viewIdMap.put(R.id.cr_yellow, 9);
        viewIdMap.put(R.id.cr_green, 10);
        viewIdMap.put(R.id.cr_blue, 11);
        viewIdMap.put(R.id.cr_purple, 12);
        viewIdMap.put(R.id.mViewPager, 13);
        viewIdMap.put(R.id.magicIndicator, 14);
    }

    private final LinearLayout rootLayout1;
    @NonNull
    private final RelativeLayout bar;
    private long mDirtyFlags;

    public ColorPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index (14, magicIndicator) in viewIdMap.
        // A smaller count would leave index 14 out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    private ColorPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, crBlack is
        // slot 7 (R.id.cr_black) yet is the first radio passed, ahead of crBlue at slot 11. A
        // wrong index either binds the wrong radio silently or fails its cast.
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (IMGColorGroup) bindings[5]
                , (IMGColorRadio) bindings[7]
                , (IMGColorRadio) bindings[11]
                , (IMGColorRadio) bindings[10]
                , (IMGColorRadio) bindings[12]
                , (IMGColorRadio) bindings[8]
                , (IMGColorRadio) bindings[6]
                , (IMGColorRadio) bindings[9]
                , (View) bindings[2]
                , (ViewPager) bindings[13]
                , (MagicIndicator) bindings[14]
                , (TextView) bindings[3]
        );
        // -1 marks every bit dirty until invalidateAll below narrows it to the single bit 0x1.
        this.mDirtyFlags = -1L;
        this.rootLayout1 = (LinearLayout) bindings[0];
        // Clearing the tag after lookup removes the marker mapBindings used to find the view.
        // setRootTag then attaches this binding to root.
        this.rootLayout1.setTag(null);
        this.bar = (RelativeLayout) bindings[1];
        this.bar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every read and write of mDirtyFlags holds the instance lock, so hasPendingBindings
            // and executeBindings see a consistent value.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; it does not run it immediately.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as handled, without storing anything or
        // requesting a rebind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field exists to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together makes hasPendingBindings return false afterwards.
        // No view is updated.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
