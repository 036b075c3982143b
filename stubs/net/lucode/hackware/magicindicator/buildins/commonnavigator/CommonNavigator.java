/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a library that no registry
 * here serves: a row of titles (scrolling, or spread over the
 * width in adjust mode) with an indicator under them; the selected title follows the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private int selected = -1;
    private final Runnable observer = this::notifyDataSetChanged;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (titleContainer != null) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public LinearLayout getTitleContainer() {
        // The library's getTitleContainer only returns the field, so it is null until the
        // navigator is attached; this stub builds the frame on first call instead.
        if (titleContainer == null) {
            init();
        }
        return titleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return titleContainer == null || index < 0 || index >= titleContainer.getChildCount() ? null
                : (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private boolean builtAdjustMode;

    /**
     * Builds the frame once (again only when the adjust mode changed), then fills it with the
     * adapter's titles and indicator, so settings made on the title container stay.
     */
    private void init() {
        // The library's navigator inflates a fresh frame on every rebuild, so changes made to the
        // old title container are lost there, unlike here.
        if (titleContainer == null || builtAdjustMode != adjustMode) {
            builtAdjustMode = adjustMode;
            removeAllViews();
            FrameLayout content = new FrameLayout(getContext());
            titleContainer = new LinearLayout(getContext());
            titleContainer.setOrientation(LinearLayout.HORIZONTAL);
            indicatorContainer = new FrameLayout(getContext());
            content.addView(titleContainer, new LayoutParams(adjustMode ? -1 : -2, -1));
            content.addView(indicatorContainer, new LayoutParams(-1, -1));
            if (adjustMode) {
                scrollView = null;
                addView(content, new LayoutParams(-1, -1));
            } else {
                scrollView = new HorizontalScrollView(getContext());
                scrollView.setHorizontalScrollBarEnabled(false);
                scrollView.setFillViewport(true);
                scrollView.addView(content, new LayoutParams(-2, -1));
                addView(scrollView, new LayoutParams(-1, -1));
            }
        }
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Object title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode ? new LinearLayout.LayoutParams(0, -1, 1f)
                        : new LinearLayout.LayoutParams(-2, -1);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(-1, -1));
        }
        int count2 = titleContainer.getChildCount();
        if (count2 > 0) {
            int index = selected < 0 ? 0 : Math.min(selected, count2 - 1);
            selected = -1;
            onPageSelected(index);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            data.mContentLeft = data.mLeft + v.getPaddingLeft();
            data.mContentTop = data.mTop + v.getPaddingTop();
            data.mContentRight = data.mRight - v.getPaddingRight();
            data.mContentBottom = data.mBottom - v.getPaddingBottom();
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            if (selected >= 0) {
                indicator.onPageSelected(selected);
            }
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        if (scrollView != null && selected >= 0 && selected < positions.size()) {
            PositionData data = positions.get(selected);
            scrollView.smoothScrollTo(data.horizontalCenter() - getWidth() / 2, 0);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        init();
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        IPagerTitleView current = getPagerTitleView(position);
        IPagerTitleView next = getPagerTitleView(position + 1);
        if (current != null && positionOffset > 0) {
            // leftToRight is always true in this stub; the library works out the scroll direction
            // from successive offsets and passes it to onLeave and onEnter.
            current.onLeave(position, count, positionOffset, true);
        }
        if (next != null && positionOffset > 0) {
            next.onEnter(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null) {
            selected = position;
            return;
        }
        int count = titleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        selected = position;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // The library can also scroll the title strip as the pager moves, following the finger by
        // default; this stub scrolls only on selection and on layout.
        scrollToSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
