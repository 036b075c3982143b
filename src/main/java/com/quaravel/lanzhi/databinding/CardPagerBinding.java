/*
 * Keeps six layout views as public final fields, assigned once in the constructor from the
 * argument in the same position. These include a ViewPager, a HorizontalAnimIndicator and a
 * MemberCardItemView. There is no bindable variable, so it offers view access only.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.quaravel.lanzhi.mvp.view.views.MemberCardItemView;
import com.rensarix.lib_widget.HorizontalAnimIndicator;

/**
 * Views of view_member_card_panel_layout, in the order the binding passes them.
 */
public abstract class CardPagerBinding extends ViewDataBinding {
    public final MemberCardItemView cardMultitypeView;

    public final LinearLayout emptyLayout;

    public final HorizontalAnimIndicator indicator;

    public final TextView memberCardCountText;

    public final TextView shopNameText;

    public final ViewPager viewPagerCardList;

    /**
     * _localFieldCount passes straight to ViewDataBinding. The two TextViews, memberCardCountText
     * and shopNameText, are kept apart only by their position.
     */
    protected CardPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, MemberCardItemView cardMultitypeView, LinearLayout emptyLayout, HorizontalAnimIndicator indicator, TextView memberCardCountText, TextView shopNameText, ViewPager viewPagerCardList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardMultitypeView = cardMultitypeView;
        this.emptyLayout = emptyLayout;
        this.indicator = indicator;
        this.memberCardCountText = memberCardCountText;
        this.shopNameText = shopNameText;
        this.viewPagerCardList = viewPagerCardList;
    }
}
