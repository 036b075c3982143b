/*
 * Draws the five-item bottom navigation bar and keeps its highlighted item in step with a
 * ViewPager. Item taps and page changes both end in updateSelectedState, which marks exactly one
 * icon and label pair as selected. tabOrder maps pager positions to tab ids: page 0 is cash, page
 * 1 lanzhi and page 2 mine. setupWithViewPager must be called before any item is tapped, because
 * onClick uses the stored pager. setNotReadMsgNumber drives the unread badge.
 */
package com.rensarix.lanzhi.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.lanzhi.R;

import java.util.ArrayList;
import java.util.List;

public class MainBottomView extends FrameLayout implements View.OnClickListener {

    AppCompatImageView eventIcon;
    AppCompatImageView lanzhiIcon;
    AppCompatImageView discoverIcon;
    AppCompatImageView mineIcon;
    AppCompatImageView cashIcon;
    TextView eventLabel;
    TextView lanzhiLabel;
    TextView discoverLabel;
    TextView mineLabel;
    TextView cashLabel;
    Context context;
    /**
     * Null until setupWithViewPager stores it, while onClick dereferences it on every tap.
     */
    ViewPager viewPager;
    private TextView unreadBadge;
    /**
     * Holds the last value passed to setNotReadMsgNumber; nothing in this class reads it back.
     */
    private long notReadMsgCount;

    /**
     * The entry at index i is the tab id shown on ViewPager page i; only the cash, lanzhi and mine
     * tabs are listed.
     */
    private List<Integer> tabOrder;
    /**
     * Final with constant initialisers, these tab ids are compile-time constants and can therefore
     * serve as case labels in updateSelectedState.
     */
    private final int cashTab = 0;
    private final int lanzhiTab = 1;
    private final int eventTab = 2;
    private final int discoverTab = 3;
    private final int mineTab = 4;

    public MainBottomView(Context context) {
        this(context, null);
    }

    public MainBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs in the constructor, so every view field except viewPager is set as soon as the view
        // exists.
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.app_view_main_bottom, this);
        eventIcon = findViewById(R.id.aiv_icon_event);
        lanzhiIcon = findViewById(R.id.aiv_icon_lanzhi);
        discoverIcon = findViewById(R.id.aiv_icon_discover);
        mineIcon = findViewById(R.id.aiv_icon_mine);
        cashIcon = findViewById(R.id.aiv_icon_cash);

        eventLabel = findViewById(R.id.tv_item_event);
        lanzhiLabel = findViewById(R.id.tv_item_lanzhi);
        discoverLabel = findViewById(R.id.tv_item_discover);
        mineLabel = findViewById(R.id.tv_item_mine);
        cashLabel = findViewById(R.id.tv_item_cash);

        unreadBadge = findViewById(R.id.notReadNumber);
        findViewById(R.id.rl_item_lanzhi).setOnClickListener(this);
        findViewById(R.id.ll_item_event).setOnClickListener(this);
        findViewById(R.id.ll_item_discover).setOnClickListener(this);
        findViewById(R.id.ll_item_mine).setOnClickListener(this);
        findViewById(R.id.ll_item_cash).setOnClickListener(this);

        tabOrder = new ArrayList<>();
        tabOrder.add(cashTab);
        tabOrder.add(lanzhiTab);
        tabOrder.add(mineTab);

        // Starts on page 0, which tabOrder maps to the cash tab.
        setSelected(0);
    }

    /**
     * Takes a pager position, not a tab id, and ignores positions outside tabOrder. Example:
     * setSelected(2) looks up index 2 and selects mineTab.
     */
    public void setSelected(int index) {
        if (index >= 0 && index < tabOrder.size()) {
            updateSelectedState(tabOrder.get(index));
        }
    }

    /**
     * Takes a tab id. The default branch covers cashTab and any unknown id, so an unmatched value
     * highlights cash.
     */
    private void updateSelectedState(int tabIndex) {
        switch (tabIndex) {
            case lanzhiTab:
                lanzhiIcon.setSelected(true);
                lanzhiLabel.setSelected(true);

                eventIcon.setSelected(false);
                eventLabel.setSelected(false);
                discoverIcon.setSelected(false);
                discoverLabel.setSelected(false);
                mineIcon.setSelected(false);
                mineLabel.setSelected(false);
                cashIcon.setSelected(false);
                cashLabel.setSelected(false);
                break;
            case eventTab:
                lanzhiIcon.setSelected(false);
                lanzhiLabel.setSelected(false);

                eventIcon.setSelected(true);
                eventLabel.setSelected(true);
                discoverIcon.setSelected(false);
                discoverLabel.setSelected(false);
                mineIcon.setSelected(false);
                mineLabel.setSelected(false);
                cashIcon.setSelected(false);
                cashLabel.setSelected(false);
                break;
            case discoverTab:
                lanzhiIcon.setSelected(false);
                lanzhiLabel.setSelected(false);

                eventIcon.setSelected(false);
                eventLabel.setSelected(false);
                discoverIcon.setSelected(true);
                discoverLabel.setSelected(true);
                mineIcon.setSelected(false);
                mineLabel.setSelected(false);
                cashIcon.setSelected(false);
                cashLabel.setSelected(false);
                break;
            case mineTab:
                lanzhiIcon.setSelected(false);
                lanzhiLabel.setSelected(false);

                eventIcon.setSelected(false);
                eventLabel.setSelected(false);
                discoverIcon.setSelected(false);
                discoverLabel.setSelected(false);
                mineIcon.setSelected(true);
                mineLabel.setSelected(true);
                cashIcon.setSelected(false);
                cashLabel.setSelected(false);
                break;
            default:
                cashIcon.setSelected(true);
                cashLabel.setSelected(true);

                lanzhiIcon.setSelected(false);
                lanzhiLabel.setSelected(false);
                eventIcon.setSelected(false);
                eventLabel.setSelected(false);
                discoverIcon.setSelected(false);
                discoverLabel.setSelected(false);
                mineIcon.setSelected(false);
                mineLabel.setSelected(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap highlights its item directly, then moves the pager to the tab's position in
        // tabOrder. If the page changes, onPageSelected selects the same tab again. Example:
        // tapping mine calls setCurrentItem(indexOf(4)), which is page 2.
        switch (v.getId()) {
            case R.id.rl_item_lanzhi:
                updateSelectedState(lanzhiTab);
                viewPager.setCurrentItem(tabOrder.indexOf(lanzhiTab));
                break;
            case R.id.ll_item_event:
                updateSelectedState(eventTab);
                viewPager.setCurrentItem(tabOrder.indexOf(eventTab));
                break;
            case R.id.ll_item_discover:
                updateSelectedState(discoverTab);
                viewPager.setCurrentItem(tabOrder.indexOf(discoverTab));
                break;
            case R.id.ll_item_mine:
                updateSelectedState(mineTab);
                viewPager.setCurrentItem(tabOrder.indexOf(mineTab));
                break;
            case R.id.ll_item_cash:
                updateSelectedState(cashTab);
                viewPager.setCurrentItem(tabOrder.indexOf(cashTab));
                break;
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Swipes and setCurrentItem both report back through onPageSelected, so the bar follows
        // the pager. The listener is added on every call, so calling this twice registers it
        // twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setNotReadMsgNumber(long number) {
        notReadMsgCount = number;
        // Zero hides the badge and any other value shows it. Example: 42 shows "42", and 150 shows
        // "99+".
        unreadBadge.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
        String text = String.valueOf(number);
        if (number > 99) {
            text = "99+";
        }
        unreadBadge.setText(text);
    }

}
