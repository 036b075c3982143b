/*
 * Finds a phone-entry layout's refresh container, content area, notice, editor, error and submit
 * texts, and a waiting area with its label image, then passes them to the superclass. The public
 * constructor fills a nine-slot array through mapBindings, and the private one casts each slot and
 * marks the binding dirty. No variable feeds these views, so executeBindings only clears the
 * pending flag.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrintWaitingBindingImpl extends SearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Ids for slots 1 to 8. Slot 0 is the root, giving 9 slots.
     */
    private static final android.util.SparseIntArray SPARSE_INT_ARRAY;
    static {
        INCLUDES = null;
        SPARSE_INT_ARRAY = new android.util.SparseIntArray();
        SPARSE_INT_ARRAY.put(R.id.smartRefreshLayout, 1);
        SPARSE_INT_ARRAY.put(R.id.llContent, 2);
        SPARSE_INT_ARRAY.put(R.id.tvNoticeInfo, 3);
        SPARSE_INT_ARRAY.put(R.id.etPhoneNumber, 4);
        SPARSE_INT_ARRAY.put(R.id.tvErrorTip, 5);
        SPARSE_INT_ARRAY.put(R.id.tvPrintSubmit, 6);
        SPARSE_INT_ARRAY.put(R.id.flWatting, 7);
        SPARSE_INT_ARRAY.put(R.id.ivPrintWaitingLabel, 8);
    }

    private final LinearLayout rootLayout;
    /**
     * Nonzero means a rebind is pending. It is read and written only under this object's lock, and
     * the constructor's invalidateAll replaces the initial -1 with 1.
     */
    private long mDirtyFlags = -1;

    public PrintWaitingBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, INCLUDES, SPARSE_INT_ARRAY));
    }

    private PrintWaitingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Views go to the superclass in this order: etPhoneNumber, flWatting, ivPrintWaitingLabel,
        // llContent, smartRefreshLayout, tvErrorTip, tvNoticeInfo, tvPrintSubmit. The slot for
        // each is the number SPARSE_INT_ARRAY gives its id, and a mismatched view type fails its
        // cast.
        super(dataBindingComponent, view, 0, (AppCompatEditText) objArr[4],
                        (LinearLayout) objArr[7],
                        (AppCompatImageView) objArr[8],
                        (LinearLayout) objArr[2],
                        (SmartRefreshLayout) objArr[1],
                        (AppCompatTextView) objArr[5],
                        (AppCompatTextView) objArr[3],
                        (AppCompatTextView) objArr[6]);
        rootLayout = (LinearLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
