/*
 * Binds fragment_overview_today to an OverviewTodayViewModel by watching its storeIncome LiveData
 * and writing that data into two private text views. setViewModel, directly or through
 * setVariable, stores the model, marks the binding dirty and requests a rebind. executeBindings
 * then reads the LiveData, registers it in observable slot 0 and sets both totals. When that
 * LiveData changes, onFieldChange marks the binding dirty again, so the next pass refreshes the
 * text.
 */
package com.rensarix.overview.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.overview.viewmodel.OverviewTodayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.overview.R;

/**
 * Binding of fragment_overview_today (root LinearLayout).
 */
public class OverviewTodayBindingImpl extends OverviewTodayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps five view ids to their slots; slots 6 and 7 have no entry here, so mapBindings fills them
   * from the views' own tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.voiceLayout, 2);
    sViewsWithIds.put(R.id.voiceClose, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  /**
   * Slots 6 and 7 are the two text views that executeBindings writes; they stay private because
   * nothing else touches them.
   */
  @NonNull
  private final TextView totalAmountText;
  @NonNull
  private final TextView totalCountText;
  public OverviewTodayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 covers the root (slot 0), the five id-mapped views (slots 1 to 5) and the two
    // tag-mapped text views (slots 6 and 7).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private OverviewTodayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observable slot that executeBindings fills with the
    // storeIncome LiveData.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[5]
        , (SmartRefreshLayout) bindings[4]
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.totalAmountText = (TextView) bindings[6];
    // The tags are cleared only after mapBindings has used them to find the views.
    this.totalAmountText.setTag(null);
    this.totalCountText = (TextView) bindings[7];
    this.totalCountText.setTag(null);
    setRootTag(root);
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
    // Only BR.viewModel (id 1) is accepted. A value of another type throws ClassCastException on
    // the cast, and null clears the view model.
    if (com.rensarix.overview.BR.viewModel == variableId) {
      setViewModel((OverviewTodayViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable OverviewTodayViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // OR-ing keeps any bits already pending instead of overwriting them.
      mDirtyFlags |= 0x1L;
    }
    // Observers of the binding's viewModel property are told at once, while the views themselves
    // change only in the scheduled rebind.
    notifyPropertyChanged(com.rensarix.overview.BR.viewModel);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of the one observed field, the storeIncome LiveData in slot 0, marks the binding
    // dirty, and returning true asks for a rebind.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the data is read, so a change that arrives during this pass marks
      // the binding dirty again instead of being lost.
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<com.rensarix.overview.bean.OverviewStoreIncomeInfo> storeIncome = mViewModel != null ? mViewModel.getStoreIncome() : null;
    // Registering on every pass means that after the view model is replaced, the observation
    // follows the new model's LiveData.
    updateLiveDataRegistration(0, storeIncome);
    com.rensarix.overview.bean.OverviewStoreIncomeInfo info = storeIncome != null ? storeIncome.getValue() : null;
    // Example: with no view model or no value, the views show "0.00" and "0". If getZje returns
    // "12.50" and getZbs returns null, they show "12.50" and "0".
    totalAmountText.setText(info != null && info.getZje() != null ? info.getZje() : "0.00");
    totalCountText.setText(info != null && info.getZbs() != null ? info.getZbs() : "0");
  }
}
