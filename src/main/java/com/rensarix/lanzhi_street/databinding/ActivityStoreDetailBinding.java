/*
 * Binds the store detail layout, which has no variables or expressions, so the class only collects
 * its views. The public constructor walks the view tree once through mapBindings into a 13-slot
 * array. Slot 0 is the root and slots 1 to 12 are the ids in sViewsWithIds. The private
 * constructor casts each slot and hands it to the base class. A single dirty bit tracks pending
 * rebinds.
 */
package com.rensarix.lanzhi_street.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_street.R;

@SuppressWarnings("unchecked")
public class ActivityStoreDetailBinding extends ActivityStoreDetailBindingBase {

    /**
     * No included layouts, hence null; sViewsWithIds maps each view id to its slot in the bindings
     * array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.storeImage, 1);
                sViewsWithIds.put(R.id.storeName, 2);
                sViewsWithIds.put(R.id.storeBrief, 3);
                sViewsWithIds.put(R.id.storeIntro, 4);
                sViewsWithIds.put(R.id.storeAddress, 5);
                sViewsWithIds.put(R.id.noPosterLayout, 6);
                sViewsWithIds.put(R.id.hasPosterLayout, 7);
                sViewsWithIds.put(R.id.posterImage, 8);
                sViewsWithIds.put(R.id.posterTitle, 9);
                sViewsWithIds.put(R.id.posterContent, 10);
                sViewsWithIds.put(R.id.posterTime, 11);
                sViewsWithIds.put(R.id.posterLike, 12);
        }
    
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityStoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is one more than the highest slot, leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent,root,13, sIncludes, sViewsWithIds));
    }

    private ActivityStoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. A slot holding a view of another type
        // would fail here with ClassCastException, so the layout and the id map must agree.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
			, (android.widget.LinearLayout) bindings[6]
			, (android.widget.TextView) bindings[10]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.TextView) bindings[12]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[3]
			, (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[1]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker used while mapping; setRootTag then records
        // this binding on the root view.
        this.rootLayout.setTag(null);
                
                
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
	     synchronized(this) {
            mDirtyFlags = 1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock; with nothing to update,
            // consuming them is all this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
