/*
 * Fills a cash-delivery form from one CashDeliverBean: five EditText views get the bean's five
 * string properties and the checkbox gets isOpen. The constructor resolves the views from the
 * layout, and invalidateAll then marks everything dirty; setCashDeliver adds its own bit. Each
 * rebind pass copies and clears dirtyFlags under the instance lock, then pushes all six values at
 * once if either bit was set.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.BindingVariables;
import com.rensarix.lanzhi_home.R;
import com.rensarix.lanzhi_home.bean.CashDeliverBean;

public class CashDeliverBindingImpl extends CashDeliverBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the four views found by id the slots 7 to 10 in the bindings array; slots 0 to 6 hold
     * the root and the six views that receive values.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.packGroup, 7);
        viewIdMap.put(R.id.packPiece, 8);
        viewIdMap.put(R.id.packAll, 9);
        viewIdMap.put(R.id.btnSave, 10);
    }
    /**
     * Bit 0x1 means the bean changed and 0x2 means a full rebind; -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final EditText mboundView2;
    private final EditText mboundView3;
    private final EditText mboundView4;
    private final EditText mboundView5;
    private final EditText mboundView6;

    public CashDeliverBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private CashDeliverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rensarix.commonui.view.HyxCommonButton) bindings[10]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            );
        // Clears the view tags that mapBindings used to locate these views; the root is tagged
        // separately by setRootTag.
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is folded into the full-rebind bit;
                // executeBindings treats both bits the same.
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The bean arrives under the id BindingVariables.device; any other id leaves state
        // untouched and returns false.
        if (BindingVariables.device == variableId) {
            setCashDeliver((CashDeliverBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCashDeliver(CashDeliverBean CashDeliver) {
        // The field is written before the bit is set under the lock, so a pass that sees 0x1 also
        // reads the new bean. A null bean is accepted and later clears every field.
        this.cashDeliver = CashDeliver;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the super constructor is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter running during this pass
            // leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cashDeliverContactPhone = null;
        java.lang.String cashDeliverPzje = null;
        java.lang.String cashDeliverConfigScope = null;
        java.lang.String cashDeliverDbje = null;
        boolean cashDeliverIsOpen = false;
        CashDeliverBean cashDeliver = this.cashDeliver;
        java.lang.String cashDeliverSettleAmount = null;

        // Mask 0x3 accepts either a new bean or a full rebind. With a null bean the locals keep
        // their defaults, so the texts become null and the checkbox is unchecked.
        if ((dirtyFlags & 0x3L) != 0 && cashDeliver != null) {
                cashDeliverContactPhone = cashDeliver.getLxdh();
                cashDeliverPzje = cashDeliver.getPzje();
                cashDeliverDbje = cashDeliver.getDbje();
                cashDeliverSettleAmount = cashDeliver.getQsje();
                cashDeliverConfigScope = cashDeliver.getPzfw();
                cashDeliverIsOpen = cashDeliver.isOpen();
        }
        // Kept outside the null check so a null bean still overwrites old values. Example: flags
        // 0x2 with a bean whose isOpen is true checks the box and fills views 2 to 6 from getPzfw,
        // getPzje, getDbje, getQsje and getLxdh.
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, cashDeliverIsOpen);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, cashDeliverConfigScope);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, cashDeliverPzje);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, cashDeliverDbje);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, cashDeliverSettleAmount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, cashDeliverContactPhone);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): cashDeliver
        flag 1 (0x2L): null
    flag mapping end*/
}
