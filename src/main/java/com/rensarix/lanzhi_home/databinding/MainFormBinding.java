/*
 * Resolves the form layout's seventeen id-carrying views and hands them to MainFormBaseBinding.
 * mapBindings fills an eighteen-slot array: slot 0 is the LinearLayout root, and slots 1 to 17
 * follow the order of viewIdMap. The private constructor reads those slots in the base
 * constructor's order. No variables or observable fields are bound, so the only state is the dirty
 * flag, set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainFormBinding extends MainFormBaseBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = (ViewDataBinding.IncludedLayouts)null;
        viewIdMap = new SparseIntArray();
        // The constructor indexes the array by these slot numbers. For example, fs_btn is slot 14
        // and becomes fsBtn, the first view argument, while fs_btn_check at slot 17 becomes the
        // second.
        viewIdMap.put(R.id.layout1, 1);
        viewIdMap.put(R.id.tv1, 2);
        viewIdMap.put(R.id.px1, 3);
        viewIdMap.put(R.id.line, 4);
        viewIdMap.put(R.id.layout2, 5);
        viewIdMap.put(R.id.tv2, 6);
        viewIdMap.put(R.id.px2, 7);
        viewIdMap.put(R.id.time_layout, 8);
        viewIdMap.put(R.id.fs_day_tv3, 9);
        viewIdMap.put(R.id.fs_day_log, 10);
        viewIdMap.put(R.id.smartRefreshLayout, 11);
        viewIdMap.put(R.id.fs_rc, 12);
        viewIdMap.put(R.id.rc_nodata, 13);
        viewIdMap.put(R.id.fs_btn, 14);
        viewIdMap.put(R.id.set_layout, 15);
        viewIdMap.put(R.id.fs_btn_qx, 16);
        viewIdMap.put(R.id.fs_btn_check, 17);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public MainFormBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root at 0 plus the seventeen ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private MainFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read out of slot order to match the base constructor's alphabetical
        // parameters. Each cast must agree with the view's actual class, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) bindings[14],
                (HyxCommonButton) bindings[17],
                (TextView) bindings[16],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (RecyclerView) bindings[12],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[13],
                (LinearLayout) bindings[15],
                (SmartRefreshLayout) bindings[11],
                (LinearLayout) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's inflation tag before setRootTag lets the root carry this binding
        // instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
