/*
 * Sets up the shared user-info page to show the shop name, card and shop type rows.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.rensarix.lanzhi_mine.R;

public class ShopCardInfoFragment extends BaseUserInfoFragment {

    public static ShopCardInfoFragment newInstance() {
        return new ShopCardInfoFragment();
    }

    @Override
    protected int getShopNameResId() {
        return R.string.user_info_setting_shop_name;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Shows the same rows as the basic-info page plus the card row, but isShopNameEditable is
        // not overridden here.
        mShopNameLayout.setVisibility(View.VISIBLE);
        mCardLayout.setVisibility(View.VISIBLE);
        mShopTypeLayout.setVisibility(View.VISIBLE);
    }

}
