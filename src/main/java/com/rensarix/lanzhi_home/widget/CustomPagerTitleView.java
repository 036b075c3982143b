/*
 * Pager indicator title that keeps the parent's colour transition and switches its typeface to
 * bold when selected and back to normal when deselected.
 */
package com.rensarix.lanzhi_home.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 重写ColorTransitionPagerTitleView，实现标题选中后字体加粗效果
 */
public class CustomPagerTitleView extends ColorTransitionPagerTitleView {
    public CustomPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Calls the parent first, then forces bold on every call, whatever the index.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // The parent's deselect handling runs first; the normal default typeface then undoes the
        // bold set on selection, whatever the index.
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
