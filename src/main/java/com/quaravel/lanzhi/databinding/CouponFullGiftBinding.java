/*
 * Exposes sixteen views as public final fields plus one bindable Boolean, mPackFlag. A subclass
 * must implement its setter, while the getter here returns the stored value. The constructor
 * assigns each view once, in the order the subclass passes them.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that PackCouponBindingImpl binds, in the order it passes them.
 */
public abstract class CouponFullGiftBinding extends ViewDataBinding {
    public final TextView addButton;

    public final EditText amountEditor;

    public final ConstraintLayout singleLayout;

    public final EditText countEditor;

    public final EditText limitEditor;

    public final LinearLayout packLayout;

    public final EditText nameEditor;

    public final RecyclerView recyclerView;

    public final EditText timeEditor;

    public final TextView countLabel;

    public final TextView unitText;

    public final TextView nameLabel;

    public final TextView view1;

    public final TextView view2;

    public final TextView view3;

    public final TextView view4;

    @Bindable
    protected Boolean mPackFlag;

    /**
     * Five parameters are EditText and eight are TextView, so a call with two of them swapped
     * still compiles. The order must match the subclass's slot order, or amountEditor, for
     * example, would hold the view meant for countEditor.
     */
    protected CouponFullGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addButton, EditText amountEditor, ConstraintLayout singleLayout, EditText countEditor, EditText limitEditor, LinearLayout packLayout, EditText nameEditor, RecyclerView recyclerView, EditText timeEditor, TextView countLabel, TextView unitText, TextView nameLabel, TextView view1, TextView view2, TextView view3, TextView view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.amountEditor = amountEditor;
        this.singleLayout = singleLayout;
        this.countEditor = countEditor;
        this.limitEditor = limitEditor;
        this.packLayout = packLayout;
        this.nameEditor = nameEditor;
        this.recyclerView = recyclerView;
        this.timeEditor = timeEditor;
        this.countLabel = countLabel;
        this.unitText = unitText;
        this.nameLabel = nameLabel;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    public abstract void setPackFlag(@Nullable Boolean packFlag);

    /**
     * Returns mPackFlag as is, including null, so callers must check it before unboxing to
     * boolean.
     */
    @Nullable
    public Boolean getPackFlag() {
        return mPackFlag;
    }
}
