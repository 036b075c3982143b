/*
 * Exposes five views as public final fields: two TextViews, a MagicIndicator, a LinearLayout and a
 * ViewPager. A subclass looks them up and passes them to the protected constructor, which assigns
 * each once.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_store_device_center, in the order the binding passes them.
 */
public abstract class PaySuccessBinding extends ViewDataBinding {
    public final TextView closeText;

    public final MagicIndicator magicIndicator;

    public final TextView msgText;

    public final LinearLayout paySuccessLayout;

    public final ViewPager viewPager;

    /**
     * The parameter order follows slot order 1 to 5 of the concrete binding, so reordering either
     * side breaks the mapping.
     */
    protected PaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeText, MagicIndicator magicIndicator, TextView msgText, LinearLayout paySuccessLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeText = closeText;
        this.magicIndicator = magicIndicator;
        this.msgText = msgText;
        this.paySuccessLayout = paySuccessLayout;
        this.viewPager = viewPager;
    }
}
