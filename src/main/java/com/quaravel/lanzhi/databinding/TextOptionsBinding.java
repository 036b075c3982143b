/*
 * Builds an eleven-slot array with mapBindings and casts slots 1 to 10 into
 * StoreDetailBaseBinding, giving each layout, icon and text view its type. The root LinearLayout
 * stays in slot 0 as mboundView0. No variable or observable field exists, so the binding work
 * never reads data.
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
import com.quaravel.lanzhi.R;

/**
 * Binds fragment_poster_text: the root in slot 0 and 10 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class TextOptionsBinding extends StoreDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots interleave icons, layouts and texts. For example, iconFirst is 1 and is cast to
        // ImageView, layoutFirst is 2 as LinearLayout, and textFirst is 3 as TextView.
        sViewsWithIds.put(R.id.iconFirst, 1);
        sViewsWithIds.put(R.id.layoutFirst, 2);
        sViewsWithIds.put(R.id.textFirst, 3);
        sViewsWithIds.put(R.id.layoutSecond, 4);
        sViewsWithIds.put(R.id.textSecond, 5);
        sViewsWithIds.put(R.id.iconSecond, 6);
        sViewsWithIds.put(R.id.layoutThird, 7);
        sViewsWithIds.put(R.id.iconThird, 8);
        sViewsWithIds.put(R.id.layoutFourth, 9);
        sViewsWithIds.put(R.id.textFourth, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TextOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 equals the root slot plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TextOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so a rebind is scheduled once the binding exists. hasPendingBindings
        // reports true until executeBindings clears it.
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
        // Returning false tells ViewDataBinding that no observed field change needs a rebind. None
        // are registered, because 0 local fields were passed up.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
