/*
 * Feeds a MagicIndicator CommonNavigator with one title view per string and a line indicator under
 * the selected title. Clicking a title switches the bound ViewPager to the same index, so title
 * order must match the page order. The titles are copied in the constructor, so later changes to
 * the caller's list do not change the count or the text.
 */
package com.rensarix.lanzhi_liuliang.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TitleAdapter extends CommonNavigatorAdapter {

    /**
     * Own copy of the titles; getCount and getTitleView read only this list.
     */
    private List<String> titles = new ArrayList<>();
    private ViewPager pager;

    public TitleAdapter(List<String> titles, ViewPager viewPager) {
        this.titles.addAll(titles);
        this.pager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        // The navigator switches the title between these two colors as the selection changes; the
        // selected blue matches the indicator line.
        titleView.setNormalColor(Color.parseColor("#0F1E34"));
        titleView.setSelectedColor(Color.parseColor("#388FFE"));
        titleView.setText(titles.get(i));
        titleView.setTextSize(17);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position passed to getTitleView, so each title always selects its own
                // page.
                pager.setCurrentItem(i);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(2.6f);
        // Wrap-content mode makes the line as wide as the title text rather than the whole tab
        // cell, and the 6dp Y offset moves it up from the bottom edge.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setYOffset(UIUtil.dip2px(context, 6));
        indicator.setColors(Color.parseColor("#388FFE"));
        return indicator;
    }
}
