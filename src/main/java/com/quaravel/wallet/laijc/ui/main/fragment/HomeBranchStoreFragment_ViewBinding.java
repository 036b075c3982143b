/*
 * Wires the fragment's two ButterKnife view fields to views found by id, and clears them again
 * through the Unbinder contract. The constructor fails if a required view is missing or has the
 * wrong type. unbind nulls the fields and may run only once.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;
import com.rensarix.lanzhi_home.widget.HomeBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeBranchStoreFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private HomeBranchStoreFragment target;

    public HomeBranchStoreFragment_ViewBinding(HomeBranchStoreFragment target, View view) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.layout_swipe_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mHeaderBannerView = Utils.findRequiredViewAsType(view, R.id.header_banner, "field 'mHeaderBannerView'", HomeBannerView.class);
    }

    @Override
    public void unbind() {
        HomeBranchStoreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.refreshLayout = null;
        target.mHeaderBannerView = null;
    }
}
