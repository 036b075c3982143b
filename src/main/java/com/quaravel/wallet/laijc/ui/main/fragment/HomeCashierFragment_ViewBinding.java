/*
 * Connects the fragment's annotated view fields to its inflated layout, following ButterKnife's
 * Target_ViewBinding naming that ButterKnife.bind looks up. The constructor resolves each id in
 * the source view and writes it into the matching fragment field. The field description is used
 * for the error when a view is missing or of the wrong type. unbind clears every field, and it can
 * run only once.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.main.view.HomeNoticeView;

public class HomeCashierFragment_ViewBinding implements Unbinder {
    /**
     * Set on construction and cleared by unbind. Its null value marks the binding as already
     * released.
     */
    private HomeCashierFragment target;

    public HomeCashierFragment_ViewBinding(HomeCashierFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The untyped lookup is used because this field is declared as a plain View.
        target.mContentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
        target.noticeView = Utils.findRequiredViewAsType(source, R.id.view_notice, "field 'noticeView'", HomeNoticeView.class);
        target.vp_titlebar = Utils.findRequiredViewAsType(source, R.id.vp_titlebar, "field 'vp_titlebar'", FrameLayout.class);
        target.vp_qiandao = Utils.findRequiredViewAsType(source, R.id.vp_qiandao, "field 'vp_qiandao'", FrameLayout.class);
        target.bg_layer = Utils.findRequiredViewAsType(source, R.id.bg_layer, "field 'bg_layer'", LinearLayout.class);
        target.vp_sign_in = Utils.findRequiredViewAsType(source, R.id.vp_sign_in, "field 'vp_sign_in'", RelativeLayout.class);
        target.vp_sign_in_success = Utils.findRequiredViewAsType(source, R.id.vp_sign_in_success, "field 'vp_sign_in_success'", LinearLayout.class);
        target.mDPSRBtn = Utils.findRequiredViewAsType(source, R.id.home_menu_dpsr, "field 'mDPSRBtn'", ImageView.class);
        target.mSYPCBtn = Utils.findRequiredViewAsType(source, R.id.home_menu_sypc, "field 'mSYPCBtn'", ImageView.class);
        target.mQDMXBtn = Utils.findRequiredViewAsType(source, R.id.home_menu_qdmx, "field 'mQDMXBtn'", ImageView.class);
        target.pinned_top_bar = Utils.findRequiredViewAsType(source, R.id.pinned_top_bar, "field 'pinned_top_bar'", CardView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_speak_switch = Utils.findRequiredViewAsType(source, R.id.iv_speak_switch, "field 'iv_speak_switch'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_pinned_sign = Utils.findRequiredViewAsType(source, R.id.tv_pinned_sign, "field 'tv_pinned_sign'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_count_time = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tv_count_time'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeCashierFragment target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above holds even if a later line
        // throws.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mContentContainer = null;
        target.noticeView = null;
        target.vp_titlebar = null;
        target.vp_qiandao = null;
        target.bg_layer = null;
        target.vp_sign_in = null;
        target.vp_sign_in_success = null;
        target.mDPSRBtn = null;
        target.mSYPCBtn = null;
        target.mQDMXBtn = null;
        target.pinned_top_bar = null;
        target.iv_head = null;
        target.iv_speak_switch = null;
        target.tv_title = null;
        target.tv_name = null;
        target.tv_date = null;
        target.tv_pinned_sign = null;
        target.tv_time = null;
        target.tv_count_time = null;
    }
}
