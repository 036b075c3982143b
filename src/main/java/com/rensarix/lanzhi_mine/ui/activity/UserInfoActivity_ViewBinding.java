/*
 * Binds container_layout to UserInfoActivity's containerLayout field and clears it again on
 * unbind.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

/**
 * UI Binding
 **/
public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * Fails if container_layout is missing or is not a FrameLayout.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Unbinding twice throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.containerLayout = null;
    }
}
