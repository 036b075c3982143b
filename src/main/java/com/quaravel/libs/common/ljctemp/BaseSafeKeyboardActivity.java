/*
 * Adds a SafeKeyboard to the toolbar activity: the subclass creates keyboardHelper in
 * initSafeKeyboard, called after afterInit's base work. Back closes a showing keyboard before
 * leaving, and onDestroy releases the keyboard before the base teardown.
 */
package com.quaravel.libs.common.ljctemp;

import android.os.Bundle;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;
import com.rensarix.ljckeyboard.SafeKeyboard;

public abstract class BaseSafeKeyboardActivity<V extends LegacyMarker, P extends LoadView<V>> extends BaseToolbarActivity<V, P> {

    protected SafeKeyboard keyboardHelper;

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        initSafeKeyboard();
    }

    protected abstract void initSafeKeyboard();

    @Override
    public void onBackPressed() {
        if (keyboardHelper != null) {
            if (keyboardHelper.isKeyboardShowing(false)) {
                keyboardHelper.hideKeyboard();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (keyboardHelper != null) {
            keyboardHelper.release();
            keyboardHelper = null;
        }
        super.onDestroy();
    }
}
