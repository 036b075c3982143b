/*
 * Exposes 27 views of a dialog layout as public final fields. Each is set once in the constructor
 * from views that a subclass located, with no lookup or binding here. Besides plain widgets, it
 * carries two custom views from the business_common view package and four RecyclerViews. Whoever
 * holds this binding fills the lists and the coupon views through these fields.
 */
package com.rensarix.business_common.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.business_common.view.CommonPackCouponView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.R;

/**
 * Views of layout dialog_smart_coupon_confirm.
 */
public abstract class CouponDialogBinding extends ViewDataBinding {
    /**
     * Several views come in pairs with a 1 suffix (avatarImage, closeImage, labelImage, tipText).
     * Each member of a pair is a separate view with its own id, not an alias of the other.
     */
    public final ImageView avatarImage;
    public final ImageView avatarImage1;
    public final TextView centerText;
    public final ImageView closeImage;
    public final ImageView closeImage1;
    public final LinearLayout couponLayout;
    /**
     * Each of the four RecyclerView fields (coupon, discount, pack, reward) has a TextView field
     * with the same prefix that ends in Title.
     */
    public final RecyclerView couponRecycler;
    public final TextView couponTitle;
    /**
     * couponView and packCouponView are typed to CommonCouponView and CommonPackCouponView. The
     * layout must hold those classes, or subclasses, at these ids, or the subclass's cast fails.
     */
    public final CommonCouponView couponView;
    public final TextView createText;
    public final RecyclerView discountRecycler;
    public final TextView discountTitle;
    /**
     * emptyLayout and emptyText are separate fields, so the container and its text can be reached
     * independently.
     */
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    public final ImageView labelImage;
    public final ImageView labelImage1;
    public final LinearLayout moreLayout;
    public final TextView moreText;
    public final CommonPackCouponView packCouponView;
    public final RecyclerView packRecycler;
    public final TextView packTitle;
    public final TextView recommendText;
    public final RecyclerView rewardRecycler;
    public final TextView rewardTitle;
    public final ImageView sendImage;
    public final TextView tipText;
    public final TextView tipText1;

    /**
     * The 27 view parameters are positional and must arrive in this order. Swapping two of the
     * same type would still compile and would silently bind the wrong view to a field.
     */
    protected CouponDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage,
            ImageView avatarImage1,
            TextView centerText,
            ImageView closeImage,
            ImageView closeImage1,
            LinearLayout couponLayout,
            RecyclerView couponRecycler,
            TextView couponTitle,
            CommonCouponView couponView,
            TextView createText,
            RecyclerView discountRecycler,
            TextView discountTitle,
            LinearLayout emptyLayout,
            TextView emptyText,
            ImageView labelImage,
            ImageView labelImage1,
            LinearLayout moreLayout,
            TextView moreText,
            CommonPackCouponView packCouponView,
            RecyclerView packRecycler,
            TextView packTitle,
            TextView recommendText,
            RecyclerView rewardRecycler,
            TextView rewardTitle,
            ImageView sendImage,
            TextView tipText,
            TextView tipText1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarImage1 = avatarImage1;
        this.centerText = centerText;
        this.closeImage = closeImage;
        this.closeImage1 = closeImage1;
        this.couponLayout = couponLayout;
        this.couponRecycler = couponRecycler;
        this.couponTitle = couponTitle;
        this.couponView = couponView;
        this.createText = createText;
        this.discountRecycler = discountRecycler;
        this.discountTitle = discountTitle;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.labelImage = labelImage;
        this.labelImage1 = labelImage1;
        this.moreLayout = moreLayout;
        this.moreText = moreText;
        this.packCouponView = packCouponView;
        this.packRecycler = packRecycler;
        this.packTitle = packTitle;
        this.recommendText = recommendText;
        this.rewardRecycler = rewardRecycler;
        this.rewardTitle = rewardTitle;
        this.sendImage = sendImage;
        this.tipText = tipText;
        this.tipText1 = tipText1;
    }
}
