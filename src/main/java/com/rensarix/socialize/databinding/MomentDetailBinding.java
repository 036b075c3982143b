/*
 * Creates the message detail binding. mapBindings gathers the root and twenty-two views with ids
 * into twenty-three slots. The private constructor casts slots 1 to 22 to their view types and
 * passes them to MomentDetailBaseBinding in field order. The layout has no variables or data
 * expressions, so setVariable, onFieldChange and executeBindings do no binding work beyond
 * tracking the dirty flag.
 */
package com.rensarix.socialize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.lib_widget.ExpandTextView;
import com.rensarix.lib_widget.view.HyxFilterEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.socialize.R;

/**
 * Binding of activity_socialize_message_detail (root LinearLayout).
 */
public class MomentDetailBinding extends MomentDetailBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number is the constructor argument position minus nothing: slot 1 is the first
    // view argument, so the numbers here and the casts below must change together.
    sViewsWithIds.put(R.id.etReply, 1);
    sViewsWithIds.put(R.id.flImages, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.ivHead, 4);
    sViewsWithIds.put(R.id.ivSingleImage, 5);
    sViewsWithIds.put(R.id.ivZan, 6);
    sViewsWithIds.put(R.id.llBottomBar, 7);
    sViewsWithIds.put(R.id.llComment, 8);
    sViewsWithIds.put(R.id.llInputLayout, 9);
    sViewsWithIds.put(R.id.llZan, 10);
    sViewsWithIds.put(R.id.refreshLayout, 11);
    sViewsWithIds.put(R.id.rvImage, 12);
    sViewsWithIds.put(R.id.rvReply, 13);
    sViewsWithIds.put(R.id.scrollView, 14);
    sViewsWithIds.put(R.id.tvContent, 15);
    sViewsWithIds.put(R.id.tvDelete, 16);
    sViewsWithIds.put(R.id.tvName, 17);
    sViewsWithIds.put(R.id.tvReplyCount, 18);
    sViewsWithIds.put(R.id.tvSend, 19);
    sViewsWithIds.put(R.id.tvTime, 20);
    sViewsWithIds.put(R.id.tvZan, 21);
    sViewsWithIds.put(R.id.tvZanCount, 22);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * -1 until the constructor's invalidateAll sets 0x1; executeBindings then clears it to 0.
   */
  private long mDirtyFlags = -1;

  public MomentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: slot 0 for the root plus 22 views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private MomentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's class in the layout, or construction fails with a
    // ClassCastException; for example, slot 14 must be a NestedScrollView.
    super(bindingComponent, root, 0
        , (HyxFilterEditText) bindings[1]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[10]
        , (SmartRefreshLayout) bindings[11]
        , (RecyclerView) bindings[12]
        , (RecyclerView) bindings[13]
        , (NestedScrollView) bindings[14]
        , (ExpandTextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout tag the mapper checked; setRootTag then stores this binding on the root.
    this.mboundView0.setTag(null);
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
    // No variables exist, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the flag is cleared, because no view here is bound to data.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
