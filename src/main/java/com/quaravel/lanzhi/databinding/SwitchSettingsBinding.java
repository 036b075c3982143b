/*
 * Abstract holder for a settings screen built from switches and rows. Three SwitchButtons, plus
 * titles, subtitles, arrows, rows and groups, are passed once to the constructor and kept as
 * public final fields. It declares no bindable variables and no abstract methods, so it adds no
 * binding logic of its own.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

    public final SwitchButton firstSwitch;

    public final SwitchButton secondSwitch;

    public final TextView firstTitle;

    public final RelativeLayout firstRow;

    public final LinearLayout firstGroup;

    public final LinearLayout secondGroup;

    public final TextView secondTitle;

    public final TextView secondSubtitle;

    public final ImageView firstArrow;

    public final LinearLayout thirdGroup;

    public final RelativeLayout secondRow;

    public final ImageView secondArrow;

    public final TextView thirdTitle;

    public final TextView thirdSubtitle;

    public final RelativeLayout thirdRow;

    public final ImageView thirdArrow;

    public final TextView fourthTitle;

    public final SwitchButton thirdSwitch;


    /**
     * There are 18 view parameters after localFieldCount, and their order mixes rows, groups and
     * texts. A subclass must pass each view in exactly this position, since neighbours of the same
     * type, such as firstSwitch and secondSwitch, would silently swap.
     */
    protected SwitchSettingsBinding(Object bindingComponent, View root, int localFieldCount, SwitchButton firstSwitch, SwitchButton secondSwitch, TextView firstTitle, RelativeLayout firstRow, LinearLayout firstGroup, LinearLayout secondGroup, TextView secondTitle, TextView secondSubtitle, ImageView firstArrow, LinearLayout thirdGroup, RelativeLayout secondRow, ImageView secondArrow, TextView thirdTitle, TextView thirdSubtitle, RelativeLayout thirdRow, ImageView thirdArrow, TextView fourthTitle, SwitchButton thirdSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstTitle = firstTitle;
        this.firstRow = firstRow;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.secondTitle = secondTitle;
        this.secondSubtitle = secondSubtitle;
        this.firstArrow = firstArrow;
        this.thirdGroup = thirdGroup;
        this.secondRow = secondRow;
        this.secondArrow = secondArrow;
        this.thirdTitle = thirdTitle;
        this.thirdSubtitle = thirdSubtitle;
        this.thirdRow = thirdRow;
        this.thirdArrow = thirdArrow;
        this.fourthTitle = fourthTitle;
        this.thirdSwitch = thirdSwitch;
    }
}
