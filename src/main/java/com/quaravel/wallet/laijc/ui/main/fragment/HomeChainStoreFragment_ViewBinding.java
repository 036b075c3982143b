/*
 * Binds HomeChainStoreFragment's refreshLayout and mHeaderBannerView to the layout_swipe_refresh
 * and header_banner views found under source, failing if either is missing or of the wrong type.
 * unbind nulls both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;
import com.rensarix.lanzhi_home.widget.HomeBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeChainStoreFragment_ViewBinding implements Unbinder {
    private HomeChainStoreFragment target;

    public HomeChainStoreFragment_ViewBinding(HomeChainStoreFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mHeaderBannerView = Utils.findRequiredViewAsType(source, R.id.header_banner, "field 'mHeaderBannerView'", HomeBannerView.class);
    }

    @Override
    public void unbind() {
        HomeChainStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mHeaderBannerView = null;
    }
}
