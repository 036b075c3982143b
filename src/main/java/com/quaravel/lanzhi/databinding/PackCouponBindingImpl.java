/*
 * Binds a coupon configuration layout and drives one view from a Boolean variable: the pack flag
 * decides whether packCouponView is shown or gone. setVariable or setPackFlag stores the value,
 * sets bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings reads the
 * flag and applies the visibility whenever either bit is set. All other views are only located and
 * handed to the superclass.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;

public class PackCouponBindingImpl extends CouponFullGiftBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 2 to 17 come from these ids. Slot 0 is the root and slot 1 is the pack coupon text,
     * which is located by its tag rather than by id, hence 18 slots.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.llPackCoupon, 2);
        viewIdMap.put(R.id.recyclerView, 3);
        viewIdMap.put(R.id.addConfig, 4);
        viewIdMap.put(R.id.clSingleCoupon, 5);
        viewIdMap.put(R.id.view1, 6);
        viewIdMap.put(R.id.view2, 7);
        viewIdMap.put(R.id.view3, 8);
        viewIdMap.put(R.id.limitEditor, 9);
        viewIdMap.put(R.id.view4, 10);
        viewIdMap.put(R.id.amountEditor, 11);
        viewIdMap.put(R.id.tvCountText, 12);
        viewIdMap.put(R.id.countEditor, 13);
        viewIdMap.put(R.id.tvCountName, 14);
        viewIdMap.put(R.id.timeEditor, 15);
        viewIdMap.put(R.id.tvNameTitle, 16);
        viewIdMap.put(R.id.nameEditor, 17);
    }
    private final LinearLayout rootLayout;
    private final TextView packCouponView;
    /**
     * Bit 0x1 means packFlag changed and bit 0x2 means full invalidation. executeBindings tests
     * both together with the mask 0x3. Every access happens under this object's lock.
     */
    private long dirtyFlags = -1L;

    public PackCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    private PackCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that viewIdMap gives its id: for example, slot 4 is addConfig
        // and slot 17 is nameEditor. The argument order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept in this class rather than passed up, because executeBindings writes its visibility.
        this.packCouponView = (TextView) bindings[1];
        this.packCouponView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.packFlag == variableId) {
            setPackFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1 under the lock, notifies BR.packFlag observers and schedules
     * a rebind. Null is allowed and is later treated as false.
     */
    @Override
    public void setPackFlag(@Nullable java.lang.Boolean PackFlag) {
        this.mPackFlag = PackFlag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.packFlag);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags atomically, so a setter that runs during this pass leaves a
        // fresh bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are copied. Because the setter writes the field before setting its
        // bit, a value stored later is picked up either here or by the rebind that setter
        // scheduled.
        java.lang.Boolean packFlag = this.mPackFlag;
        int packCouponViewVisibleIntComGoneLetSafeUnbox = 0;
        boolean safeUnboxPackFlag = false;

        // safeUnbox turns null into false, so Boolean.TRUE yields VISIBLE while null or FALSE
        // yields GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(packFlag)
            safeUnboxPackFlag = androidx.databinding.ViewDataBinding.safeUnbox(packFlag);
        if((dirtyFlags & 0x3L) != 0) {
            if(safeUnboxPackFlag) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

            // read androidx.databinding.ViewDataBinding.safeUnbox(packFlag) ? View.VISIBLE : View.GONE
            packCouponViewVisibleIntComGoneLetSafeUnbox = ((safeUnboxPackFlag)
                ? (android.view.View.VISIBLE)
                : (android.view.View.GONE));
        }
        // Visibility is written only when a bit in 0x3 was set. The constructor's invalidateAll
        // sets 0x2, so the first pass always applies it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.packCouponView.setVisibility(packCouponViewVisibleIntComGoneLetSafeUnbox);
        }
    }
}
