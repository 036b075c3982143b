/*
 * Resolves the settings form layout's sixteen id-carrying views and hands them to
 * ActivityWmSettingBinding. They are a CheckBox, two LinearLayouts, four EditTexts, eight
 * TextViews and a HyxCommonButton. mapBindings fills a seventeen-slot array with the LinearLayout
 * root at slot 0, and the private constructor casts each slot to the superclass's parameter type.
 * With no variables or observable fields, the binding's own state is only the dirty flag, guarded
 * by the instance lock.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_home.R;

public class SettingsFormBinding extends ActivityWmSettingBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = (ViewDataBinding.IncludedLayouts)null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_name, 1);
        viewIdMap.put(R.id.tv_log, 2);
        viewIdMap.put(R.id.cb_take_status, 3);
        viewIdMap.put(R.id.tv2, 4);
        viewIdMap.put(R.id.et_psf, 5);
        viewIdMap.put(R.id.tv3, 6);
        // check_jj (slot 7) and check_gd (slot 9) are cast to LinearLayout, while time_check1 and
        // time_check2 (slots 8 and 10) are cast to TextView. A different view class behind any of
        // these ids would throw ClassCastException at construction.
        viewIdMap.put(R.id.check_jj, 7);
        viewIdMap.put(R.id.time_check1, 8);
        viewIdMap.put(R.id.check_gd, 9);
        viewIdMap.put(R.id.time_check2, 10);
        viewIdMap.put(R.id.et_dbf, 11);
        viewIdMap.put(R.id.tv4, 12);
        viewIdMap.put(R.id.et_qsf, 13);
        viewIdMap.put(R.id.tv5, 14);
        viewIdMap.put(R.id.et_phone, 15);
        viewIdMap.put(R.id.btn_set, 16);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SettingsFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    private SettingsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order. Slot 16 comes first,
        // then 3, 9 and 7, then the EditText slots 11, 15, 5 and 13, and finally the TextView
        // slots, ending with 2 and 1.
        super(bindingComponent, root, 0,
                (HyxCommonButton) bindings[16],
                (CheckBox) bindings[3],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[7],
                (EditText) bindings[11],
                (EditText) bindings[15],
                (EditText) bindings[5],
                (EditText) bindings[13],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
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
        // Only the flag is reset, since there is no expression to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
