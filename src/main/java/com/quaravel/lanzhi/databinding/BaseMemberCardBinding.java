/*
 * Holds final references to thirteen views of one layout: a SmartRefreshLayout, a
 * DisplayBlockView, a MemberCardPanelView, two FrameLayouts, two LinearLayouts, four amount
 * TextViews and two AppCompatTextViews. The constructor is protected and the class is abstract, so
 * only a subclass builds it, after finding the views and passing them in parameter order. The
 * binding component, root view and local field count go unchanged to ViewDataBinding.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.mvp.view.views.MemberCardPanelView;
import com.rensarix.displayblock.view.DisplayBlockView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseMemberCardBinding extends ViewDataBinding {
    public final DisplayBlockView displayBlockView;
    public final FrameLayout flConfirmCard;
    public final FrameLayout flPublishCard;
    public final LinearLayout llMemberCardDetail;
    public final LinearLayout llSendMessage;
    public final SmartRefreshLayout smartRefreshLayout;
    public final TextView tvAmountContent;
    public final TextView tvAmountContent2;
    public final TextView tvAmountTitle;
    public final TextView tvAmountTitle2;
    public final AppCompatTextView tvNewMember;
    public final AppCompatTextView tvSendMessageTips;
    public final MemberCardPanelView memberCardPanel;
    /**
     * Each argument is stored in the field of the same name. Several parameters share a type (two
     * FrameLayouts, two LinearLayouts, four TextViews), so passing two of them in swapped order
     * still compiles but wires the wrong view to a field. The fields are final, so the references
     * never change after construction.
     */
    protected BaseMemberCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DisplayBlockView displayBlockView,  FrameLayout flConfirmCard,  FrameLayout flPublishCard,  LinearLayout llMemberCardDetail,  LinearLayout llSendMessage,  SmartRefreshLayout smartRefreshLayout,  TextView tvAmountContent,  TextView tvAmountContent2,  TextView tvAmountTitle,  TextView tvAmountTitle2,  AppCompatTextView tvNewMember,  AppCompatTextView tvSendMessageTips,  MemberCardPanelView memberCardPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayBlockView = displayBlockView;
        this.flConfirmCard = flConfirmCard;
        this.flPublishCard = flPublishCard;
        this.llMemberCardDetail = llMemberCardDetail;
        this.llSendMessage = llSendMessage;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvAmountContent = tvAmountContent;
        this.tvAmountContent2 = tvAmountContent2;
        this.tvAmountTitle = tvAmountTitle;
        this.tvAmountTitle2 = tvAmountTitle2;
        this.tvNewMember = tvNewMember;
        this.tvSendMessageTips = tvSendMessageTips;
        this.memberCardPanel = memberCardPanel;
    }
}
