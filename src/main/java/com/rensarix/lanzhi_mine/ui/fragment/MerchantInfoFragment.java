/*
 * Sets up the shared user-info page to show the same five rows as the merchant detail page: legal
 * person name, shop name, business name, card and shop type.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.rensarix.lanzhi_mine.R;

public class MerchantInfoFragment extends BaseUserInfoFragment {

    public static MerchantInfoFragment newInstance() {
        return new MerchantInfoFragment();
    }

    @Override
    protected int getShopNameResId() {
        return R.string.user_info_setting_shop_name;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The base setup runs first, and the rows are made visible afterwards.
        super.initViews(view, savedInstanceState);
        mLegalPersonName.setVisibility(View.VISIBLE);
        mShopNameLayout.setVisibility(View.VISIBLE);
        mShopBusinessNameLayout.setVisibility(View.VISIBLE);
        mCardLayout.setVisibility(View.VISIBLE);
        mShopTypeLayout.setVisibility(View.VISIBLE);
    }

}
