/*
 * Adds a size change to the library's colour-fading tab title: the scale grows from minScale to 1
 * as the tab is entered and shrinks back as it leaves. For example, with minScale 0.9 and
 * enterPercent 0.5, the scale is 0.9 + 0.1 × 0.5 = 0.95.
 */
package com.rensarix.lanzhi_liuliang.ui.adapter;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Read on every transition, so a change takes effect from the next scroll. A value above 1
     * would make the selected title the smaller one.
     */
    private float minScale = 0.9f;

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);  // 实现颜色渐变
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // At leavePercent 1 this gives exactly minScale, matching onEnter at enterPercent 0, so
        // the two callbacks meet without a jump.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
