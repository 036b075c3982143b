/*
 * Declares the abstract binding type for the dish create form, exposing thirty-one views as public
 * final fields. A concrete subclass resolves the views from the inflated layout and passes them to
 * the protected constructor, which assigns each field once. Several fields share a name prefix,
 * such as the aPrice and charge views. Nothing in this type links their state; code that uses the
 * fields has to keep them consistent.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the dish form views: photo, name, price, activity price and dates, charges, tastes and type.
 */
public abstract class FoodCreatBinding extends ViewDataBinding {
    /**
     * This is a CheckBox, so it toggles on click by itself, unlike statusSwitch, a
     * CheckedTextView, which only changes when setChecked or toggle is called.
     */
    public final android.widget.CheckBox activitySwitch;
    public final android.widget.EditText aPriceEditor;
    public final android.widget.TextView endDateText;
    /**
     * A plain View, like singlePriceLine and line2, so only View methods such as setVisibility
     * apply to it.
     */
    public final android.view.View aPriceLine;
    public final android.widget.TextView beginDateText;
    public final android.widget.ImageView aPriceTip;
    public final android.widget.LinearLayout aPriceTitle;
    public final android.widget.CheckBox chargeSwitch;
    /**
     * chargeLayout, activityContentLayout and the other LinearLayout fields are containers. Hiding
     * one with setVisibility also hides all of its children.
     */
    public final android.widget.LinearLayout chargeLayout;
    public final androidx.recyclerview.widget.RecyclerView chargeRecyclerView;
    public final android.widget.TextView chargeTitle;
    /**
     * amountEditor and etName are AppCompatEditText, which extends EditText, so code written
     * against EditText, such as getText, works on them as on aPriceEditor.
     */
    public final androidx.appcompat.widget.AppCompatEditText amountEditor;
    public final androidx.appcompat.widget.AppCompatEditText etName;
    public final android.widget.TextView fgTv;
    /**
     * A CheckedTextView holds a checked state but does not flip it on click; a click handler has
     * to call toggle or setChecked.
     */
    public final android.widget.CheckedTextView statusSwitch;
    /**
     * This is a custom image view class from the widget library. The view in the matching slot
     * must be of this class or a subclass, or the subclass's cast fails at construction.
     */
    public final com.rensarix.lib_widget.view.RoundAngleImageView photoImage;
    /**
     * This is one of three RecyclerViews, with chargeRecyclerView and typeRecyclerView. Each shows
     * no items until it has its own adapter and layout manager.
     */
    public final androidx.recyclerview.widget.RecyclerView kwRecycleview;
    public final android.widget.LinearLayout activityContentLayout;
    public final android.widget.LinearLayout layoutAddKw;
    public final android.widget.LinearLayout layoutGg;
    public final android.widget.LinearLayout layoutGgCost;
    public final android.widget.LinearLayout singlePriceLayout;
    public final android.widget.LinearLayout layoutTypeSelect;
    public final android.view.View singlePriceLine;
    public final android.view.View line2;
    public final android.widget.ImageView ggActivityTag;
    public final android.widget.TextView originalPriceText;
    public final android.widget.TextView activityPriceText;
    /**
     * tvTips and tvTitle are AppCompatTextViews, which extend TextView, so TextView calls such as
     * setText apply to them.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvTips;
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    public final androidx.recyclerview.widget.RecyclerView typeRecyclerView;
    /**
     * The parameter order must equal the field order. Same-typed neighbours, such as beginDateText
     * and endDateText, can be swapped by a subclass without a compile error, which would show each
     * date in the other's place.
     */
    protected FoodCreatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox activitySwitch
        , android.widget.EditText aPriceEditor
        , android.widget.TextView endDateText
        , android.view.View aPriceLine
        , android.widget.TextView beginDateText
        , android.widget.ImageView aPriceTip
        , android.widget.LinearLayout aPriceTitle
        , android.widget.CheckBox chargeSwitch
        , android.widget.LinearLayout chargeLayout
        , androidx.recyclerview.widget.RecyclerView chargeRecyclerView
        , android.widget.TextView chargeTitle
        , androidx.appcompat.widget.AppCompatEditText amountEditor
        , androidx.appcompat.widget.AppCompatEditText etName
        , android.widget.TextView fgTv
        , android.widget.CheckedTextView statusSwitch
        , com.rensarix.lib_widget.view.RoundAngleImageView photoImage
        , androidx.recyclerview.widget.RecyclerView kwRecycleview
        , android.widget.LinearLayout activityContentLayout
        , android.widget.LinearLayout layoutAddKw
        , android.widget.LinearLayout layoutGg
        , android.widget.LinearLayout layoutGgCost
        , android.widget.LinearLayout singlePriceLayout
        , android.widget.LinearLayout layoutTypeSelect
        , android.view.View singlePriceLine
        , android.view.View line2
        , android.widget.ImageView ggActivityTag
        , android.widget.TextView originalPriceText
        , android.widget.TextView activityPriceText
        , androidx.appcompat.widget.AppCompatTextView tvTips
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , androidx.recyclerview.widget.RecyclerView typeRecyclerView
    ) {
        // Forwards the count of observable fields. A subclass that binds none passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySwitch = activitySwitch;
        this.aPriceEditor = aPriceEditor;
        this.endDateText = endDateText;
        this.aPriceLine = aPriceLine;
        this.beginDateText = beginDateText;
        this.aPriceTip = aPriceTip;
        this.aPriceTitle = aPriceTitle;
        this.chargeSwitch = chargeSwitch;
        this.chargeLayout = chargeLayout;
        this.chargeRecyclerView = chargeRecyclerView;
        this.chargeTitle = chargeTitle;
        this.amountEditor = amountEditor;
        this.etName = etName;
        this.fgTv = fgTv;
        this.statusSwitch = statusSwitch;
        this.photoImage = photoImage;
        this.kwRecycleview = kwRecycleview;
        this.activityContentLayout = activityContentLayout;
        this.layoutAddKw = layoutAddKw;
        this.layoutGg = layoutGg;
        this.layoutGgCost = layoutGgCost;
        this.singlePriceLayout = singlePriceLayout;
        this.layoutTypeSelect = layoutTypeSelect;
        this.singlePriceLine = singlePriceLine;
        this.line2 = line2;
        this.ggActivityTag = ggActivityTag;
        this.originalPriceText = originalPriceText;
        this.activityPriceText = activityPriceText;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.typeRecyclerView = typeRecyclerView;
    }
}
