/*
 * Binds a settings layout that has no variables. The constructor maps the inflated views into 25
 * slots and hands 23 of them to ActivityCashActiveDinnerCodeBinding in that class's parameter
 * order. It keeps the scroll root and linear layout privately and schedules one rebind. Because
 * setVariable, onFieldChange and executeBindings touch no views, a rebind only resets the dirty
 * flag.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

public class DeskSettingsBinding extends ActivityCashActiveDinnerCodeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.cb_take_status, 3);
    sViewsWithIds.put(R.id.take_out_layout, 4);
    sViewsWithIds.put(R.id.tw_wm, 5);
    sViewsWithIds.put(R.id.tv_log, 6);
    sViewsWithIds.put(R.id.wm_status, 7);
    sViewsWithIds.put(R.id.wm2, 8);
    sViewsWithIds.put(R.id.tv_desk_name, 9);
    sViewsWithIds.put(R.id.tv_status, 10);
    sViewsWithIds.put(R.id.iv_enter, 11);
    sViewsWithIds.put(R.id.cell_printsetting, 12);
    sViewsWithIds.put(R.id.tv_print_name, 13);
    sViewsWithIds.put(R.id.tv_time, 14);
    sViewsWithIds.put(R.id.cb_take_time, 15);
    sViewsWithIds.put(R.id.time_main_layout, 16);
    sViewsWithIds.put(R.id.tv2, 17);
    sViewsWithIds.put(R.id.time_all, 18);
    sViewsWithIds.put(R.id.time_check1, 19);
    sViewsWithIds.put(R.id.time_zdy, 20);
    sViewsWithIds.put(R.id.time_check2, 21);
    sViewsWithIds.put(R.id.time_layout, 22);
    sViewsWithIds.put(R.id.tv_time_start, 23);
    sViewsWithIds.put(R.id.tv_time_end, 24);
  }

  // views
  @NonNull
  private final com.rensarix.lib_widget.OnNestedScrollView scrollRoot;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits are set at first, so hasPendingBindings is true from construction; invalidateAll then
   * sets the value to 1.
   */
  private long dirtyFlags = -1;

    public DeskSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must exceed the highest slot index, 24, or the casts below would read
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private DeskSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot numbers: slot 3 (cb_take_status)
        // goes first, slot 15 (cb_take_time) second and slot 12 (cell_printsetting) third. Each
        // cast must match the layout's actual view type or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (ImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[20]
                , (TextView) bindings[17]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[7]
        );
        this.scrollRoot = (com.rensarix.lib_widget.OnNestedScrollView) bindings[0];
        // Tags are cleared after mapping, so these views no longer carry the markers that were
        // used to find them.
        this.scrollRoot.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Links root to this binding before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
