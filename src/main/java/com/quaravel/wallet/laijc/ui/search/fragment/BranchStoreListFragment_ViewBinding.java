/*
 * Connects BranchStoreListFragment to its views. The constructor finds the required recycler view
 * in the given root and stores it in the fragment's field, and unbind clears that field once.
 */
package com.quaravel.wallet.laijc.ui.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class BranchStoreListFragment_ViewBinding implements Unbinder {
  private BranchStoreListFragment target;

  public BranchStoreListFragment_ViewBinding(BranchStoreListFragment target, View source) {
    this.target = target;

    // Finding the view also checks its type against RecyclerView, and the string labels the field
    // in the error raised when the view is missing.
    target.branchStoreRecycler = Utils.findRequiredViewAsType(source, R.id.branch_store_recycler, "field 'branchStoreRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BranchStoreListFragment target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchStoreRecycler = null;
  }
}
