/*
 * Sets up the shared user-info page to show the legal person name, shop name, business name, card
 * and shop type rows, with the shop-name label on the name row.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.rensarix.lanzhi_mine.R;

public class MerchantDetailFragment extends BaseUserInfoFragment {

    public static MerchantDetailFragment newInstance() {
        return new MerchantDetailFragment();
    }

    @Override
    protected int getShopNameResId() {
        return R.string.user_info_setting_shop_name;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The base setup runs first, and only then are these rows switched to visible.
        super.initViews(view, savedInstanceState);
        mLegalPersonName.setVisibility(View.VISIBLE);
        mShopNameLayout.setVisibility(View.VISIBLE);
        mShopBusinessNameLayout.setVisibility(View.VISIBLE);
        mCardLayout.setVisibility(View.VISIBLE);
        mShopTypeLayout.setVisibility(View.VISIBLE);
    }

}
