/*
 * Holds the views of a tabbed screen for a concrete binding: a title TextView with left and right
 * images, a RadioGroup with three RadioButtons, a MagicIndicator and a ViewPager. Each is a public
 * final field that the constructor sets once from the view the subclass located in its layout.
 * _localFieldCount is passed to ViewDataBinding unchanged.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicTabBaseBinding extends ViewDataBinding {
    
    public final ImageView imageLeft;
    public final RadioButton radioFirst;
    public final RadioGroup radioGroup;
    public final RadioButton radioSecond;
    public final ImageView imageRight;
    public final MagicIndicator magicIndicator;
    public final TextView titleText;
    public final RadioButton radioThird;
    public final ViewPager viewPager;

    protected MagicTabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageLeft
        , RadioButton radioFirst
        , RadioGroup radioGroup
        , RadioButton radioSecond
        , ImageView imageRight
        , MagicIndicator magicIndicator
        , TextView titleText
        , RadioButton radioThird
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.radioFirst = radioFirst;
        this.radioGroup = radioGroup;
        this.radioSecond = radioSecond;
        this.imageRight = imageRight;
        this.magicIndicator = magicIndicator;
        this.titleText = titleText;
        this.radioThird = radioThird;
        this.viewPager = viewPager;
    }

}
