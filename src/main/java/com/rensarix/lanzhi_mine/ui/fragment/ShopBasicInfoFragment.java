/*
 * Sets up the shared user-info page for basic shop details, showing an editable shop-name row and
 * the shop type row.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.rensarix.lanzhi_mine.R;

public class ShopBasicInfoFragment extends BaseUserInfoFragment {

    public static ShopBasicInfoFragment newInstance() {
        return new ShopBasicInfoFragment();
    }

    @Override
    protected boolean isShopNameEditable() {
        return true;
    }

    @Override
    protected int getShopNameResId() {
        return R.string.user_info_setting_shop_name;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mShopNameLayout.setVisibility(View.VISIBLE);
        mShopTypeLayout.setVisibility(View.VISIBLE);
    }
}
