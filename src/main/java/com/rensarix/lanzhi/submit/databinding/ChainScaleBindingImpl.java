/*
 * Keeps one EditText in step with the chain scale string of a SubmitInfo's baseInfo, and also
 * holds a button found by its id. A SubmitInfo passed to setSubmitInfo or setVariable sets dirty
 * bit 0x1 and asks for a rebind. executeBindings later reads and clears the dirty bits under the
 * object's lock, then copies the value into the field. Bit 0x2 means a full refresh and is set by
 * invalidateAll from the constructor, so the first pass writes the text.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;

public class ChainScaleBindingImpl extends SubmitInfoBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_next has an id rather than a binding tag, so it is placed at slot 2 of the bindings
        // array, which the base class keeps as nextButton.
        sViewsWithIds.put(R.id.tv_next, 2);
    }
    private final LinearLayout rootLayout;

    public ChainScaleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: 0 is the root layout, 1 the chain scale input and 2 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChainScaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (HyxCommonButton) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the view; setRootTag then links this binding to
        // the root.
        this.rootLayout.setTag(null);
        this.chainScaleInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x2 already covers every binding.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.info == variableId) {
            setSubmitInfo((SubmitInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubmitInfo(SubmitInfo SubmitInfo) {
        this.mSubmitInfo = SubmitInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmitInfo submitInfo = mSubmitInfo;
        String submitInfoBaseInfoChainScale = null;

        // Mask 0x3 is the info bit or a full refresh. A null SubmitInfo or a null baseInfo leaves
        // the text null, which clears the input.
        if ((dirtyFlags & 0x3L) != 0) {
                if (submitInfo != null) {
                    SubmitInfo.BaseInfo submitInfoBaseInfo = submitInfo.baseInfo;

                    if (submitInfoBaseInfo != null) {
                        submitInfoBaseInfoChainScale = submitInfoBaseInfo.chainScale;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.chainScaleInput, submitInfoBaseInfoChainScale);
        }
    }
    /**
     * invalidateAll in the constructor runs after this initializer and replaces the value with
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
