/*
 * Declares the abstract binding type for the dish edit form, exposing thirty-four views as public
 * final fields. The protected constructor assigns each of them once. A concrete subclass casts the
 * views found in the inflated layout and passes them in field order. Compared with
 * FoodCreatBinding, it adds status, delete and spec cost views and names several shared views
 * differently, so code written against one form does not compile against the other without
 * renaming.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the dish edit form: photo, name, price, activity price and dates, type, specs, tastes, charges, status and delete.
 */
public abstract class GoodsStatusBindingBase extends ViewDataBinding {
    /**
     * aPriceCheck and chargeCheck are CheckBoxes, which toggle on click by themselves. Nothing
     * here enables or hides the related editors and layouts when they change.
     */
    public final android.widget.CheckBox aPriceCheck;
    public final android.widget.EditText aPriceEditor;
    public final android.widget.TextView aPriceEnd;
    /**
     * A plain View, like line1 and line2, so only View methods such as setVisibility can be called
     * on it.
     */
    public final android.view.View aPriceLine;
    public final android.widget.TextView aPriceStart;
    public final android.widget.ImageView aPriceTip;
    public final android.widget.LinearLayout aPriceTitle;
    public final android.widget.CheckBox chargeCheck;
    public final android.widget.LinearLayout chargeLayout;
    public final androidx.recyclerview.widget.RecyclerView chargeRecyclerView;
    public final android.widget.TextView chargeTitle;
    /**
     * etCost and etMc are platform EditTexts, while the matching create form fields are
     * AppCompatEditText. Helpers that take EditText work with both.
     */
    public final android.widget.EditText etCost;
    public final android.widget.EditText etMc;
    public final android.widget.TextView fgTv;
    /**
     * ivCheckLinkPerson is a CheckedTextView despite its prefix. Read and set it with isChecked
     * and setChecked, not image methods; it does not toggle on click without a handler.
     */
    public final android.widget.CheckedTextView ivCheckLinkPerson;
    /**
     * ivFood is a plain ImageView, where the create form uses the widget library's
     * RoundAngleImageView for its photo.
     */
    public final android.widget.ImageView ivFood;
    /**
     * This is one of three RecyclerViews, with chargeRecyclerView and typeRecyclerView. None of
     * them shows items until it has its own adapter and layout manager.
     */
    public final androidx.recyclerview.widget.RecyclerView kwRecycleview;
    public final android.widget.LinearLayout layoutAPrice;
    public final android.widget.LinearLayout layoutAddKw;
    public final android.widget.LinearLayout layoutGg;
    public final android.widget.LinearLayout layoutGgCost;
    public final android.widget.LinearLayout layoutPrice;
    public final android.widget.LinearLayout layoutStatus;
    public final android.widget.LinearLayout layoutTypeSelect;
    public final android.view.View line1;
    public final android.view.View line2;
    /**
     * logGgCost is an ImageView, so text calls do not apply; tvGgCost is the TextView beside it by
     * name.
     */
    public final android.widget.ImageView logGgCost;
    public final android.widget.TextView oldPriceText;
    public final android.widget.TextView tvDelete;
    public final android.widget.TextView tvGgCost;
    public final android.widget.TextView tvStatus;
    /**
     * tvTips and tvTitle are AppCompatTextViews and accept every TextView call.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvTips;
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    public final androidx.recyclerview.widget.RecyclerView typeRecyclerView;
    /**
     * The thirty-four parameters must follow the field order. Long runs of same-typed views, such
     * as the LinearLayouts from layoutAPrice to layoutTypeSelect, can be swapped by a subclass
     * without a compile error.
     */
    protected GoodsStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox aPriceCheck
        , android.widget.EditText aPriceEditor
        , android.widget.TextView aPriceEnd
        , android.view.View aPriceLine
        , android.widget.TextView aPriceStart
        , android.widget.ImageView aPriceTip
        , android.widget.LinearLayout aPriceTitle
        , android.widget.CheckBox chargeCheck
        , android.widget.LinearLayout chargeLayout
        , androidx.recyclerview.widget.RecyclerView chargeRecyclerView
        , android.widget.TextView chargeTitle
        , android.widget.EditText etCost
        , android.widget.EditText etMc
        , android.widget.TextView fgTv
        , android.widget.CheckedTextView ivCheckLinkPerson
        , android.widget.ImageView ivFood
        , androidx.recyclerview.widget.RecyclerView kwRecycleview
        , android.widget.LinearLayout layoutAPrice
        , android.widget.LinearLayout layoutAddKw
        , android.widget.LinearLayout layoutGg
        , android.widget.LinearLayout layoutGgCost
        , android.widget.LinearLayout layoutPrice
        , android.widget.LinearLayout layoutStatus
        , android.widget.LinearLayout layoutTypeSelect
        , android.view.View line1
        , android.view.View line2
        , android.widget.ImageView logGgCost
        , android.widget.TextView oldPriceText
        , android.widget.TextView tvDelete
        , android.widget.TextView tvGgCost
        , android.widget.TextView tvStatus
        , androidx.appcompat.widget.AppCompatTextView tvTips
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , androidx.recyclerview.widget.RecyclerView typeRecyclerView
    ) {
        // Forwards the local field count to ViewDataBinding before the views are stored. A
        // subclass that observes nothing passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.aPriceCheck = aPriceCheck;
        this.aPriceEditor = aPriceEditor;
        this.aPriceEnd = aPriceEnd;
        this.aPriceLine = aPriceLine;
        this.aPriceStart = aPriceStart;
        this.aPriceTip = aPriceTip;
        this.aPriceTitle = aPriceTitle;
        this.chargeCheck = chargeCheck;
        this.chargeLayout = chargeLayout;
        this.chargeRecyclerView = chargeRecyclerView;
        this.chargeTitle = chargeTitle;
        this.etCost = etCost;
        this.etMc = etMc;
        this.fgTv = fgTv;
        this.ivCheckLinkPerson = ivCheckLinkPerson;
        this.ivFood = ivFood;
        this.kwRecycleview = kwRecycleview;
        this.layoutAPrice = layoutAPrice;
        this.layoutAddKw = layoutAddKw;
        this.layoutGg = layoutGg;
        this.layoutGgCost = layoutGgCost;
        this.layoutPrice = layoutPrice;
        this.layoutStatus = layoutStatus;
        this.layoutTypeSelect = layoutTypeSelect;
        this.line1 = line1;
        this.line2 = line2;
        this.logGgCost = logGgCost;
        this.oldPriceText = oldPriceText;
        this.tvDelete = tvDelete;
        this.tvGgCost = tvGgCost;
        this.tvStatus = tvStatus;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.typeRecyclerView = typeRecyclerView;
    }
}
