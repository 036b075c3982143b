/*
 * Binds a fourteen-slot layout with a LinearLayout root to the thirteen view fields of
 * BaseMemberCardBinding. mapBindings fills the array using the id table, the private constructor
 * casts each slot into the base constructor's argument order, and the root's tag is cleared before
 * the root is tagged with this binding. invalidateAll then schedules a rebind. Because the binding
 * has no variables or observable fields, executeBindings only clears the pending flag, and any
 * text or visibility on these views is set elsewhere through the exposed fields.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.view.views.MemberCardPanelView;
import com.rensarix.displayblock.view.DisplayBlockView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberCardBinding extends BaseMemberCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Thirteen ids use slots 1 to 13 and the root uses slot 0, giving the 14 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.displayBlockView, 2);
        // The id viewMemberCardPanel fills slot 3, which becomes the base field memberCardPanel;
        // slot mapping, not naming, decides which field a view lands in.
        sViewsWithIds.put(R.id.viewMemberCardPanel, 3);
        sViewsWithIds.put(R.id.flPublishCard, 4);
        sViewsWithIds.put(R.id.flConfirmCard, 5);
        sViewsWithIds.put(R.id.llMemberCardDetail, 6);
        sViewsWithIds.put(R.id.tvNewMember, 7);
        sViewsWithIds.put(R.id.tvAmountTitle, 8);
        sViewsWithIds.put(R.id.tvAmountContent, 9);
        sViewsWithIds.put(R.id.tvAmountTitle2, 10);
        sViewsWithIds.put(R.id.tvAmountContent2, 11);
        sViewsWithIds.put(R.id.llSendMessage, 12);
        sViewsWithIds.put(R.id.tvSendMessageTips, 13);
    }
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so the binding reports pending work before its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public MemberCardBinding(DataBindingComponent bindingComponent,  View root) {
        // If a view listed in sViewsWithIds is missing from the inflated tree, its slot stays null
        // and the matching base field is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MemberCardBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // Arguments follow the base parameter order. For example, slot 2 (displayBlockView) goes
        // first, and slot 5 (flConfirmCard) precedes slot 4 (flPublishCard) because the base lists
        // flConfirmCard before flPublishCard.
        super(bindingComponent, root, 0,
            (DisplayBlockView) bindings[2],
            (FrameLayout) bindings[5],
            (FrameLayout) bindings[4],
            (LinearLayout) bindings[6],
            (LinearLayout) bindings[12],
            (SmartRefreshLayout) bindings[1],
            (TextView) bindings[9],
            (TextView) bindings[11],
            (TextView) bindings[8],
            (TextView) bindings[10],
            (AppCompatTextView) bindings[7],
            (AppCompatTextView) bindings[13],
            (MemberCardPanelView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag set for mapBindings before setRootTag replaces it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled rebind starts from a fully built binding with the flag at
        // 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock shared with executeBindings and
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist: nothing is stored, and every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to zero under the lock; nothing else runs, so the views are left as they
        // are.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
