/*
 * Declares the activation exchange: bindDevice sends a code to the presenter, and the view gets a
 * state code and message back through onBindResult.
 */
package com.quaravel.wallet.laijc.ui.mydevice.contract;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface BindContract {
    interface BindPresenter extends LoadView<BindView2> {

        void bindDevice(String qrCode);
    }


    interface BindView2 extends LegacyMarker {
        void onBindResult(String state, String message);
    }
}
