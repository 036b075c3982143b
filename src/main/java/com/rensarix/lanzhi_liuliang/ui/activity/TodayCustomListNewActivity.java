/*
 * Shows customer lists as swipeable pager tabs under a MagicIndicator tab bar. The view model
 * supplies the fragments and the navigator, and the start tab comes from a 1-based type string in
 * the launch intent. Fragments load lazily: a pending flag is set with setPendingLoad, and
 * loadIfPending runs when the pager settles on a page, or in onResume after an EventBus message
 * asked for a refresh. onStop logs the time since the last onResume under an analytics code chosen
 * by the launch type.
 */
package com.rensarix.lanzhi_liuliang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaravel.libs.common.view2.ClickListener;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.rensarix.lanzhi_liuliang.R;
import com.rensarix.lanzhi_liuliang.databinding.IndicatorPagerBaseBinding;
import com.rensarix.lanzhi_liuliang.viewmodel.TodayCustomViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayCustomListNewActivity extends BaseDataBindingCoroutineScopeActivity<TodayCustomViewModel, IndicatorPagerBaseBinding> {

    private IndicatorPagerBaseBinding binding;
    private TodayCustomViewModel viewModel;
    /**
     * Pager pages in tab order; list index equals pager position and currentIndex, and the event
     * handler addresses indexes 0 to 3.
     */
    private List<CustomersMsgFragment> fragments = new ArrayList<>();
    /**
     * Set by events 7201 or 7202 and consumed on the next onResume, so the reload happens once the
     * screen is visible again.
     */
    private boolean needRefresh = false;
    private int currentIndex = 0;
    /**
     * Defaults to "1" but is replaced by the intent extra; it picks both the start tab and the
     * analytics code in onStop.
     */
    private String fromType = "1";
    /**
     * Read from the "from" extra; start() never sets it, so launches through start() keep false.
     * It only changes the log tag when fromType is "3".
     */
    private boolean fromHy = false;
    /**
     * Reset on every onResume, so onStop measures only the latest visible stretch.
     */
    private long startTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_custom_list_new;
    }

    @Override
    public void initView() {
        viewModel = getViewModel();
        binding = getBindingView();
        try {
            fromType = getIntent().getStringExtra("key_common_data");
            fromHy = getIntent().getBooleanExtra("from", false);
        } catch (Exception e) {
        }

        // Must run before the adapter is set and before setCurrentItem, because both index into
        // this list.
        viewModel.fillFragments(fragments);
        CommonNavigator navigator = viewModel.createNavigator(this, binding.viewPager);
        binding.magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A colorless drawable whose intrinsic width is 5dp acts as a gap; SHOW_DIVIDER_MIDDLE
        // places it only between titles, not at the edges.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(TodayCustomListNewActivity.this, 5);
            }
        });
        // Forwards pager scroll and selection to the indicator so the highlight follows swipes as
        // well as tab clicks.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                if (fragments.size() > position) {
                    return fragments.get(position);
                }
                // Positions beyond the list return null; getCount keeps the pager from asking for
                // them.
                return null;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps up to four pages on each side alive, so with the tabs indexed by onMessage no
        // fragment is destroyed when swiped away.
        binding.viewPager.setOffscreenPageLimit(4);
        // tab index is the "from" type minus one
        binding.viewPager.setCurrentItem(Integer.parseInt(fromType) - 1);
        // For fromType "3", both the pager and currentIndex start at position 2.
        currentIndex = Integer.parseInt(fromType) - 1;
        // The listener is added after setCurrentItem, so no page-change callback reaches the start
        // tab; it is flagged directly here.
        fragments.get(Integer.parseInt(fromType) - 1).markResumed();
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the position; loading waits for the idle state so it does not run
                // mid-swipe.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Runs after every settled scroll, including one back to the same page;
                    // loadIfPending receives the position as a string.
                    fragments.get(currentIndex).loadIfPending(currentIndex + "");
                }
            }
        });
    }

    @Override
    public void initData() {
        RxViews.bindClick(binding.ivBack, this, new ClickListener() {
            @Override
            public void handleClick() {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared first so that later resumes without a new event do not reload again.
            needRefresh = false;
            // Forcing the pending flag makes the visible tab reload even if it had already loaded.
            fragments.get(currentIndex).setPendingLoad(1);
            fragments.get(currentIndex).loadIfPending(currentIndex + "");
        }
        startTime = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage msg) {
        if (msg.code == 7201 || msg.code == 7202) {
            needRefresh = true;
        }

        // mark every tab except the current one for reloading
        if (msg.code == 7203) {
            switch (currentIndex) {
                case 0:
                    fragments.get(1).setPendingLoad(1);
                    fragments.get(2).setPendingLoad(1);
                    fragments.get(3).setPendingLoad(1);
                    break;
                case 1:
                    fragments.get(0).setPendingLoad(1);
                    fragments.get(2).setPendingLoad(1);
                    fragments.get(3).setPendingLoad(1);
                    break;
                case 2:
                    fragments.get(0).setPendingLoad(1);
                    fragments.get(1).setPendingLoad(1);
                    fragments.get(3).setPendingLoad(1);
                    break;
                case 3:
                    fragments.get(0).setPendingLoad(1);
                    fragments.get(2).setPendingLoad(1);
                    fragments.get(1).setPendingLoad(1);
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Elapsed milliseconds since the last onResume.
        long time = System.currentTimeMillis() - startTime;
        // For example, fromType "3" with fromHy true logs code 0042 with "f=HY"; "2" logs 0041,
        // and any other value logs 0040, both with "f=D".
        if (fromType.equals("2")) {
            AnalysisLogger.logAndRecord("009", "0041", "t=" + time + ";f=D");
        } else if (fromType.equals("3")) {
            if (fromHy) {
                AnalysisLogger.logAndRecord("009", "0042", "t=" + time + ";f=HY");
            } else {
                AnalysisLogger.logAndRecord("009", "0042", "t=" + time + ";f=D");
            }
        } else {
            AnalysisLogger.logAndRecord("009", "0040", "t=" + time + ";f=D");
        }
    }

    /**
     * fromType must parse as a 1-based tab index, because initView subtracts one from it to choose
     * the start page.
     */
    public static void start(Context context, String fromType) {
        Intent intent = new Intent(context, TodayCustomListNewActivity.class);
        intent.putExtra("key_common_data", fromType);
        context.startActivity(intent);
    }

}
