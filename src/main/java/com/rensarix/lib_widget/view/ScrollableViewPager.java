/*
 * Behaves exactly as a ViewPager: both constructors pass straight to it, and layout inflation uses
 * the two-argument one.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of step-by-step guides.
 */
public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
