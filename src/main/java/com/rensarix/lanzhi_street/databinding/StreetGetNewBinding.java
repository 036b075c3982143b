/*
 * Binds the get-new layout to one variable, a StreetStoreBean passed under VariableIds.bean.
 * setVariable or setStore keeps the bean, sets bit 0 of mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears the flags under the lock and writes the bean's getDpmc
 * value into storeName. Bit 1 is the invalidate-all flag set by the constructor, so the first pass
 * performs the same text update.
 */
package com.rensarix.lanzhi_street.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_street.R;
import com.rensarix.lanzhi_street.VariableIds;

@SuppressWarnings("unchecked")
public class StreetGetNewBinding extends StreetGetNewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
                // Id-mapped slots start at 2: slot 0 is the root and slot 1 is storeName, which
                // has no id entry here.
                sViewsWithIds.put(R.id.backImage, 2);
                sViewsWithIds.put(R.id.titleText, 3);
                sViewsWithIds.put(R.id.storeLayout, 4);
                sViewsWithIds.put(R.id.storeIcon, 5);
                sViewsWithIds.put(R.id.labelText, 6);
                sViewsWithIds.put(R.id.topLayout, 7);
                sViewsWithIds.put(R.id.topTip, 8);
                sViewsWithIds.put(R.id.topText, 9);
                sViewsWithIds.put(R.id.bottomLayout, 10);
                sViewsWithIds.put(R.id.toGetNew, 11);
                sViewsWithIds.put(R.id.couponLayout, 12);
                sViewsWithIds.put(R.id.couponRecyclerView, 13);
        }
    
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StreetGetNewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: root at 0, storeName at 1 and ids 2 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent,root,14, sIncludes, sViewsWithIds));
    }

    private StreetGetNewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
			, (android.widget.LinearLayout) bindings[10]
			, (android.widget.LinearLayout) bindings[12]
			, (androidx.recyclerview.widget.RecyclerView) bindings[13]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[1]
			, (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[5]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.TextView) bindings[3]
			, (com.rensarix.commonui.view.HyxCommonButton) bindings[11]
			, (android.widget.LinearLayout) bindings[7]
			, (android.widget.TextView) bindings[9]
			, (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // storeName's mapping tag is cleared; it is the only view executeBindings writes to.
        this.storeName.setTag(null);
                
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
	     synchronized(this) {
            // 2L is flag 1; it lies within the 0x3 mask, so it updates storeName just as a bean
            // change does.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id leaves the bean unchanged and returns false.
        if (VariableIds.bean == variableId) {
            setStore((com.rensarix.lanzhi_street.data.bean.StreetStoreBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void setStore(com.rensarix.lanzhi_street.data.bean.StreetStoreBean Store) {
        // The field is set before the flag so the rebind reads the new bean. A null bean is
        // accepted and later sets storeName's text to null.
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(VariableIds.bean);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a single pass uses one bean even if setStore runs again
        // meanwhile.
        com.rensarix.lanzhi_street.data.bean.StreetStoreBean Store = mStore;
        java.lang.String oldStoreDpmc = null;
        java.lang.String storeDpmc = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read Store != null
                    oldStoreDpmc = (Store != null) ? Store.getDpmc() : null;
                // Example: a bean whose getDpmc returns "A" sets storeName to "A"; a null bean or
                // a null name sets the text to null.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(oldStoreDpmc != null) {
                        // read Store.dpmc
                        storeDpmc = oldStoreDpmc;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeName, storeDpmc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): store
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
