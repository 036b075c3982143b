/*
 * Keeps a MagicIndicator and a ViewPager from one layout as public final fields, set once by a
 * subclass through the constructor.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_store_drainage_center, in the order the binding passes them.
 */
public abstract class IndicatorPagerBinding extends ViewDataBinding {
    public final MagicIndicator magicIndicator;

    public final ViewPager viewPager;

    /**
     * The two views have different types, so the compiler rejects a swapped argument order.
     */
    protected IndicatorPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
