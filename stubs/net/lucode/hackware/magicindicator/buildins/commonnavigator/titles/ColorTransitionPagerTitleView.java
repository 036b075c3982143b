/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a library that no registry
 * here serves: a text title whose colour moves between the
 * normal and the selected colour as its page is scrolled to or away from.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
    }

    private static int blend(int from, int to, float fraction) {
        int a = mix(from >>> 24, to >>> 24, fraction);
        int r = mix((from >> 16) & 0xff, (to >> 16) & 0xff, fraction);
        int g = mix((from >> 8) & 0xff, (to >> 8) & 0xff, fraction);
        int b = mix(from & 0xff, to & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
