/*
 * Declares the view holder for a layout with a bank section, an EditText, several text views and a
 * HyxCommonButton. It holds nine view references, each fixed once by the constructor, plus a
 * bindable BonusCashBankInfo slot that a subclass fills through setBankInfo and getBankInfo reads
 * back.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_bonus.bean.BonusCashBankInfo;

public abstract class BonusCashBankBinding extends ViewDataBinding {
    public final LinearLayout bankLayout;
    public final TextView cashAll;
    public final HyxCommonButton cashBtn;
    public final LinearLayout layoutQxErr;
    public final EditText numberText;
    public final TextView tipText;
    public final TextView tipText2;
    public final TextView tipText3;
    public final TextView toXiaoer;
    /**
     * Stays null until setBankInfo runs; the binding pass treats null as no text rather than
     * failing.
     */
    @Bindable
    protected BonusCashBankInfo mBankInfo;

    protected BonusCashBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout bankLayout, TextView cashAll, HyxCommonButton cashBtn,
                                   LinearLayout layoutQxErr, EditText numberText, TextView tipText,
                                   TextView tipText2, TextView tipText3, TextView toXiaoer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankLayout = bankLayout;
        this.cashAll = cashAll;
        this.cashBtn = cashBtn;
        this.layoutQxErr = layoutQxErr;
        this.numberText = numberText;
        this.tipText = tipText;
        this.tipText2 = tipText2;
        this.tipText3 = tipText3;
        this.toXiaoer = toXiaoer;
    }

    /**
     * BonusCashBankBindingImpl writes mBankInfo here and schedules a rebind, so getBankInfo and
     * the next pass both see the new value.
     */
    public abstract void setBankInfo(BonusCashBankInfo bankInfo);

    /**
     * Returns the last value given to setBankInfo, possibly null; it never reads from the views.
     */
    public BonusCashBankInfo getBankInfo() {
        return mBankInfo;
    }

}
