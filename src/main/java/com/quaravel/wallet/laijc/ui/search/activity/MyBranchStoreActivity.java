/*
 * Shows branch stores under two tabs, active and unactive, each a BranchStoreListFragment placed
 * in one container. afterInit builds both fragments and hides the unactive one. loadData then
 * wires up the tab clicks and the count listener, so it needs afterInit to have run first. A tab
 * switch hides one fragment before showing the other and swaps the text colors and dividers, and
 * the toolbar's right icon opens the store search.
 */
package com.quaravel.wallet.laijc.ui.search.activity;

import com.jakewharton.rxbinding2.view.RxView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.FragmentSwitcher;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.search.fragment.BranchStoreListFragment;

public class MyBranchStoreActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_active)
    TextView activeTv;
    @BindView(R.id.divider_active)
    View activeDivider;
    @BindView(R.id.layout_active)
    RelativeLayout activeLayout;
    @BindView(R.id.tv_unactive)
    TextView unActiveTv;
    @BindView(R.id.divider_unactive)
    View unActiveDivider;
    @BindView(R.id.layout_unactive)
    RelativeLayout unActiveLayout;
    @BindView(R.id.layout_fragment)
    FrameLayout fragmentLayout;

    /**
     * Both fragments live for the whole activity and are only shown or hidden on each tab switch,
     * never recreated.
     */
    private BranchStoreListFragment activeFragment;
    private BranchStoreListFragment unActiveFragment;

    private FragmentSwitcher fragmentSwitcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_branch_store;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.search_branch_store_title);
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        setRightIcon(R.mipmap.lszd_search);

        // The active list is created with 1 and the unactive one with 0. Each is then added with
        // its own tag.
        activeFragment = BranchStoreListFragment.newInstance(1);
        unActiveFragment = BranchStoreListFragment.newInstance(0);
        fragmentSwitcher = new FragmentSwitcher(this, R.id.layout_fragment);
        fragmentSwitcher.addFragment(activeFragment, "activeBranchStoreListFragment", false);
        fragmentSwitcher.addFragment(unActiveFragment, "unaActiveBranchStoreListFragment", false);
        // Hiding the unactive list here leaves the active list as the one first seen.
        fragmentSwitcher.hideFragment(unActiveFragment);
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each click on a tab layout runs the matching show method. The emitted click object is
        // passed in and ignored.
        RxView.clicks(activeLayout).subscribe(this::showActiveTab);
        RxView.clicks(unActiveLayout).subscribe(this::showUnActiveTab);

        // Only the active fragment reports counts. It supplies both numbers, so both tab labels
        // are refreshed from this one callback.
        activeFragment.setNumListener(this::updateCounts);
    }

    /**
     * Hides the unactive list before showing the active one, then marks the active tab with the
     * accent color and its divider. showUnActiveTab mirrors each of these steps.
     */
    private void showActiveTab(Object ignore) throws Exception {
        fragmentSwitcher.hideFragment(unActiveFragment);
        fragmentSwitcher.showFragment(activeFragment);
        activeTv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        unActiveTv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        activeDivider.setVisibility(View.VISIBLE);
        unActiveDivider.setVisibility(View.GONE);
    }

    private void showUnActiveTab(Object ignore) throws Exception {
        fragmentSwitcher.hideFragment(activeFragment);
        fragmentSwitcher.showFragment(unActiveFragment);
        activeTv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        unActiveTv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        activeDivider.setVisibility(View.GONE);
        unActiveDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Each count arrives as a string and is placed into its tab's format resource. For example, a
     * count of "3" fills the placeholder in the active label.
     */
    private void updateCounts(String activeCount, String unActiveCount) {
        activeTv.setText(getString(R.string.search_branch_store_active_num, activeCount));
        unActiveTv.setText(getString(R.string.search_branch_store_unactive_num, unActiveCount));
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        SearchBranchStoreActivity.start(this);
    }
}
