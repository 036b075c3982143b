/*
 * Drives one container view through an activity's support FragmentManager: fragments are added
 * once under a tag and then toggled with show and hide, so their views and state persist across
 * switches. Every call commits its own transaction with commitAllowingStateLoss, so a change made
 * after the activity saved its state is not kept in that saved state.
 */
package com.quaravel.libs.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 在一个容器里切换多个 Fragment：加入后靠显示/隐藏切换，不重建
 */
public class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    /**
     * 把 fragment 以 tag 加入容器（已加入的不重复加入）
     *
     * @param addToBackStack 是否加入回退栈
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // A null fragment, one already added, or a tag already in the manager makes the call a
        // no-op, so repeated adds are harmless.
        if (fragment == null || fragment.isAdded() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) {
            // The tag also serves as the back-stack entry name.
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            // Only this fragment is unhidden; the others keep their visibility, so switching needs
            // a separate hideFragment call.
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }
}
