/*
 * Keeps, as public final fields, fifteen views a subclass extracts from its binding array. These
 * include three custom Create…CardView views and two MemberCardTitleView views from the mvp view
 * package, plus a HyxCommonButton and a SmartRefreshLayout. The constructor assigns each field
 * once, in the order the subclass passes them, and the class declares no variables.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.mvp.view.views.CreateDiscountCardView;
import com.quaravel.lanzhi.mvp.view.views.CreateManzengCardView;
import com.quaravel.lanzhi.mvp.view.views.CreatePayDiscountCardView;
import com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView;
import com.rensarix.commonui.view.HyxCommonButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the layout that CreateCardBinding2 binds, in the order it passes them.
 */
public abstract class CreateCardBinding extends ViewDataBinding {
    public final RelativeLayout cardLayout;

    public final TextView cardName;

    public final FrameLayout flCardContent;

    public final HyxCommonButton publishBtn;

    public final RecyclerView rvNameList;

    public final RecyclerView rvTypeList;

    public final NestedScrollView scrollView;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView tvCardName;

    public final AppCompatTextView tvErrorTips;

    /**
     * The two title views share one custom type and are told apart only by their position in the
     * constructor call.
     */
    public final MemberCardTitleView tvTitleCardName;

    public final MemberCardTitleView tvTitleCardType;

    public final CreateDiscountCardView viewDiscountCard;

    public final CreateManzengCardView viewManZengCard;

    public final CreatePayDiscountCardView viewPayDiscountCard;

    /**
     * The order matters. rvNameList and rvTypeList are both RecyclerView, tvTitleCardName and
     * tvTitleCardType are both MemberCardTitleView, and cardName and tvCardName are both TextView,
     * so swapping any pair compiles but leaves each field on the other's view.
     */
    protected CreateCardBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout cardLayout, TextView cardName, FrameLayout flCardContent, HyxCommonButton publishBtn, RecyclerView rvNameList, RecyclerView rvTypeList, NestedScrollView scrollView, SmartRefreshLayout smartRefreshLayout, TextView tvCardName, AppCompatTextView tvErrorTips, MemberCardTitleView tvTitleCardName, MemberCardTitleView tvTitleCardType, CreateDiscountCardView viewDiscountCard, CreateManzengCardView viewManZengCard, CreatePayDiscountCardView viewPayDiscountCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.cardName = cardName;
        this.flCardContent = flCardContent;
        this.publishBtn = publishBtn;
        this.rvNameList = rvNameList;
        this.rvTypeList = rvTypeList;
        this.scrollView = scrollView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCardName = tvCardName;
        this.tvErrorTips = tvErrorTips;
        this.tvTitleCardName = tvTitleCardName;
        this.tvTitleCardType = tvTitleCardType;
        this.viewDiscountCard = viewDiscountCard;
        this.viewManZengCard = viewManZengCard;
        this.viewPayDiscountCard = viewPayDiscountCard;
    }
}
