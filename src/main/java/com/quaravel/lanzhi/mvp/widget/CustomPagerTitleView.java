/*
 * The parent class handles the colour change on select and deselect. Each override calls it first
 * and then swaps the typeface, so a selected title turns bold. Default-family typefaces are used,
 * which replace any custom font set on the view earlier.
 */
package com.quaravel.lanzhi.mvp.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 自定义PagerTitleView
 * 切换状态时改变字体粗细
 **/
public class CustomPagerTitleView extends ColorTransitionPagerTitleView {

    public CustomPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Counterpart of onSelected: after the parent runs, the normal weight is restored.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

}
