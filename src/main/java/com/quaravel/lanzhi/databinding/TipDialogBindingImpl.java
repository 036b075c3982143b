/*
 * Finds nine views of a tip dialog layout, rooted in a LinearLayout, and hands them to the parent
 * binding cast to their types. These are a top image, a title, several message texts, a confirm
 * text and a close image. viewIdMap assigns each id an array slot, and the private constructor
 * reads those slots in the parent's parameter order. A lock-guarded dirty flag is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.lanzhi.R;

public class TipDialogBindingImpl extends DialogFeatureIntroBinding  {

    /**
     * All bits are set until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;
    public TipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 plus nine ids, the highest being closeImage at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private TipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is bMsg1 (5), bMsg2 (6), bMsg3 (7), closeImage (9), mMsg (4), tMsg (3),
        // titleText (2), toKnowText (8) and topImg (1). Because seven of these are TextViews, a
        // change in the parent's parameter order would still compile but put the wrong text in
        // each field.
        super(bindingComponent, root, 0
            ,(TextView) bindings[5]
            ,(TextView) bindings[6]
            ,(TextView) bindings[7]
            ,(ImageView) bindings[9]
            ,(TextView) bindings[4]
            ,(TextView) bindings[3]
            ,(TextView) bindings[2]
            ,(TextView) bindings[8]
            ,(ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the lookup tag the layout set on its root. setRootTag then records this binding
        // there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding starts out with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, since one bit covers every view.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a requested rebind is still outstanding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always declines.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset are atomic with respect to invalidateAll. After this runs,
            // hasPendingBindings is false until the next invalidation.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private static final android.util.SparseIntArray viewIdMap;
    static
    {
        // Slot numbers must stay unique and below the array length of 10 passed to mapBindings.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.topImg, 1);
        viewIdMap.put(R.id.titleText, 2);
        viewIdMap.put(R.id.tMsg, 3);
        viewIdMap.put(R.id.mMsg, 4);
        viewIdMap.put(R.id.bMsg1, 5);
        viewIdMap.put(R.id.bMsg2, 6);
        viewIdMap.put(R.id.bMsg3, 7);
        viewIdMap.put(R.id.toKnowText, 8);
        viewIdMap.put(R.id.closeImage, 9);
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static{
        includedLayouts = null;
    }
}
