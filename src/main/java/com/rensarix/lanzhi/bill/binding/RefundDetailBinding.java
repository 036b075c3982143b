/*
 * Connects a refund-detail layout to its parent binding class. The public constructor resolves the
 * layout's views into an array through mapBindings and the sViewIds table, and the private
 * constructor hands those views to the superclass in a fixed order and keeps the root
 * LinearLayout. Two variables, a bill item and a refund view model, can be set by id through
 * setVariable, which only stores them in inherited fields. A single dirty-flag word, guarded by
 * locking on the instance, tracks whether a rebind is pending: invalidateAll sets it and requests
 * a rebind, and executeBindings clears it.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.BR;
import com.rensarix.lanzhi.bill.R;
import com.rensarix.lanzhi.bill.viewmodel.RefundViewModel;

public class RefundDetailBinding extends BillDetailBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for that table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these
     * entries fill slots 1 through 35.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Each slot number here is the index the private constructor casts from, so renumbering an
        // entry means changing the matching cast too.
        sViewIds.put(R.id.flRefundDetail, 1);
        sViewIds.put(R.id.tvRefundEnter, 2);
        sViewIds.put(R.id.tvAmount, 3);
        sViewIds.put(R.id.flRefund1, 4);
        sViewIds.put(R.id.tvRefundState, 5);
        sViewIds.put(R.id.flRefund2, 6);
        sViewIds.put(R.id.tvRefundRecord, 7);
        sViewIds.put(R.id.flRefund3, 8);
        sViewIds.put(R.id.tvRefundTime, 9);
        sViewIds.put(R.id.viewLine1, 10);
        sViewIds.put(R.id.tvOrderState, 11);
        sViewIds.put(R.id.tvOrderTime, 12);
        sViewIds.put(R.id.recyclerView, 13);
        sViewIds.put(R.id.flYhjeAmount, 14);
        sViewIds.put(R.id.tvYhjeAmount, 15);
        sViewIds.put(R.id.discountDivider, 16);
        sViewIds.put(R.id.vipDiscountLayout, 17);
        sViewIds.put(R.id.vipDiscountAmount, 18);
        sViewIds.put(R.id.vipLayout, 19);
        sViewIds.put(R.id.vipAmount, 20);
        sViewIds.put(R.id.tvRealPay, 21);
        sViewIds.put(R.id.llGoodPanel, 22);
        sViewIds.put(R.id.llGoodFirst, 23);
        sViewIds.put(R.id.defNameText, 24);
        sViewIds.put(R.id.defCountText, 25);
        sViewIds.put(R.id.defPriceText, 26);
        sViewIds.put(R.id.goodsRecyclerView, 27);
        sViewIds.put(R.id.goodsTextExpand, 28);
        sViewIds.put(R.id.wm_layout, 29);
        sViewIds.put(R.id.wm_msg, 30);
        sViewIds.put(R.id.wm_adress, 31);
        sViewIds.put(R.id.tvOrderBH, 32);
        sViewIds.put(R.id.tvOrderNotice, 33);
        sViewIds.put(R.id.tvOrderType, 34);
        sViewIds.put(R.id.tvSubmit, 35);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with its own value
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public RefundDetailBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // 36 is one root slot plus the 35 views registered in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewIds));
    }

    private RefundDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor's parameters, and each index must
        // be the slot registered for that view, e.g. bindings[25] is the view with
        // R.id.defCountText. The 0 is the count of observable local fields, which agrees with
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[26]
                , (View) bindings[16]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (android.widget.TextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (View) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.TextView) bindings[31]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (android.widget.FrameLayout) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (android.widget.FrameLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (View) bindings[16]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[28]
        );
        // Slot 0 holds the root view. Clearing its tag and then calling setRootTag attaches this
        // binding to the root, so later lookups from that view can find it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding as pending right away so the first frame performs a bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single nonzero bit, so hasPendingBindings reports true until executeBindings
            // resets the word to zero.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as invalidateAll and executeBindings, so the read sees their latest
        // write.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails with ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.billItem == variableId) {
            setBillItem((BillItemBean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((RefundViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBillItem(@Nullable BillItemBean itemBean) {
        // Only stores the reference; neither mDirtyFlags nor a rebind request is touched here.
        this.mBillItem = itemBean;
    }

    @Override
    public void setViewModel(@Nullable RefundViewModel refundViewModel) {
        this.mViewModel = refundViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flag word in one locked step, so a later invalidateAll sets it
        // afresh and hasPendingBindings turns false once this runs.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered with the superclass, so no field change is ever
        // reported.
        return false;
    }

}
