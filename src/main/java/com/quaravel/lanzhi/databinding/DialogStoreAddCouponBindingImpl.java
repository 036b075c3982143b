/*
 * Finds the seven views of the add-coupon dialog layout in one pass over the inflated tree and
 * hands them to the parent class as typed fields. The viewIdMap table gives each view id a slot in
 * the array that mapBindings fills, and slot 0 holds the root RelativeLayout. Rebind state is a
 * single dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it, each under the instance lock.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.lanzhi.R;
import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.commonui.view.HyxCommonButton;

public class DialogStoreAddCouponBindingImpl extends DialogStoreAddCouponBinding  {

    /**
     * Starts with every bit set. It becomes 0x1 when the constructor calls invalidateAll and drops
     * to 0 after the first executeBindings.
     */
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;
    public DialogStoreAddCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length 8 is one more than the highest slot, 7 for closeImage, so every mapped
        // view has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private DialogStoreAddCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow viewIdMap. For example, R.id.countEditor maps to 3, so bindings[3]
        // becomes the countEditor field. The 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            ,(ImageView) bindings[7]
            ,(HyxCommonButton) bindings[5]
            ,(EditText) bindings[3]
            ,(TextView) bindings[2]
            ,(CommonCouponView) bindings[1]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[6]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag the inflated layout put on its root for binding lookup. setRootTag then
        // records this binding on the root view, so it can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Runs outside the lock so scheduling never holds it.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock. There are no expressions to apply, so the
        // reset is what makes hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private static final android.util.SparseIntArray viewIdMap;
    static
    {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.couponView, 1);
        viewIdMap.put(R.id.countText, 2);
        viewIdMap.put(R.id.countEditor, 3);
        viewIdMap.put(R.id.tvMaxCount, 4);
        viewIdMap.put(R.id.confirmBtn, 5);
        viewIdMap.put(R.id.tvIgnore, 6);
        viewIdMap.put(R.id.closeImage, 7);
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static{
        includedLayouts = null;
    }
}
