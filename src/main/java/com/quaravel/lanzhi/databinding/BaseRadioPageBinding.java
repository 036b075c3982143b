/*
 * Keeps final references to eleven views of one layout: four RadioButtons with their RadioGroup, a
 * title text, an icon, a tab row, a RecyclerView, a reload text and a NestedScrollView. Only a
 * subclass can construct it, passing views it has already found. Because the fields are final, a
 * view swapped into the hierarchy later is not reflected here.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRadioPageBinding extends ViewDataBinding {
    public final RadioButton radioOne;
    public final TextView titleText;
    public final ImageView iconImage;
    public final RadioButton radioTwo;
    public final LinearLayout tabLayout;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final TextView reload;
    public final NestedScrollView scrollView;
    /**
     * The parameter sequence mixes types (radioOne, titleText, iconImage, radioTwo and so on), so
     * callers must follow this exact order. The four RadioButton parameters are interchangeable to
     * the compiler, so a swap between them would go unnoticed.
     */
    protected BaseRadioPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton radioOne,  TextView titleText,  ImageView iconImage,  RadioButton radioTwo,  LinearLayout tabLayout,  RadioButton radioThree,  RadioButton radioFour,  RadioGroup radioGroup,  RecyclerView recyclerView,  TextView reload,  NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioOne = radioOne;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.radioTwo = radioTwo;
        this.tabLayout = tabLayout;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.reload = reload;
        this.scrollView = scrollView;
    }
}
