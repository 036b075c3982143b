/*
 * Wires the group-store fragment's view fields to widgets in its inflated layout and later clears
 * them. The constructor looks up each id under the given root view and stores the typed result in
 * the matching fragment field, so the fragment must not read those fields before this object is
 * built. unbind() nulls every one of those fields and drops the target reference, so the fragment
 * must not use them afterwards, and a second unbind() call throws.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;
import com.rensarix.lanzhi_home.widget.HomeCircleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeGroupStoreFragment_ViewBinding implements Unbinder {
  private HomeGroupStoreFragment target;

  /**
   * Each lookup searches under source, and the quoted label is used only in the exception Butter
   * Knife raises when the id is missing from the layout or holds another widget type. A layout
   * change therefore fails here at bind time instead of leaving a null field to fail later.
   */
  public HomeGroupStoreFragment_ViewBinding(HomeGroupStoreFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.groupStoreRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_group_store, "field 'groupStoreRecycler'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'topLayout'", LinearLayout.class);
    target.topTipLayout = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'topTipLayout'", LinearLayout.class);
    target.activeTv = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'activeTv'", TextView.class);
    // The two dividers are bound as plain View with no cast, so any widget type in the layout is
    // accepted for them.
    target.activeDivider = Utils.findRequiredView(source, R.id.divider_active, "field 'activeDivider'");
    target.activeLayout = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'activeLayout'", RelativeLayout.class);
    target.unActiveTv = Utils.findRequiredViewAsType(source, R.id.tv_unactive, "field 'unActiveTv'", TextView.class);
    target.unActiveDivider = Utils.findRequiredView(source, R.id.divider_unactive, "field 'unActiveDivider'");
    target.unActiveLayout = Utils.findRequiredViewAsType(source, R.id.layout_unactive, "field 'unActiveLayout'", RelativeLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'searchImg'", ImageView.class);
    target.searchImg2 = Utils.findRequiredViewAsType(source, R.id.img_search2, "field 'searchImg2'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.titleTv2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'titleTv2'", TextView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.view_circle, "field 'circleView'", HomeCircleView.class);
  }

  @Override
  public void unbind() {
    HomeGroupStoreFragment target = this.target;
    // Because target is set to null after the first call, a repeated unbind is detected and
    // rejected instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a field added there must also be
    // added to this list, or the fragment keeps holding that view after unbind.
    target.refreshLayout = null;
    target.groupStoreRecycler = null;
    target.topLayout = null;
    target.topTipLayout = null;
    target.activeTv = null;
    target.activeDivider = null;
    target.activeLayout = null;
    target.unActiveTv = null;
    target.unActiveDivider = null;
    target.unActiveLayout = null;
    target.searchImg = null;
    target.searchImg2 = null;
    target.titleTv = null;
    target.titleTv2 = null;
    target.circleView = null;
  }
}
