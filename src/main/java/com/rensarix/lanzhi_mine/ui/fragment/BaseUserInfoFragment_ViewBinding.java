/*
 * Wires the view fields of BaseUserInfoFragment to the views in its inflated layout, and clears
 * them again on unbind.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;
import com.rensarix.lib_widget.view.IconTextRow;

public class BaseUserInfoFragment_ViewBinding implements Unbinder {
  private BaseUserInfoFragment target;

  public BaseUserInfoFragment_ViewBinding(BaseUserInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and its message
    // names the field by the given description. A layout lacking any of these ids therefore fails
    // at bind time rather than later.
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    target.pic_arrow = Utils.findRequiredViewAsType(source, R.id.pic_arrow, "field 'pic_arrow'", ImageView.class);
    target.mShopPic = Utils.findRequiredViewAsType(source, R.id.shop_pic, "field 'mShopPic'", ImageView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    target.mShopNameLayout = Utils.findRequiredViewAsType(source, R.id.shopNameLayout, "field 'mShopNameLayout'", IconTextRow.class);
    target.mShopBusinessNameLayout = Utils.findRequiredViewAsType(source, R.id.shopBusinessNameLayout, "field 'mShopBusinessNameLayout'", IconTextRow.class);
    target.mLegalPersonName = Utils.findRequiredViewAsType(source, R.id.legalPersonName, "field 'mLegalPersonName'", IconTextRow.class);
    target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'mCardLayout'", IconTextRow.class);
    target.mShopTypeLayout = Utils.findRequiredViewAsType(source, R.id.shopTypeLayout, "field 'mShopTypeLayout'", IconTextRow.class);
  }

  @Override
  public void unbind() {
    BaseUserInfoFragment target = this.target;
    // target doubles as the bound flag. It is cleared before the fields, so a second unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the fragment's old views, so they can be
    // collected once that view is gone.
    target.headText = null;
    target.pic_arrow = null;
    target.mShopPic = null;
    target.mHeadLayout = null;
    target.mShopNameLayout = null;
    target.mShopBusinessNameLayout = null;
    target.mLegalPersonName = null;
    target.mCardLayout = null;
    target.mShopTypeLayout = null;
  }
}
