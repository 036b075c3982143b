/*
 * Builds the home-screen binding. mapBindings finds the root and four views with ids in five
 * slots, and the constructor casts slots 1 to 4 and passes them up to MagicTabBaseBinding. No
 * variable or data expression exists here, so rebinding amounts to clearing the dirty flag.
 */
package com.rensarix.socialize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.socialize.R;

/**
 * Binding of activity_socialize_home (root LinearLayout).
 */
public class MagicTabBinding extends MagicTabBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor; for example, slot 2 is cast to
    // MagicIndicator.
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.magicIndicator, 2);
    sViewsWithIds.put(R.id.sendMsgView, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Becomes 0x1 when the constructor calls invalidateAll, and 0 after executeBindings.
   * hasPendingBindings reports true only in between.
   */
  private long mDirtyFlags = -1;

  public MagicTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MagicTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (MagicIndicator) bindings[2]
        , (TextView) bindings[3]
        , (ViewPager) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is no longer needed once the mapper has used it, and setRootTag puts
    // this binding in its place.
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
    // There is no variable, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole binding step, because no view takes a value from data.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
