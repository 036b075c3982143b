/*
 * Gives a layout a typed handle on each of its views and a bindable profile slot of type
 * SendDiscountToCustomerViewModel. A concrete subclass resolves the views and passes them to the
 * protected constructor, which stores each one in a final public field. After that, callers reach
 * the views through these fields. The profile value is written through the subclass's setProfile
 * and read back with getProfile.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.quaravel.lanzhi.mvp.viewmodel.SendDiscountToCustomerViewModel;

/**
 * Views of the layout that CouponEquityBinding binds, in the order it passes them.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final SwitchButton switchButton;

    public final ConstraintLayout cardLayout;

    public final TextView nameText;

    public final TextView phoneText;

    public final ImageView avatarImage;

    public final TextView levelText;

    public final LinearLayout menuLayoutTwo;

    public final LinearLayout layoutCouponMoney;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final RelativeLayout headerLayout;

    public final TextView versionText;

    public final TextView cacheText;

    public final TextView actionText;

    public final View dividerView;

    public final View dividerViewTwo;

    @Bindable
    protected SendDiscountToCustomerViewModel profile;

    /**
     * Each view argument is stored in the field of the same name. Several parameters share a type
     * (TextView, LinearLayout, View), so two of them passed in swapped order still compile but
     * wire the wrong view. _localFieldCount goes to ViewDataBinding as the number of observable
     * fields it tracks.
     */
    protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchButton switchButton, ConstraintLayout cardLayout, TextView nameText, TextView phoneText, ImageView avatarImage, TextView levelText, LinearLayout menuLayoutTwo, LinearLayout layoutCouponMoney, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout headerLayout, TextView versionText, TextView cacheText, TextView actionText, View dividerView, View dividerViewTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchButton = switchButton;
        this.cardLayout = cardLayout;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.avatarImage = avatarImage;
        this.levelText = levelText;
        this.menuLayoutTwo = menuLayoutTwo;
        this.layoutCouponMoney = layoutCouponMoney;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.headerLayout = headerLayout;
        this.versionText = versionText;
        this.cacheText = cacheText;
        this.actionText = actionText;
        this.dividerView = dividerView;
        this.dividerViewTwo = dividerViewTwo;
    }

    public abstract void setProfile(@Nullable SendDiscountToCustomerViewModel profile);

    @Nullable
    public SendDiscountToCustomerViewModel getProfile() {
        return profile;
    }
}
