/*
 * Abstract Data Binding holder for a card settings layout. It exposes final references to the
 * scroll container, the card preview, name fields, type list, discount, time and gift sections,
 * the error tip and the publish button. It declares no bindable variables, so every member is a
 * plain view handle that callers read directly. The constructor sets all references once, and they
 * cannot be reassigned afterwards.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView;
import com.quaravel.lanzhi.mvp.widget.FullGoodsConfigParentView;
import com.quaravel.lanzhi.mvp.widget.FullMoneyConfigParentView;
import com.rensarix.commonui.view.HyxCommonButton;

public abstract class CardSettingBinding extends ViewDataBinding {
    public final RelativeLayout cardLayout;

    public final TextView cardName;

    /**
     * cardName2 is the only EditText among these views; cardName, by contrast, is a TextView.
     */
    public final EditText cardName2;

    public final FrameLayout flFullGift;

    /**
     * giftViewGoods and giftViewMoney are both always held; nothing in this class chooses between
     * them.
     */
    public final FullGoodsConfigParentView giftViewGoods;

    public final FullMoneyConfigParentView giftViewMoney;

    public final LinearLayout llCardDiscount;

    public final LinearLayout llCardKf;

    public final LinearLayout llCardTime;

    public final LinearLayout llDiscountSet;

    public final LinearLayout llGiftContent;

    public final LinearLayout llGiftType;

    public final HyxCommonButton publishBtn;

    public final RecyclerView rvTypeList;

    public final NestedScrollView scrollView;

    public final AppCompatTextView tvCardDiscount;

    public final AppCompatTextView tvCardEditName;

    public final AppCompatTextView tvCardKf;

    /**
     * tvCardName is filled from the constructor parameter tvCardName2, not from a parameter of its
     * own name, so keep that pairing when adding or reordering parameters.
     */
    public final TextView tvCardName;

    public final AppCompatTextView tvCardTime;

    public final TextView tvDiscountText;

    public final AppCompatTextView tvErrorTips;

    public final AppCompatTextView tvGiftType;

    /**
     * Seven fields from here on share the MemberCardTitleView type.
     */
    public final MemberCardTitleView tvTitleCardName;

    public final MemberCardTitleView tvTitleCardType;

    public final MemberCardTitleView tvTitleGiftType;

    public final MemberCardTitleView viewKfType;

    public final MemberCardTitleView viewSetCardTime;

    public final MemberCardTitleView viewTitleDiscount;

    public final MemberCardTitleView viewTitleGift;

    /**
     * Takes 30 views positionally. Several adjacent parameters share a type, such as six
     * LinearLayouts in a row and seven MemberCardTitleViews at the end. A swapped argument between
     * two of them still compiles and quietly binds the wrong view to a field.
     */
    protected CardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout cardLayout, TextView cardName, EditText cardName2, FrameLayout flFullGift, FullGoodsConfigParentView giftViewGoods, FullMoneyConfigParentView giftViewMoney, LinearLayout llCardDiscount, LinearLayout llCardKf, LinearLayout llCardTime, LinearLayout llDiscountSet, LinearLayout llGiftContent, LinearLayout llGiftType, HyxCommonButton publishBtn, RecyclerView rvTypeList, NestedScrollView scrollView, AppCompatTextView tvCardDiscount, AppCompatTextView tvCardEditName, AppCompatTextView tvCardKf, TextView tvCardName2, AppCompatTextView tvCardTime, TextView tvDiscountText, AppCompatTextView tvErrorTips, AppCompatTextView tvGiftType, MemberCardTitleView tvTitleCardName, MemberCardTitleView tvTitleCardType, MemberCardTitleView tvTitleGiftType, MemberCardTitleView viewKfType, MemberCardTitleView viewSetCardTime, MemberCardTitleView viewTitleDiscount, MemberCardTitleView viewTitleGift) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.cardName = cardName;
        this.cardName2 = cardName2;
        this.flFullGift = flFullGift;
        this.giftViewGoods = giftViewGoods;
        this.giftViewMoney = giftViewMoney;
        this.llCardDiscount = llCardDiscount;
        this.llCardKf = llCardKf;
        this.llCardTime = llCardTime;
        this.llDiscountSet = llDiscountSet;
        this.llGiftContent = llGiftContent;
        this.llGiftType = llGiftType;
        this.publishBtn = publishBtn;
        this.rvTypeList = rvTypeList;
        this.scrollView = scrollView;
        this.tvCardDiscount = tvCardDiscount;
        this.tvCardEditName = tvCardEditName;
        this.tvCardKf = tvCardKf;
        this.tvCardName = tvCardName2;
        this.tvCardTime = tvCardTime;
        this.tvDiscountText = tvDiscountText;
        this.tvErrorTips = tvErrorTips;
        this.tvGiftType = tvGiftType;
        this.tvTitleCardName = tvTitleCardName;
        this.tvTitleCardType = tvTitleCardType;
        this.tvTitleGiftType = tvTitleGiftType;
        this.viewKfType = viewKfType;
        this.viewSetCardTime = viewSetCardTime;
        this.viewTitleDiscount = viewTitleDiscount;
        this.viewTitleGift = viewTitleGift;
    }
}
