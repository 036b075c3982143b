/*
 * Edits a shop's detailed address as free text and returns it to the caller. Any address passed in
 * is put into the field first, and the confirm button is enabled only while the field is
 * non-empty. Confirming sends the trimmed text back as RESULT_OK.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.wallet.laijc.R;


import java.util.concurrent.TimeUnit;

public class EditShopDetailAddressActivity extends BaseToolbarActivity {

    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.address_detail_et)
    EditText addressDetailEt;
    /**
     * Only set when an address was passed in; onPause hides the keyboard only when it is non-null.
     */
    private InputMethodManager inputMethodManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_shop_detail_address;
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.location_desc);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        Intent intent = getIntent();
        String shopAddressDetail = intent.getStringExtra("shopAddressDetail");
        // When the extra is blank, this early return also skips the keyboard-manager lookup below.
        if (StringUtils.isBlankObject(shopAddressDetail)) {
            return;
        }
        addressDetailEt.setText(shopAddressDetail);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    protected void loadData() {
        super.loadData();
        RxView.clicks(btnSure)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onSureClick);

        RxTextView.textChanges(addressDetailEt)
                .subscribe(this::onAddressTextChanged);
    }

    private void onSureClick(Object o) throws Exception {
        finishWithAddress();
    }

    private void onAddressTextChanged(CharSequence charSequence) throws Exception {
        updateSureButton(charSequence);
    }

    private void updateSureButton(CharSequence charSequence) {
        // Length is checked before trimming, so a field holding only spaces enables the button but
        // returns an empty string.
        if (charSequence.length() <= 0) {
            btnSure.setEnabled(false);
        } else {
            btnSure.setEnabled(true);
        }
    }

    private void finishWithAddress() {
        // The result reuses the launching intent, so its original extras go back alongside the
        // address.
        Intent intent = getIntent();
        intent.putExtra("string_shop_detail_address_edit_result", addressDetailEt.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
