/*
 * Binds a SignInfoViewModel to the sign-state layout. Views are resolved once at construction, and
 * the reasons a rebind is needed are kept in a bitmask. Setting the view model, invalidateAll and
 * signInfo LiveData changes each set a flag and schedule a rebind. executeBindings then clears the
 * flags, reads signInfo's current value, and sets the state text plus the visibility of that text
 * and a placeholder view.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.bean.SignInfoBean;

/**
 * Description: 签到信息状态控件
 * Filename: SignStateBindingImpl
 */
public class SignStateBindingImpl extends SignStateBinding {
    /**
     * There are no included layouts. sViewsWithIds maps layout ids to slots 3 to 6 of the bindings
     * array, while mapBindings fills slots 0 to 2 through the tags Data Binding puts on views with
     * expressions.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stateViewParent, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.streetText, 5);
        sViewsWithIds.put(R.id.authText, 6);
    }

    private final LinearLayout stateViewParent;
    private final View statePlaceholder;
    /**
     * Bitmask of pending work: 0x1 means the signInfo value changed, 0x2 means the view model was
     * replaced, and 0x4 means a full invalidation. It starts with every bit set, so
     * hasPendingBindings is already true during construction.
     */
    private long mDirtyFlags = -1L;

    public SignStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, one slot per view the binding tracks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SignStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields. Local field 0 is the signInfo LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[6]
        );
        this.stateViewParent = (LinearLayout) bindings[0];
        // The binding tags are cleared after lookup. setRootTag then ties this binding to the root
        // view, and invalidateAll schedules the first bind.
        this.stateViewParent.setTag(null);
        this.statePlaceholder = (View) bindings[1];
        this.statePlaceholder.setTag(null);
        this.stateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x4 alone falls inside the 0x7 mask
            // that executeBindings checks, so every value is read again.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than viewModel, telling the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi_mine.viewmodel.SignInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.rensarix.lanzhi_mine.viewmodel.SignInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The bind runs later on the scheduled pass, so several setter calls before it
            // collapse into one executeBindings run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the signInfo LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onSignInfoChanged((androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi_mine.bean.SignInfoBean>) object, fieldId);
        }
        return false;
    }

    private boolean onSignInfoChanged(androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi_mine.bean.SignInfoBean> data, int fieldId) {
        // Only a change reported with the all-fields id marks the binding dirty. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving during this pass sets a
        // fresh flag and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rensarix.lanzhi_mine.viewmodel.SignInfoViewModel viewModel = this.viewModel;
        String viewModelStateStringSpanIdString = null;
        int viewModelSignInfoValueShowSignInt0VISIBLEInt1GONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<SignInfoBean> viewModelSignInfo = null;
            SignInfoBean viewModelSignInfoValue = null;
            boolean viewModelSignInfoValueShowSign = false;

            if (viewModel != null) {
                // read viewModel.signInfo
                viewModelSignInfo = viewModel.getSignInfo();
            }
            // This runs on every pass, so the observer follows the current view model's LiveData.
            // Passing null drops the old registration.
            updateLiveDataRegistration(0, viewModelSignInfo);

            if (viewModelSignInfo != null) {
                // read viewModel.signInfo.getValue()
                viewModelSignInfoValue = viewModelSignInfo.getValue();
            }

            // A null anywhere in the chain leaves showSign false: placeholder and state text go
            // GONE and the text is set to null.
            if (viewModelSignInfoValue != null) {
                // read viewModel.signInfo.getValue().showSign()
                viewModelSignInfoValueShowSign = viewModelSignInfoValue.showSign();
                // read viewModel.signInfo.getValue().getTitleText()
                viewModelStateStringSpanIdString = viewModelSignInfoValue.getTitleText();
            }
            dirtyFlags |= viewModelSignInfoValueShowSign ? 0x10L : 0x8L;

            // read viewModel.signInfo.getValue().showSign() ? View.VISIBLE : View.GONE
            viewModelSignInfoValueShowSignInt0VISIBLEInt1GONE = viewModelSignInfoValueShowSign ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.statePlaceholder.setVisibility(viewModelSignInfoValueShowSignInt0VISIBLEInt1GONE);
            TextViewBindingAdapter.setText(this.stateText, viewModelStateStringSpanIdString);
            this.stateText.setVisibility(viewModelSignInfoValueShowSignInt0VISIBLEInt1GONE);
        }
    }

}
