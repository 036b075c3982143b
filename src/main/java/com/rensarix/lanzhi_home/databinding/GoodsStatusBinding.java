/*
 * Binds the goods-status form under a single LinearLayout root. mapBindings fills 35 slots; slot 0
 * becomes the root and slots 1 to 34 are cast into the 34 view fields of GoodsStatusBindingBase.
 * Compared with GoodsEditBinding it adds a status row (layout_status, tv_status) and a tv_delete
 * text. It also casts plain EditText and ImageView where that class casts AppCompat and
 * rounded-image types. No variables are bound, so the only state is the dirty bit raised by
 * invalidateAll and cleared by executeBindings.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_home.R;

public class GoodsStatusBinding extends GoodsStatusBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 34, and with the root in slot 0 the array passed to mapBindings
        // needs 35 entries. A new id would take slot 35 and raise that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_food, 1);
        sViewsWithIds.put(R.id.et_mc, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.layout_price, 4);
        sViewsWithIds.put(R.id.et_cost, 5);
        sViewsWithIds.put(R.id.aPriceLine, 6);
        sViewsWithIds.put(R.id.aPriceTitle, 7);
        sViewsWithIds.put(R.id.aPriceCheck, 8);
        sViewsWithIds.put(R.id.layoutAPrice, 9);
        sViewsWithIds.put(R.id.aPriceEditor, 10);
        sViewsWithIds.put(R.id.aPriceStart, 11);
        sViewsWithIds.put(R.id.aPriceEnd, 12);
        sViewsWithIds.put(R.id.layout_type_select, 13);
        sViewsWithIds.put(R.id.type_recyclerView, 14);
        sViewsWithIds.put(R.id.fg_tv, 15);
        sViewsWithIds.put(R.id.line2, 16);
        sViewsWithIds.put(R.id.layout_gg, 17);
        sViewsWithIds.put(R.id.aPriceTip, 18);
        sViewsWithIds.put(R.id.layout_gg_cost, 19);
        sViewsWithIds.put(R.id.oldPriceText, 20);
        sViewsWithIds.put(R.id.tv_gg_cost, 21);
        sViewsWithIds.put(R.id.log_gg_cost, 22);
        sViewsWithIds.put(R.id.layout_status, 23);
        sViewsWithIds.put(R.id.tv_status, 24);
        sViewsWithIds.put(R.id.layout_add_kw, 25);
        sViewsWithIds.put(R.id.kw_recycleview, 26);
        sViewsWithIds.put(R.id.chargeCheck, 27);
        sViewsWithIds.put(R.id.chargeLayout, 28);
        sViewsWithIds.put(R.id.chargeTitle, 29);
        sViewsWithIds.put(R.id.chargeRecyclerView, 30);
        sViewsWithIds.put(R.id.tvTitle, 31);
        sViewsWithIds.put(R.id.tvTips, 32);
        sViewsWithIds.put(R.id.ivCheckLinkPerson, 33);
        sViewsWithIds.put(R.id.tv_delete, 34);
    }
    // views
    private final LinearLayout rootLayout;

    public GoodsStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private GoodsStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is the base constructor's parameter order. The first argument is slot 8
        // (aPriceCheck), tv_delete in slot 34 sits between oldPriceText and tv_gg_cost, and the
        // last is slot 14 (type_recyclerView). A layout view of a mismatched class fails at its
        // cast.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[8]
            , (EditText) bindings[10]
            , (TextView) bindings[12]
            , (View) bindings[6]
            , (TextView) bindings[11]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[7]
            , (CheckBox) bindings[27]
            , (LinearLayout) bindings[28]
            , (RecyclerView) bindings[30]
            , (TextView) bindings[29]
            , (EditText) bindings[5]
            , (EditText) bindings[2]
            , (TextView) bindings[15]
            , (CheckedTextView) bindings[33]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[26]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[13]
            , (View) bindings[3]
            , (View) bindings[16]
            , (ImageView) bindings[22]
            , (TextView) bindings[20]
            , (TextView) bindings[34]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (AppCompatTextView) bindings[32]
            , (AppCompatTextView) bindings[31]
            , (RecyclerView) bindings[14]
            );

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to identify the root, leaving the tag free for other
        // code.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind once every view field is in place.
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
            if (mDirtyFlags != 0)  return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and reports success without storing the value, since this binding
        // declares no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because 0 observed fields were registered with the super
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
