/*
 * Hosts one visible fragment at a time in content_frame, switching by hiding the current one and
 * showing the next rather than replacing it, so hidden fragments stay added.
 */
package com.quaravel.libs.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaravel.libs.common.R;

/**
 * 模块化使用的宿主Activity
 */
public class ModuleHostActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;

    private FragmentTransaction fragmentTransaction;

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_host);
    }

    public void showFragment(Fragment fragment) {
        // Fragments are keyed by simple class name: asking for the one already shown does nothing,
        // and an instance already added under that tag is reused in place of the argument.
        if (currentFragment == null || !fragment.getClass().getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            fragmentTransaction = fragmentManager.beginTransaction();
            String name = fragment.getClass().getSimpleName();
            Fragment existing = fragmentManager.findFragmentByTag(name);
            if (existing == null) {
                fragmentTransaction.add(R.id.content_frame, fragment, name);
            } else {
                fragment = existing;
            }
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.show(fragment);
            // Allows committing after onSaveInstanceState, at the cost that the switch may not
            // survive state restoration.
            fragmentTransaction.commitAllowingStateLoss();
            currentFragment = fragment;
        }
    }
}
