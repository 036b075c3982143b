/*
 * Binds the used-day screen. The constructor collects the layout's nine slots, hands the five
 * views with ids to ViewModelBaseBinding, and keeps the root and three text views itself. Setting
 * a view model sets a dirty bit and schedules a rebind. executeBindings reads the view model's
 * used LiveData, registers it as observed field 0, and writes the bean's time, header amount and
 * header discount into the three text views. A later change to that LiveData reaches
 * onFieldChange, which sets its dirty bit so the texts are written again.
 */
package com.rensarix.right.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.right.R;
import com.rensarix.right.bean.ShareRightUsedBean;
import com.rensarix.right.viewmodel.ShareRightUsedDayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_share_right_used_day: the day's header (time, order and discount amounts)
 * follows viewModel.usedLiveData.
 */
public class ShareRightUsedFragmentBinding extends ViewModelBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 belong to views with ids. Slots 6 to 8 hold the three text views without ids,
    // which are found through their binding tags, so mapBindings is asked for 9 slots.
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.contentLayout, 2);
    sViewsWithIds.put(R.id.stateViewParent, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView7;
  @NonNull
  private final TextView mboundView8;
  /**
   * Dirty bits: 0x1 means the used LiveData changed, 0x2 means a view model was set, and 0x4 means
   * a full invalidate. All bits stay set (-1) until the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ShareRightUsedFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ShareRightUsedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed-field slot, which holds the LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (SmartRefreshLayout) bindings[4]
        , (RelativeLayout) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tags left on these views once they have been mapped into slots. The root
    // then receives this binding through setRootTag.
    this.mboundView0.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so a full invalidate replaces earlier bits; for example, 0x3
      // becomes 0x4.
      mDirtyFlags = 0x4L;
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
    // variableId is ignored. Any ShareRightUsedDayViewModel, or null, becomes the view model, and
    // any other object is refused with false.
    if (variable instanceof ShareRightUsedDayViewModel || variable == null) {
      setViewModel((ShareRightUsedDayViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ShareRightUsedDayViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Example: after construction the flags are 0x4. Setting a view model makes them 0x6 until
      // the next executeBindings clears them to 0.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Returning true makes the base class request a rebind. Only field 0 is tracked, so other
        // ids return false.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before reading, and every view is rebound whatever bits were set. A
      // change that arrives while binding sets a bit again and leads to another pass.
      mDirtyFlags = 0;
    }
    MutableLiveData<ShareRightUsedBean> usedLiveData = mViewModel != null ? mViewModel.getUsedLiveData() : null;
    // Registering under field 0 moves the observer to the current LiveData, or drops it when null.
    // Replacing the view model therefore stops updates from the old one.
    updateLiveDataRegistration(0, usedLiveData);
    ShareRightUsedBean used = usedLiveData != null ? usedLiveData.getValue() : null;
    // A null view model, LiveData or value leaves all three texts empty, because setText(null)
    // shows an empty string.
    mboundView6.setText(used != null ? used.getSj() : null);
    mboundView7.setText(used != null ? used.getHeaderAmount() : null);
    mboundView8.setText(used != null ? used.getHeaderDiscount() : null);
  }
}
