/*
 * A navigation-component navigator that keeps destination fragments alive instead of replacing
 * them. It hides the current primary fragment, then shows the fragment already stored under the
 * target destination's id tag, or creates and adds one. A reused fragment keeps the arguments of
 * its first visit. It is registered under the name keep_state_fragment for use in navigation
 * graphs.
 */
package com.rensarix.business_common.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

/*
 * 跳转时保留之前的Fragment实例（隐藏），不销毁
 * */
@Navigator.Name("keep_state_fragment")
public final class KeepStateFragmentNavigator extends FragmentNavigator {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public KeepStateFragmentNavigator(Context context, FragmentManager fragmentManager, int containerId) {
        super(context, fragmentManager, containerId);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public NavDestination navigate(Destination destination, Bundle args,
                                   NavOptions navOptions, Navigator.Extras navigatorExtras) {
        String tag;
        boolean initialNavigation = false;
        // The destination id as text is the lookup key, so one tag maps to one destination.
        tag = String.valueOf(destination.getId());

        final FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment currentFragment = fragmentManager.getPrimaryNavigationFragment();
        if (currentFragment != null) {
            // Hidden rather than removed, so the fragment's views and state survive the switch.
            ft.hide(currentFragment);
        } else {
            initialNavigation = true;
        }

        // A found fragment is only shown again; the new args, navOptions and extras are not
        // applied to it.
        Fragment frag = fragmentManager.findFragmentByTag(tag);
        if (frag == null) {

            String className = destination.getClassName();
            final Fragment finalFrag = fragmentManager.getFragmentFactory().instantiate(
                    context.getClassLoader(), className);
            finalFrag.setArguments(args);
            ft.add(containerId, finalFrag, tag);
            frag = finalFrag;
        } else {
            ft.show(frag);
        }
        // Marking the target as primary is what lets the next navigate call find and hide it.
        ft.setPrimaryNavigationFragment(frag);
        ft.setReorderingAllowed(true);
        // Commits even after state was saved; in that case the change can be lost if the activity
        // is recreated.
        ft.commitAllowingStateLoss();

        // Only the first navigation, when no primary fragment existed, returns the destination;
        // later calls return null, which tells the navigation controller not to push a back stack
        // entry.
        if (initialNavigation) {
            return destination;
        } else {
            return null;
        }
    }

    @Override
    public boolean popBackStack() {
        return super.popBackStack();
    }
}
