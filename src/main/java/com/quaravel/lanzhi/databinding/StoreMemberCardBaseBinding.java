/*
 * Abstract binding for a store member card screen. It exposes the screen's views as public final
 * fields and holds the card bean as a bindable property that subclasses fill through setCard.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardBean;
import com.quaravel.lanzhi.mvp.widget.FullMoneyConfigParentView;
import com.rensarix.commonui.view.HyxCommonButton;

public abstract class StoreMemberCardBaseBinding extends ViewDataBinding {

   public final RelativeLayout cardLayout;
   public final TextView cardCodeText;
   public final TextView cardNameText;
   public final FullMoneyConfigParentView fullMoneyConfigView;
    public final TextView logText;
    public final HyxCommonButton saveButton;
   public final NestedScrollView scrollView;
    public final LinearLayout typeLayout;
    public final TextView typeSdText;
    public final LinearLayout typeTitleLayout;
    public final TextView typeZdText;
    /**
     * Holds the card whose values subclasses show; in the shown code, only setCard assigns it.
     */
    @Bindable
    protected StoreMemberCardBean storeMemberCard;

    /**
     * The parameter order differs from the field order: cardNameText comes second and cardCodeText
     * seventh. A subclass must pass the views in this order, or the two texts swap.
     */
    protected StoreMemberCardBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout cardLayout, TextView cardNameText, FullMoneyConfigParentView fullMoneyConfigView, TextView logText, HyxCommonButton saveButton, NestedScrollView scrollView, TextView cardCodeText, LinearLayout typeLayout, TextView typeSdText, LinearLayout typeTitleLayout, TextView typeZdText) {
        super(bindingComponent, root, localFieldCount);
        this.cardLayout = cardLayout;
        this.cardCodeText = cardCodeText;
        this.cardNameText = cardNameText;
        this.fullMoneyConfigView = fullMoneyConfigView;
        this.logText = logText;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.typeLayout = typeLayout;
        this.typeSdText = typeSdText;
        this.typeTitleLayout = typeTitleLayout;
        this.typeZdText = typeZdText;
    }

    /**
     * StoreMemberCardBinding implements this by storing the card and scheduling a rebind.
     */
    public abstract void setCard(StoreMemberCardBean storeMemberCard);
}
