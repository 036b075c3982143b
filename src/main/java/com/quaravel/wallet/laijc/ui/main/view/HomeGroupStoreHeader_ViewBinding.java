/*
 * Sets each field of HomeGroupStoreHeader to the child view found by its id in the given source
 * view, and clears those fields again on unbind. ButterKnife.bind(this) in the header finds this
 * class by its name and runs its constructor, so a @BindView field added there also needs a lookup
 * here. Each lookup is required: a missing id or a view of the wrong type throws while binding,
 * and the quoted field name goes into that error message.
 */
package com.quaravel.wallet.laijc.ui.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.tabs.TabLayout;
import com.quaravel.wallet.laijc.R;

public class HomeGroupStoreHeader_ViewBinding implements Unbinder {

    private HomeGroupStoreHeader target;

    public HomeGroupStoreHeader_ViewBinding(HomeGroupStoreHeader target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'searchImg'", ImageView.class);
        target.webviewLayout = Utils.findRequiredViewAsType(source, R.id.layout_webview, "field 'webviewLayout'", LinearLayout.class);
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", DonutProgress.class);
        target.activeTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_active_time_title, "field 'activeTimeTitleTv'", TextView.class);
        // txtBadNetwork, topBar and topView are declared as plain View, so no type check is made
        // for them.
        target.txtBadNetwork = Utils.findRequiredView(source, R.id.txtBadNetwork, "field 'txtBadNetwork'");
        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.llNameAndTime = Utils.findRequiredViewAsType(source, R.id.llNameAndTime, "field 'llNameAndTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeGroupStoreHeader target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.searchImg = null;
        target.webviewLayout = null;
        target.circleProgressBar = null;
        target.activeTimeTitleTv = null;
        target.txtBadNetwork = null;
        target.topBar = null;
        target.topView = null;
        target.tabLayout = null;
        target.llNameAndTime = null;
    }
}
