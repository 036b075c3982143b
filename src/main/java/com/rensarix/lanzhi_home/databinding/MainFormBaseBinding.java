/*
 * Holds typed references to seventeen views of a form layout. They are ten TextViews, four
 * LinearLayout containers, a RecyclerView, a SmartRefreshLayout and a HyxCommonButton. A concrete
 * subclass resolves the views by id from the inflated root and passes them in the constructor's
 * parameter order, which is alphabetical by field name. Each field is public, final and assigned
 * once, so callers reach the views directly and cannot reassign them.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MainFormBaseBinding extends ViewDataBinding {
    public final TextView fsBtn;

    public final HyxCommonButton fsBtnCheck;

    public final TextView fsBtnQx;

    public final TextView fsDayLog;

    public final TextView fsDayTv3;

    public final RecyclerView fsRc;

    public final LinearLayout layout1;

    public final LinearLayout layout2;

    public final TextView line;

    public final TextView px1;

    public final TextView px2;

    public final TextView rcNodata;

    public final LinearLayout setLayout;

    public final SmartRefreshLayout smartRefreshLayout;

    public final LinearLayout timeLayout;

    public final TextView tv1;

    public final TextView tv2;

    /**
     * Ten of the parameters are TextViews, so two swapped TextView arguments still compile and
     * only show up as the wrong view behind a field.
     */
    protected MainFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView fsBtn, HyxCommonButton fsBtnCheck, TextView fsBtnQx,
                                  TextView fsDayLog, TextView fsDayTv3, RecyclerView fsRc,
                                  LinearLayout layout1, LinearLayout layout2, TextView line,
                                  TextView px1, TextView px2, TextView rcNodata,
                                  LinearLayout setLayout, SmartRefreshLayout smartRefreshLayout,
                                  LinearLayout timeLayout, TextView tv1, TextView tv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fsBtn = fsBtn;
        this.fsBtnCheck = fsBtnCheck;
        this.fsBtnQx = fsBtnQx;
        this.fsDayLog = fsDayLog;
        this.fsDayTv3 = fsDayTv3;
        this.fsRc = fsRc;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.line = line;
        this.px1 = px1;
        this.px2 = px2;
        this.rcNodata = rcNodata;
        this.setLayout = setLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.timeLayout = timeLayout;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }
}
