/*
 * Binding for a LinearLayout root holding a MagicIndicator and a ViewPager, which are handed to
 * MagicIndicatorPagerBaseBinding as public fields. Construction maps three slots, marks the
 * binding dirty and requests a rebind. Because no expressions are bound, the later executeBindings
 * pass only zeroes the flags.
 */
package com.rensarix.right.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.right.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityShareRightBinding extends MagicIndicatorPagerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 1 receives the R.id.magicIndicator view and slot 2 the R.id.viewPager view; slot 0 is
     * reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.magicIndicator, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 holds only until invalidateAll in the constructor replaces it with the single bit 1.
     */
    private long dirtyFlags = -1;
    public ActivityShareRightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3: the root in slot 0 plus the two slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityShareRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the base constructor's parameter order, indicator first, so a swapped
        // index would fail the cast.
        super(bindingComponent, root, 0
            , (MagicIndicator) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the instance lock, the same lock that hasPendingBindings and
        // executeBindings take, so they see a consistent value.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only takes and clears the flags; no view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
