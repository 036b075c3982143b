/*
 * Resolves the views of a statistics layout and hands them to StatisticsBinding. They include a
 * NestedScrollView inside a SmartRefreshLayout, a BarChart and a PieChart from the
 * com.github.mikephil.charting library, two RecyclerViews and many TextViews. The layout has no
 * binding expressions or variables. After construction, the only state is the dirty-flag word
 * recording whether a binding pass is pending.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.R;

public class StatisticsBindingImpl extends StatisticsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Thirty-three ids fill slots 1 to 33, and slot 0 is reserved for the root. Each slot number
    // is the index read from the bindings array in the super call below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.smartRefreshLayout, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.dateText, 3);
    sViewsWithIds.put(R.id.amountText, 4);
    sViewsWithIds.put(R.id.amountPercent, 5);
    sViewsWithIds.put(R.id.countText, 6);
    sViewsWithIds.put(R.id.countPercent, 7);
    sViewsWithIds.put(R.id.trendAmountText, 8);
    sViewsWithIds.put(R.id.trendCountText, 9);
    sViewsWithIds.put(R.id.trendRecyclerView, 10);
    sViewsWithIds.put(R.id.trendMoreText, 11);
    sViewsWithIds.put(R.id.compareAmountText, 12);
    sViewsWithIds.put(R.id.compareCountText, 13);
    sViewsWithIds.put(R.id.compareBar, 14);
    sViewsWithIds.put(R.id.compareReloadText, 15);
    sViewsWithIds.put(R.id.customPieChart, 16);
    sViewsWithIds.put(R.id.view1, 17);
    sViewsWithIds.put(R.id.textView7, 18);
    sViewsWithIds.put(R.id.customXkText, 19);
    sViewsWithIds.put(R.id.customXkPercent, 20);
    sViewsWithIds.put(R.id.view2, 21);
    sViewsWithIds.put(R.id.textView8, 22);
    sViewsWithIds.put(R.id.customHtkText, 23);
    sViewsWithIds.put(R.id.customHtkPercent, 24);
    sViewsWithIds.put(R.id.view3, 25);
    sViewsWithIds.put(R.id.textView9, 26);
    sViewsWithIds.put(R.id.customHyText, 27);
    sViewsWithIds.put(R.id.customHyPercent, 28);
    sViewsWithIds.put(R.id.llCostumeRank, 29);
    sViewsWithIds.put(R.id.customSortAmount, 30);
    sViewsWithIds.put(R.id.customSortCount, 31);
    sViewsWithIds.put(R.id.customReloadText, 32);
    sViewsWithIds.put(R.id.customRecyclerView, 33);
  }
  private final android.widget.LinearLayout rootLayout;

  public StatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 34 is the root slot plus 33 id slots, so the array covers the highest index, 33.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private StatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. For example, the
    // call starts with slot 5 (amountPercent) and then slot 4 (amountText). The three plain View
    // casts at the end take slots 17, 21 and 25, the view1, view2 and view3 ids.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (com.github.mikephil.charting.charts.BarChart) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[27]
        , (com.github.mikephil.charting.charts.PieChart) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[33]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[29]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[25]
        );
    // The root is cast to LinearLayout, so a root of another type would throw ClassCastException
    // here.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the single pending bit and requests the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is nothing observed, so every change callback returns
    // false and triggers no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags is all this pass does. hasPendingBindings then returns false
    // until invalidateAll is called again.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
