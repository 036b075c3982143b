/*
 * Keeps six views of one layout as public final fields, set once by a subclass through the
 * constructor. They are a FrameLayout, goods and money config views, a RecyclerView and two
 * MemberCardTitleView titles.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView;
import com.quaravel.lanzhi.mvp.widget.FullGoodsConfigParentView;
import com.quaravel.lanzhi.mvp.widget.FullMoneyConfigParentView;

/**
 * Views of view_card_type_manzeng, in the order the binding passes them.
 */
public abstract class GiftConfigBaseBinding extends ViewDataBinding {
    public final FrameLayout flFullGift;

    public final FullGoodsConfigParentView giftViewGoods;

    public final FullMoneyConfigParentView giftViewMoney;

    public final RecyclerView rvSelectGift;

    public final MemberCardTitleView viewTitle;

    public final MemberCardTitleView viewTitleGift;

    /**
     * viewTitle and viewTitleGift share a type, so passing them in swapped order compiles and
     * stores each one under the other's field.
     */
    protected GiftConfigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flFullGift, FullGoodsConfigParentView giftViewGoods, FullMoneyConfigParentView giftViewMoney, RecyclerView rvSelectGift, MemberCardTitleView viewTitle, MemberCardTitleView viewTitleGift) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFullGift = flFullGift;
        this.giftViewGoods = giftViewGoods;
        this.giftViewMoney = giftViewMoney;
        this.rvSelectGift = rvSelectGift;
        this.viewTitle = viewTitle;
        this.viewTitleGift = viewTitleGift;
    }
}
