/*
 * Keeps six views of a member charge detail screen as public final fields, together with a
 * MemberChargeBean. A subclass passes in the views once and implements setMemberCharge, which is
 * how the bean reaches mMemberCharge; getMemberCharge reads it back.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_store_member_charged_detail, in the order the binding passes them.
 */
public abstract class MemberChargeBinding extends ViewDataBinding {
    public final TextView amountText;

    public final ImageView backImage;

    public final ImageView iconImg;

    public final LinearLayout llOnlyOne;

    public final MagicIndicator magicIndicator;

    public final ViewPager viewPager;

    @Bindable
    protected MemberChargeBean mMemberCharge;

    protected MemberChargeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountText, ImageView backImage, ImageView iconImg, LinearLayout llOnlyOne, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.backImage = backImage;
        this.iconImg = iconImg;
        this.llOnlyOne = llOnlyOne;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    /**
     * The subclass decides how the bean is stored and shown; getMemberCharge returns whatever it
     * keeps in mMemberCharge.
     */
    public abstract void setMemberCharge(MemberChargeBean memberCharge);

    /**
     * Returns null until a bean has been set.
     */
    public MemberChargeBean getMemberCharge() {
        return mMemberCharge;
    }
}
